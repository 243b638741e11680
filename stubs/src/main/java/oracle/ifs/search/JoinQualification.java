// Stand-in for the repository service's join qualification: the object that an attribute of another names. Not the real product.
package oracle.ifs.search;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

public class JoinQualification extends SearchQualification
{
    private String m_LeftClassname;
    private String m_LeftAttribute;
    private String m_RightClassname;
    private String m_RightAttribute;

    public void setLeftAttribute(String classname, String attribute)
    {
        m_LeftClassname = classname;
        m_LeftAttribute = attribute;
    }

    /** The right class's object is the one that the left attribute names (a null attribute: the object itself). */
    public void setRightAttribute(String classname, String attribute)
    {
        m_RightClassname = classname;
        m_RightAttribute = attribute;
    }

    /**
     * Binds the right class to the object that the left object's attribute names. The stand-in keeps
     * a document's content on the document's own record, so where the left class has no such
     * attribute (CONTENTOBJECT) the left object itself holds what the right class stands for.
     */
    boolean bind(SearchEvaluator.Row row) throws IfsException
    {
        LibraryObject left = row.get(m_LeftClassname);
        if (left == null)
        {
            return false;
        }
        LibraryObject right = left;
        if (left.getClassObject().hasAttribute(m_LeftAttribute))
        {
            right = left.getAttribute(m_LeftAttribute).getLibraryObject(row.session());
        }
        row.put(m_RightClassname, right);
        return right != null;
    }

    boolean test(SearchEvaluator.Row row) throws IfsException { return row.get(m_RightClassname) != null; }
}

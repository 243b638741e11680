// Stand-in for the repository service's attribute qualification: an attribute of a class compared with a value. Not the real product.
package oracle.ifs.search;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.Selector;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class AttributeQualification extends SearchQualification
{
    private static final int EQUAL = 0;
    private static final int LIKE = 8;

    private String m_Classname;
    private String m_Attribute;
    private int m_Operator;
    private Object m_Value;

    /** An attribute of the first class searched. */
    public void setAttribute(String attribute) { setAttribute(null, attribute); }

    public void setAttribute(String classname, String attribute)
    {
        m_Classname = classname;
        m_Attribute = attribute;
    }

    /** 0 compares for equality, 8 matches a pattern with % and _. */
    public void setOperatorType(int operator) { m_Operator = operator; }

    public void setValue(String value) { m_Value = value; }

    public void setValue(AttributeValue value) { m_Value = (value == null) ? null : value.getObject(); }

    boolean test(SearchEvaluator.Row row) throws IfsException
    {
        LibraryObject obj = row.get(m_Classname);
        if (obj == null)
        {
            return false;
        }
        Object actual = obj.getAttribute(m_Attribute).getObject();
        if (m_Operator == EQUAL)
        {
            return SearchEvaluator.compare(actual, m_Value) == 0;
        }
        if (m_Operator == LIKE)
        {
            return actual != null && m_Value != null && Selector.like(actual.toString(), m_Value.toString(), true);
        }
        throw new IfsException(30008, new Object[] { Integer.valueOf(m_Operator) });
    }
}

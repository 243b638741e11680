// Stand-in for the repository service's context search specification: a search that also reads content. Not the real product.
package oracle.ifs.search;

public class ContextSearchSpecification extends SearchSpecification
{
    private String m_ContextClassname;

    /** The class whose content the context conditions read. */
    public void setContextClassname(String classname) { m_ContextClassname = classname; }

    String getContextClassname() { return m_ContextClassname; }
}

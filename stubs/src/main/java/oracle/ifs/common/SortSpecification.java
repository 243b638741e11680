// Stand-in for the repository service's sort of objects by attributes. Not the real product.
package oracle.ifs.common;

public class SortSpecification
{
    private final String[] m_Attributes;
    private final boolean[] m_Ascending;

    public SortSpecification(String[] attributes, boolean[] ascending)
    {
        m_Attributes = attributes;
        m_Ascending = ascending;
    }

    public String[] getAttributes() { return m_Attributes; }

    public boolean[] getAscending() { return m_Ascending; }
}

// Stand-in for the repository service's search sort specification: attributes of classes to order results by. Not the real product.
package oracle.ifs.search;

import java.util.ArrayList;
import java.util.List;

public class SearchSortSpecification
{
    final List<String[]> m_Keys = new ArrayList<String[]>();
    final List<Boolean> m_Ascending = new ArrayList<Boolean>();

    public void add(String classname, String attribute, boolean ascending)
    {
        m_Keys.add(new String[] { classname, attribute });
        m_Ascending.add(Boolean.valueOf(ascending));
    }
}

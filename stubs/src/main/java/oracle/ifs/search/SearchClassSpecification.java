// Stand-in for the repository service's search class specification: the classes searched and the class of the results. Not the real product.
package oracle.ifs.search;

import java.util.ArrayList;
import java.util.List;

public class SearchClassSpecification
{
    private final String[] m_Classnames;
    private final List<String> m_ResultClasses = new ArrayList<String>();

    /** The first class names the objects searched; the others are reached by joins. */
    public SearchClassSpecification(String[] classnames) { m_Classnames = classnames; }

    public void addResultClass(String classname) { m_ResultClasses.add(classname); }

    String getSearchClassname() { return m_Classnames[0]; }

    /** The class whose objects the search returns: the first result class, else the first class searched. */
    String getResultClassname() { return m_ResultClasses.isEmpty() ? m_Classnames[0] : m_ResultClasses.get(0); }
}

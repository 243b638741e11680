// Stand-in for the repository service's search: a search specification run on the service's objects. Not the real product.
package oracle.ifs.beans;

import java.util.List;

import oracle.ifs.common.IfsException;
import oracle.ifs.search.SearchEvaluator;
import oracle.ifs.search.SearchSpecification;

public class Search
{
    private final LibrarySession m_Session;
    private final SearchSpecification m_Specification;
    private SearchResultObject[] m_Items;

    public Search(LibrarySession session, SearchSpecification specification)
    {
        m_Session = session;
        m_Specification = specification;
    }

    /** Runs the search on the objects that the service holds now. */
    public void open() throws IfsException
    {
        m_Session.checkConnected();
        List<LibraryObject> found = SearchEvaluator.run(m_Session, m_Specification);
        m_Items = new SearchResultObject[found.size()];
        for (int i = 0; i < m_Items.length; i++)
        {
            m_Items[i] = new SearchResultObject(found.get(i));
        }
    }

    /** The results of the last open, or null before it. */
    public SearchResultObject[] getItems() throws IfsException { return m_Items; }

    public void close() throws IfsException { m_Items = null; }
}

// Stand-in for the repository service's search result: one object that a search found. Not the real product.
package oracle.ifs.beans;

public class SearchResultObject
{
    private final LibraryObject m_Object;

    SearchResultObject(LibraryObject obj) { m_Object = obj; }

    public LibraryObject getLibraryObject() { return m_Object; }
}

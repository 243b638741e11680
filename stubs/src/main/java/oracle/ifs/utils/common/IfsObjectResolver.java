// Stand-in for the repository service's object resolver utility. Not the real product.
package oracle.ifs.utils.common;

import oracle.ifs.beans.LibrarySession;

public class IfsObjectResolver
{
    private final LibrarySession m_Session;

    public IfsObjectResolver(LibrarySession session) { m_Session = session; }
}

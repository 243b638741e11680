// Stand-in for the repository service's protocol server: holds its protocol sessions by cookie. Not the real product.
package oracle.ifs.protocols.common;

import java.util.HashMap;
import java.util.Map;

public class IfsProtocolServer
{
    private final Map m_Sessions = new HashMap();

    /** The session registered under the cookie, or null. */
    public synchronized IfsProtocolSession getProtocolSession(Object cookie)
    {
        return (IfsProtocolSession) m_Sessions.get(cookie);
    }

    synchronized void addProtocolSession(Object cookie, IfsProtocolSession session)
    {
        m_Sessions.put(cookie, session);
    }
}

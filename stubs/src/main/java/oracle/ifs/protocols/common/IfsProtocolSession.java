// Stand-in for the repository service's protocol session: known to its server by a cookie, linked to a channel. Not the real product.
package oracle.ifs.protocols.common;

public class IfsProtocolSession
{
    private IfsServerChannel m_Channel;

    /** A session of the server, found there by the cookie. */
    public IfsProtocolSession(IfsProtocolServer server, Object cookie)
    {
        server.addProtocolSession(cookie, this);
    }

    public synchronized IfsServerChannel getChannel()
    {
        return m_Channel;
    }

    public synchronized void setChannel(IfsServerChannel channel)
    {
        m_Channel = channel;
    }
}

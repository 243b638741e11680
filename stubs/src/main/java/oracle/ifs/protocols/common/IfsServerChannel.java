// Stand-in for the repository service's server channel: a client's connection to a protocol server. Not the real product.
package oracle.ifs.protocols.common;

import java.io.IOException;
import java.net.Socket;

public class IfsServerChannel
{
    private final IfsProtocolServer m_Server;
    private final Socket m_Socket;
    private IfsProtocolSession m_Session;

    /** The server side of a connected socket; the server may be null. */
    public IfsServerChannel(IfsProtocolServer server, Socket socket)
    {
        m_Server = server;
        m_Socket = socket;
    }

    public IfsProtocolServer getProtocolServer()
    {
        return m_Server;
    }

    /** The channel's key: the address and port of the client. */
    public Object getChannelKey()
    {
        return m_Socket.getRemoteSocketAddress();
    }

    public synchronized IfsProtocolSession getProtocolSession()
    {
        return m_Session;
    }

    public synchronized void setProtocolSession(IfsProtocolSession session)
    {
        m_Session = session;
    }

    /** Closes the connection. */
    public void disconnect()
    {
        try
        {
            m_Socket.close();
        }
        catch (IOException e)
        {
            // the socket is closed all the same
        }
    }
}

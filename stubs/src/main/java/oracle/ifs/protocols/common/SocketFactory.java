// Stand-in for the repository service's protocol socket factory: data connections in passive or active mode. Not the real product.
package oracle.ifs.protocols.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Opens data connections on this machine. Passive mode listens on a port of the address given to the
 * constructor; active mode connects to the address and port given to setActive. Only loopback
 * addresses are used.
 */
public class SocketFactory
{
    private final InetAddress m_PassiveAddress;
    private ServerSocket m_Listener;
    private InetSocketAddress m_ActiveAddress;

    /** @param passiveAddress the loopback address that passive mode listens on */
    public SocketFactory(InetAddress passiveAddress) throws IOException
    {
        checkLoopback(passiveAddress);
        m_PassiveAddress = passiveAddress;
    }

    /** Listens on the port (0: any free port) and returns the port listened on. */
    public synchronized int setPassive(int port) throws IOException
    {
        reset();
        ServerSocket listener = new ServerSocket();
        try
        {
            listener.bind(new InetSocketAddress(m_PassiveAddress, port), 1);
        }
        catch (IOException e)
        {
            listener.close();
            throw e;
        }
        m_Listener = listener;
        return listener.getLocalPort();
    }

    /** Takes the address to connect to, in the form "h1,h2,h3,h4,p1,p2" (port = p1 * 256 + p2). */
    public synchronized void setActive(String port) throws IOException
    {
        String[] parts = port.split(",");
        if (parts.length != 6)
        {
            throw new IOException("not an address and port: " + port);
        }
        byte[] ip = new byte[4];
        for (int i = 0; i < 4; i++)
        {
            ip[i] = (byte) number(parts[i]);
        }
        InetAddress address = InetAddress.getByAddress(ip);
        checkLoopback(address);
        reset();
        m_ActiveAddress = new InetSocketAddress(address, number(parts[4]) * 256 + number(parts[5]));
    }

    /** The connected socket: accepted on the passive port, or connected to the active address. */
    public Socket getConnection() throws IOException
    {
        ServerSocket listener;
        InetSocketAddress active;
        synchronized (this)
        {
            listener = m_Listener;
            active = m_ActiveAddress;
            m_Listener = null;
        }
        if (listener != null)
        {
            try
            {
                return listener.accept();
            }
            finally
            {
                listener.close();
            }
        }
        if (active == null)
        {
            throw new IOException("neither passive nor active mode is set");
        }
        Socket socket = new Socket();
        try
        {
            socket.connect(active);
        }
        catch (IOException e)
        {
            socket.close();
            throw e;
        }
        return socket;
    }

    private void reset() throws IOException
    {
        m_ActiveAddress = null;
        if (m_Listener != null)
        {
            m_Listener.close();
            m_Listener = null;
        }
    }

    private static int number(String s) throws IOException
    {
        try
        {
            int n = Integer.parseInt(s.trim());
            if (n >= 0 && n <= 255)
            {
                return n;
            }
        }
        catch (NumberFormatException e)
        {
            // reported below
        }
        throw new IOException("not a number from 0 to 255: " + s);
    }

    private static void checkLoopback(InetAddress address) throws IOException
    {
        if (!address.isLoopbackAddress())
        {
            throw new IOException("not a loopback address: " + address);
        }
    }
}

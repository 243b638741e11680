package oracle.ifs.adk.framework.commands;

import java.net.Socket;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.SocketFactory;

/**
 * An IfsOpenSocketContext is a CommandContext that captures
 * the state needed to obtain an open socket from a socket factory.
 */
public class IfsOpenSocketContext extends IfsCommandContext
								  implements OpenSocketContext
	{
	/**
	 * Required input; the command throws if it is null.
	 */
	private SocketFactory		m_SocketFactory;
	/**
	 * Output of the command, null until it succeeds. The context only holds a reference to the
	 * socket, so closing it is up to the caller.
	 */
	private Socket				m_Socket;
	
	/**
	 * Default constructor.
	 */
	public IfsOpenSocketContext() throws IfsException
		{
		}
		
	/**
	 * Constructor
	 * @param socketFactory The socket factory to create new open sockets
	 */
	public IfsOpenSocketContext(SocketFactory socketFactory)  
	throws IfsException 
		{
		m_SocketFactory			= socketFactory;
		}
	
	/**
	 * Method need to provide the mechanism to re-initialize a pooled CommandContext.
	 */
	public void clear()
		{
		// This drops both references without closing the socket, so a socket still in use must be
		// closed before the context is cleared.
		m_SocketFactory				= null;
		m_Socket					= null;
		// Base class state is reset as well.
		super.clear();
		}	
		
		
	/**
	 * Get the socket factory which creates new open sockets
	 * @return socketFactory
	 */
	public SocketFactory getSocketFactory()
		{
		return m_SocketFactory;
		}

		
	/**
	 * Set the socket facory which will create open sockets
	 * @param socketFactory The socket factory used to create new open sockets
	 */
	public void setSocketFactory(SocketFactory socketFactory)
		{
		m_SocketFactory = socketFactory;
		}


	/**
	 * Get the newly created open socket from this Command 
	 * context.
	 * @return socket
	 */
	public Socket getSocket()
		{
		return m_Socket;
		}
		
	/**
	 * Set the open socket obtained from the socket factory.
	 * @param socket The open socket returned by this command
	 */
	public void setSocket(Socket socket)
		{
		m_Socket = socket;
		}

	}	// IfsOpenSocketContext

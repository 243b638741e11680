/*
 * Declares a SocketFactory property and a Socket property, for a command that opens a socket
 * through the factory and leaves the connected socket in this context.
 */
package oracle.ifs.adk.framework.commands;

import java.net.Socket;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.SocketFactory;

public interface OpenSocketContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // OpenSocketContext Public Method Declarations

  /**
   *
   * @return SocketFactory
   */
  public SocketFactory getSocketFactory()
    throws IfsException;

  /**
   *
   * @param socketFactory
   */
  public void setSocketFactory(SocketFactory socketFactory)
    throws IfsException;

  /**
   *
   * @return Socket
   */
  public Socket getSocket()
    throws IfsException;

  /**
   *
   * @param socket
   */
  public void setSocket(Socket socket)
    throws IfsException;
}

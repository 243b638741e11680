/*
 * Declares a SocketFactory and a port held as an int.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.SocketFactory;

/**
 * The port here is an int, while PortContext keeps its port as a String. Code that moves a port
 * between the two must convert it.
 */
public interface PasvContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // PasvContext Public Method Declarations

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
   * @return int
   */
  public int getPort()
    throws IfsException;

  /**
   *
   * @param port
   */
  public void setPort(int port)
    throws IfsException;
}

/*
 * Declares a SocketFactory and a port held as a String.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.SocketFactory;

/**
 * Because the port is a String, it is not range-checked by its type. Any parsing into a number is
 * left to the implementation or the caller.
 */
public interface PortContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // PortContext Public Method Declarations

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
   * @return String
   */
  public String getPort()
    throws IfsException;

  /**
   *
   * @param port
   */
  public void setPort(String port)
    throws IfsException;
}

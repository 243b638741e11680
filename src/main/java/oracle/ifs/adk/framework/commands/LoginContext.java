/*
 * Groups the values a login works with: a service name, a Credential and ConnectOptions, together
 * with a slot for a LibrarySession.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;

/**
 * Declares no clear(). Any implementation therefore decides for itself whether a stored Credential
 * is released after use.
 */
public interface LoginContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // LoginContext Public Method Declarations

  /**
   *
   * @return LibrarySession
   */
  public LibrarySession getLibrarySession()
    throws IfsException;

  /**
   *
   * @param session
   */
  public void setLibrarySession(LibrarySession session)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getServiceName()
    throws IfsException;

  /**
   *
   * @param serviceName
   */
  public void setServiceName(String serviceName)
    throws IfsException;

  /**
   *
   * @return Credential
   */
  public Credential getCredential()
    throws IfsException;

  /**
   *
   * @param credential
   */
  public void setCredential(Credential credential)
    throws IfsException;

  /**
   *
   * @return ConnectOptions
   */
  public ConnectOptions getConnectOptions()
      throws IfsException;

  /**
   *
   * @param connectOptions
   */
  public void setConnectOptions(ConnectOptions connectOptions)
      throws IfsException;
}

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * GetCurrentUserContext is an interface and contract for storing
 * and sharing data between the caller and the callee
 * (the GetCurrentUserCommand) 
*/

public interface GetCurrentUserContext extends CommandContext {

  /**
   * getLibrarySession
   *
   * @throws IfsException.
   */
  public LibrarySession getLibrarySession() throws IfsException;


  /**
   * setLibrarySession
   *
   * @param session LibrarySession
   * @throws IfsException.
   */
  public void setLibrarySession(LibrarySession session) throws IfsException;


  /**
   * getUser
   *
   * @throws IfsException.
   */
  public DirectoryUser getUser() throws IfsException;


  /**
   * setUser
   *
   * @param user DirectoryUser.
   * @throws IfsException.
   */
  public void setUser(DirectoryUser user) throws IfsException;

}

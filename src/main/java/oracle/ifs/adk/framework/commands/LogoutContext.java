/*
 * Declares only a LibrarySession property, the single value a logout command is given through this
 * context.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

public interface LogoutContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // LogoutContext Public Method Declarations

  /**
   *
   * @return LibrarySession
   */
  public LibrarySession getLibrarySession()
      throws IfsException;

  /**
   *
   * @param librarySession
   */
  public void setLibrarySession(LibrarySession librarySession)
      throws IfsException;
}

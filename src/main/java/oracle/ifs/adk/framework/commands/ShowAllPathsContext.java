/*
 * Declares the properties of a lookup that lists every path of one object. A session and the
 * LibraryObject go in, and a String array holds the paths found. clear() is redeclared so every
 * implementation must offer a reset.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * Here the setter for the library object is declared before its getter, the reverse of the other
 * pairs.
 */
public interface ShowAllPathsContext extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // ShowAllPathsContext Public Methods

  public void clear();

  // -------------------------------------------------------------------------------------------
  // ShowAllPathsContext Public Method Declarations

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

  /**
   *
   * @return String[]
   */
  public String[] getAllPaths()
    throws IfsException;

  /**
   *
   * @param allPaths
   */
  public void setAllPaths(String[] allPaths)
    throws IfsException;

  /**
   *
   * @param libraryObject
   */
  public void setLibraryObject(LibraryObject libraryObject)
    throws IfsException;

  /**
   *
   * @return LibraryObject
   */
  public LibraryObject getLibraryObject()
      throws IfsException;
}

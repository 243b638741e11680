/*
 * Declares the properties of a check on whether an object is versioned. A session and the
 * PublicObject to test go in, and a single boolean answer is written with setResults and read with
 * getResults.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * Mirrors IsCheckedOutContext, but tests a PublicObject rather than a VersionSeries.
 */
public interface IsVersionedContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // IsVersionedContext Public Method Declarations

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
   * @return PublicObject
   */
  public PublicObject getPublicObject()
    throws IfsException;

  /**
   *
   * @param publicObject
   */
  public void setPublicObject(PublicObject publicObject)
    throws IfsException;

  /**
   *
   * @return boolean
   */
  public boolean getResults()
    throws IfsException;

  /**
   *
   * @param isVersioned
   */
  public void setResults(boolean isVersioned)
      throws IfsException;
}

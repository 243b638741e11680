/*
 * Declares the properties of a check on whether a version series is checked out. The session and
 * the VersionSeries to test go in, and the answer is a single boolean written with setResults and
 * read back with getResults.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

/**
 * Declares no clear() of its own, so any reset comes only from what CommandContext declares.
 */
public interface IsCheckedOutContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // IsCheckedOutContext Public Method Declarations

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
   * @return VersionSeries
   */
  public VersionSeries getVersionSeries()
    throws IfsException;

  /**
   *
   * @param versionSeries
   */
  public void setVersionSeries(VersionSeries versionSeries)
    throws IfsException;

  /**
   *
   * @return boolean
   */
  public boolean getResults()
    throws IfsException;

  /**
   *
   * @param isCheckedOut
   */
  public void setResults(boolean isCheckedOut)
    throws IfsException;
}

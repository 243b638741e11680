/*
 * Holds a LibrarySession and a VersionSeries through getter and setter pairs, each able to throw
 * IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Its members are the same as those of CheckInContext, minus the check-in comment.
 */
public interface CancelCheckOutContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getVersionSeries() => oracle.ifs.beans.VersionSeries
  oracle.ifs.beans.VersionSeries getVersionSeries() throws IfsException;
  // setVersionSeries(oracle.ifs.beans.VersionSeries object) => void
  void setVersionSeries(oracle.ifs.beans.VersionSeries object) throws IfsException;
}

/*
 * Holds a LibrarySession, a VersionSeries and a reservor through getter and setter pairs that may
 * throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * The reservor pair is typed DirectoryUser, so it stores a directory user object rather than a
 * name string. The other two pairs repeat those of CheckInContext.
 */
public interface CheckedOutByContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getVersionSeries() => oracle.ifs.beans.VersionSeries
  oracle.ifs.beans.VersionSeries getVersionSeries() throws IfsException;
  // setVersionSeries(oracle.ifs.beans.VersionSeries object) => void
  void setVersionSeries(oracle.ifs.beans.VersionSeries object) throws IfsException;
  // getReservor() => oracle.ifs.beans.DirectoryUser
  oracle.ifs.beans.DirectoryUser getReservor() throws IfsException;
  // setReservor(oracle.ifs.beans.DirectoryUser object) => void
  void setReservor(oracle.ifs.beans.DirectoryUser object) throws IfsException;
}

/*
 * Holds a LibrarySession, a VersionSeries and a check-in comment string through getter and setter
 * pairs, each declared to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Its first two pairs match CancelCheckOutContext, CheckOutContext and CheckedOutByContext. Only
 * the comment string is specific to this context, and nothing here requires it to be non-null.
 */
public interface CheckInContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getVersionSeries() => oracle.ifs.beans.VersionSeries
  oracle.ifs.beans.VersionSeries getVersionSeries() throws IfsException;
  // setVersionSeries(oracle.ifs.beans.VersionSeries object) => void
  void setVersionSeries(oracle.ifs.beans.VersionSeries object) throws IfsException;
  // getCheckInComment() => java.lang.String
  java.lang.String getCheckInComment() throws IfsException;
  // setCheckInComment(java.lang.String object) => void
  void setCheckInComment(java.lang.String object) throws IfsException;
}

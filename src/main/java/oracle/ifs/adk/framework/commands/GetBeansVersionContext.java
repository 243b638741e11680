/*
 * Holds a LibrarySession and a version string through getter and setter pairs, each able to throw
 * IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * The version is held as a plain String, so any parsing or comparison is left to the code that
 * reads it.
 */
public interface GetBeansVersionContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getVersionString() => java.lang.String
  java.lang.String getVersionString() throws IfsException;
  // setVersionString(java.lang.String object) => void
  void setVersionString(java.lang.String object) throws IfsException;
}

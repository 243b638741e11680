/*
 * Holds a LibrarySession, a Long id and a boolean result through getter and setter pairs, each
 * able to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * The id is a boxed Long and can be null, while the result is a primitive boolean with no null
 * state.
 */
public interface DoesPublicObjectExistByIdContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getId() => java.lang.Long
  java.lang.Long getId() throws IfsException;
  // setId(java.lang.Long object) => void
  void setId(java.lang.Long object) throws IfsException;
  // getResults() => boolean
  boolean getResults() throws IfsException;
  // setResults(boolean object) => void
  void setResults(boolean object) throws IfsException;
}

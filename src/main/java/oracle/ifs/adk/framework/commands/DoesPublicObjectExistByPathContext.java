/*
 * Holds a LibrarySession, a path string, a FolderPathResolver and a boolean result through getter
 * and setter pairs, each able to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Its first three pairs are the same as those of FindPublicObjectByPathContext, with a primitive
 * boolean result in place of that context's PublicObject pair. The boolean therefore has no null
 * state, while that object can be null.
 */
public interface DoesPublicObjectExistByPathContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getPath() => java.lang.String
  java.lang.String getPath() throws IfsException;
  // setPath(java.lang.String object) => void
  void setPath(java.lang.String object) throws IfsException;
  // getFolderPathResolver() => oracle.ifs.beans.FolderPathResolver
  oracle.ifs.beans.FolderPathResolver getFolderPathResolver() throws IfsException;
  // setFolderPathResolver(oracle.ifs.beans.FolderPathResolver object) => void
  void setFolderPathResolver(oracle.ifs.beans.FolderPathResolver object) throws IfsException;
  // getResults() => boolean
  boolean getResults() throws IfsException;
  // setResults(boolean object) => void
  void setResults(boolean object) throws IfsException;
}

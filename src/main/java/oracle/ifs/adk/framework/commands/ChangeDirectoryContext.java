/*
 * Pairs a FolderPathResolver with a path string, each exposed through a getter and setter that can
 * throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * It has no LibrarySession pair, unlike FindPublicObjectByPathContext, which holds the same
 * resolver and path alongside one.
 */
public interface ChangeDirectoryContext extends CommandContext
{
  // getFolderPathResolver() => oracle.ifs.beans.FolderPathResolver
  oracle.ifs.beans.FolderPathResolver getFolderPathResolver() throws IfsException;
  // setFolderPathResolver(oracle.ifs.beans.FolderPathResolver object) => void
  void setFolderPathResolver(oracle.ifs.beans.FolderPathResolver object) throws IfsException;
  // getPath() => java.lang.String
  java.lang.String getPath() throws IfsException;
  // setPath(java.lang.String object) => void
  void setPath(java.lang.String object) throws IfsException;
}

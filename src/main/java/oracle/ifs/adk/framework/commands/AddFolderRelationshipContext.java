/*
 * Holds a Folder, a PublicObject and a LibrarySession for a command, each through a getter and
 * setter pair that can throw the checked IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Every accessor is declared to throw IfsException, so callers must catch or declare it even for a
 * plain getter.
 */
public interface AddFolderRelationshipContext extends CommandContext
{
  // getFolder() => oracle.ifs.beans.Folder
  oracle.ifs.beans.Folder getFolder() throws IfsException;
  // setFolder(oracle.ifs.beans.Folder object) => void
  void setFolder(oracle.ifs.beans.Folder object) throws IfsException;
  // getPublicObject() => oracle.ifs.beans.PublicObject
  oracle.ifs.beans.PublicObject getPublicObject() throws IfsException;
  // setPublicObject(oracle.ifs.beans.PublicObject object) => void
  void setPublicObject(oracle.ifs.beans.PublicObject object) throws IfsException;
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
}

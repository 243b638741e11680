/*
 * Holds a source PublicObject, a destination parent Folder, a new name, an overwrite flag and a
 * LibrarySession, each with a getter and setter, plus a clear method. These match the parameters
 * that IfsDavFileSystem.copy takes for a PublicObject, except that no AccessControlList is held
 * here.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * clear() is the only member not declared to throw IfsException, so it can be called outside a try
 * block. The overwrite flag is a primitive boolean and cannot be null.
 */
public interface CopyContext extends CommandContext
{
  // void clear()
  void clear();
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getDestinationParentFolder() => oracle.ifs.beans.Folder
  oracle.ifs.beans.Folder getDestinationParentFolder() throws IfsException;
  // setDestinationParentFolder(oracle.ifs.beans.Folder object) => void
  void setDestinationParentFolder(oracle.ifs.beans.Folder object) throws IfsException;
  // getSourcePublicObject() => oracle.ifs.beans.PublicObject
  oracle.ifs.beans.PublicObject getSourcePublicObject() throws IfsException;
  // setSourcePublicObject(oracle.ifs.beans.PublicObject object) => void
  void setSourcePublicObject(oracle.ifs.beans.PublicObject object) throws IfsException;
  // getNewName() => java.lang.String
  java.lang.String getNewName() throws IfsException;
  // setNewName(java.lang.String object) => void
  void setNewName(java.lang.String object) throws IfsException;
  // getOverwriteFlag() => boolean
  boolean getOverwriteFlag() throws IfsException;
  // setOverwriteFlag(boolean object) => void
  void setOverwriteFlag(boolean object) throws IfsException;
}

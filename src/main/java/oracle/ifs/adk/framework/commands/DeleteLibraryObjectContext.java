/*
 * Can name its target in three forms, as a LibraryObject, a LibraryObjectDefinition or a path
 * string, and also holds a LibrarySession. Each has a getter and setter pair, and there is also a
 * clear method.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * clear() declares no IfsException, unlike the accessors. The interface does not rank the object,
 * the definition and the path against one another, so an implementation has to decide which one
 * applies when more than one is set.
 */
public interface DeleteLibraryObjectContext extends CommandContext
{
  // void clear()
  void clear();
  // getLibraryObject() => oracle.ifs.beans.LibraryObject
  oracle.ifs.beans.LibraryObject getLibraryObject() throws IfsException;
  // setLibraryObject(oracle.ifs.beans.LibraryObject object) => void
  void setLibraryObject(oracle.ifs.beans.LibraryObject object) throws IfsException;
  // getLibraryObjectDefinition() => oracle.ifs.beans.LibraryObjectDefinition
  oracle.ifs.beans.LibraryObjectDefinition getLibraryObjectDefinition() throws IfsException;
  // setLibraryObjectDefinition(oracle.ifs.beans.LibraryObjectDefinition object) => void
  void setLibraryObjectDefinition(oracle.ifs.beans.LibraryObjectDefinition object) throws IfsException;
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // setLibraryObjectPath(java.lang.String object) => void
  void setLibraryObjectPath(java.lang.String object) throws IfsException;
  // getLibraryObjectPath() => java.lang.String
  java.lang.String getLibraryObjectPath() throws IfsException;
}

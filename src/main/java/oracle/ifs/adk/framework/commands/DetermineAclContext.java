/*
 * Holds a LibrarySession, a default AccessControlList, a parent Folder, a LibraryObjectDefinition,
 * a name string and a second AccessControlList called the determined ACL. Each value has a getter
 * and setter pair able to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * The default and determined pairs share the AccessControlList type, so swapping setDefaultAcl and
 * setDeterminedAcl still compiles. Keep the two distinct when wiring an implementation. Each
 * getter returns exactly the type its setter takes, so no cast is needed when reading a value
 * back.
 */
public interface DetermineAclContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getDefaultAcl() => oracle.ifs.beans.AccessControlList
  oracle.ifs.beans.AccessControlList getDefaultAcl() throws IfsException;
  // setDefaultAcl(oracle.ifs.beans.AccessControlList object) => void
  void setDefaultAcl(oracle.ifs.beans.AccessControlList object) throws IfsException;
  // getParentFolder() => oracle.ifs.beans.Folder
  oracle.ifs.beans.Folder getParentFolder() throws IfsException;
  // setParentFolder(oracle.ifs.beans.Folder object) => void
  void setParentFolder(oracle.ifs.beans.Folder object) throws IfsException;
  // getLibraryObjectDefinition() => oracle.ifs.beans.LibraryObjectDefinition
  oracle.ifs.beans.LibraryObjectDefinition getLibraryObjectDefinition() throws IfsException;
  // setLibraryObjectDefinition(oracle.ifs.beans.LibraryObjectDefinition object) => void
  void setLibraryObjectDefinition(oracle.ifs.beans.LibraryObjectDefinition object) throws IfsException;
  // getName() => java.lang.String
  java.lang.String getName() throws IfsException;
  // setName(java.lang.String object) => void
  void setName(java.lang.String object) throws IfsException;
  // getDeterminedAcl() => oracle.ifs.beans.AccessControlList
  oracle.ifs.beans.AccessControlList getDeterminedAcl() throws IfsException;
  // setDeterminedAcl(oracle.ifs.beans.AccessControlList object) => void
  void setDeterminedAcl(oracle.ifs.beans.AccessControlList object) throws IfsException;
}

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Holds the inputs for creating a folder by path name under a parent folder. It carries an
 * explicit ACL, a flag for taking the ACL from the parent, and a flag for creating missing
 * parents. The created folder is set back as the result.
 */
public interface CreateFolderContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getFolderPathName() => java.lang.String
  java.lang.String getFolderPathName() throws IfsException;
  // setFolderPathName(java.lang.String object) => void
  void setFolderPathName(java.lang.String object) throws IfsException;
  // getParentFolder() => oracle.ifs.beans.Folder
  oracle.ifs.beans.Folder getParentFolder() throws IfsException;
  // setParentFolder(oracle.ifs.beans.Folder object) => void
  void setParentFolder(oracle.ifs.beans.Folder object) throws IfsException;
  // getAcl() => oracle.ifs.beans.AccessControlList
  oracle.ifs.beans.AccessControlList getAcl() throws IfsException;
  // setAcl(oracle.ifs.beans.AccessControlList object) => void
  void setAcl(oracle.ifs.beans.AccessControlList object) throws IfsException;
  // getAclFromParent() => boolean
  boolean getAclFromParent() throws IfsException;
  // setAclFromParent(boolean object) => void
  void setAclFromParent(boolean object) throws IfsException;
  // getCreateParentsFlag() => boolean
  boolean getCreateParentsFlag() throws IfsException;
  // setCreateParentsFlag(boolean object) => void
  void setCreateParentsFlag(boolean object) throws IfsException;
  // getFolder() => oracle.ifs.beans.Folder
  oracle.ifs.beans.Folder getFolder() throws IfsException;
  // setFolder(oracle.ifs.beans.Folder object) => void
  void setFolder(oracle.ifs.beans.Folder object) throws IfsException;
}

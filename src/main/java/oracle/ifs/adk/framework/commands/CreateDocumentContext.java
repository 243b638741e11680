package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Holds the inputs for creating a document: name, content stream, target folder and ACL. The
 * created Document is set back here as the result. Every accessor may throw IfsException.
 */
public interface CreateDocumentContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getName() => java.lang.String
  java.lang.String getName() throws IfsException;
  // setName(java.lang.String object) => void
  void setName(java.lang.String object) throws IfsException;
  // getContentStream() => java.io.InputStream
  java.io.InputStream getContentStream() throws IfsException;
  // setContentStream(java.io.InputStream object) => void
  void setContentStream(java.io.InputStream object) throws IfsException;
  // getFolder() => oracle.ifs.beans.Folder
  oracle.ifs.beans.Folder getFolder() throws IfsException;
  // setFolder(oracle.ifs.beans.Folder object) => void
  void setFolder(oracle.ifs.beans.Folder object) throws IfsException;
  // getAcl() => oracle.ifs.beans.AccessControlList
  oracle.ifs.beans.AccessControlList getAcl() throws IfsException;
  // setAcl(oracle.ifs.beans.AccessControlList object) => void
  void setAcl(oracle.ifs.beans.AccessControlList object) throws IfsException;
  // getDocument() => oracle.ifs.beans.Document
  oracle.ifs.beans.Document getDocument() throws IfsException;
  // setDocument(oracle.ifs.beans.Document object) => void
  void setDocument(oracle.ifs.beans.Document object) throws IfsException;
}

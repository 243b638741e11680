/*
 * Declares every property of an upload command: a session, a parse flag, a name, the content
 * stream, a target folder path, an access control list, an inherit-from-parent switch, a parser
 * callback, a language, a character set, and the resulting LibraryObject. IfsUploadFileContext
 * implements it with one field per property. Every accessor declares IfsException, so callers must
 * handle it even where an implementation never throws.
 */
package oracle.ifs.adk.framework.commands;

import java.io.InputStream;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.IfsException;

/**
 * Declares no clear(), yet IfsUploadFileContext provides one that resets every property and the
 * superclass state.
 */
public interface UploadFileContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // UploadFileContext Public Method Declarations

  /**
   *
   * @return LibrarySession
   */
  public LibrarySession getLibrarySession()
    throws IfsException;

  /**
   *
   * @param session
   */
  public void setLibrarySession(LibrarySession session)
    throws IfsException;

  /**
   *
   * @return boolean
   */
  public boolean getParseFlag()
    throws IfsException;

  /**
   *
   * @param parseFlag
   */
  public void setParseFlag(boolean parseFlag)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getName()
    throws IfsException;

  /**
   *
   * @param name
   */
  public void setName(String name)
    throws IfsException;

  /**
   *
   * @return InputStream
   */
  public InputStream getContentStream()
    throws IfsException;

  /**
   *
   * @param contentStream
   */
  public void setContentStream(InputStream contentStream)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getFolderPath()
    throws IfsException;

  /**
   *
   * @param folderPath
   */
  public void setFolderPath(String folderPath)
    throws IfsException;

  /**
   *
   * @return AccessControlList
   */
  public AccessControlList getAcl()
    throws IfsException;

  /**
   *
   * @param acl
   */
  public void setAcl(AccessControlList acl)
    throws IfsException;

  /**
   *
   * @return boolean
   */
  public boolean getAclFromParent()
    throws IfsException;

  /**
   *
   * @param aclFromParent
   */
  public void setAclFromParent(boolean aclFromParent)
    throws IfsException;

  /**
   *
   * @return ParserCallback
   */
  public ParserCallback getParserCallback()
    throws IfsException;

  /**
   *
   * @param parserCallback
   */
  public void setParserCallback(ParserCallback parserCallback)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getLanguage()
    throws IfsException;

  /**
   *
   * @param language
   */
  public void setLanguage(String language)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getCharacterSet()
    throws IfsException;

  /**
   *
   * @param characterSet
   */
  public void setCharacterSet(String characterSet)
    throws IfsException;

  /**
   *
   * @return LibraryObject
   */
  public LibraryObject getLibraryObject()
    throws IfsException;

  /**
   *
   * @param libraryObject
   */
  public void setLibraryObject(LibraryObject libraryObject)
    throws IfsException;
}

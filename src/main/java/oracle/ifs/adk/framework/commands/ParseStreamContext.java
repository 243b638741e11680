/*
 * Declares the properties of a parse of a content stream. The inputs are a session, a Parser, the
 * InputStream to read, a name, a folder path, a ParserCallback, an access control list, a language
 * and a character set. A LibraryObject slot holds the object that results. Most of its properties
 * match UploadFileContext. It has no parse flag and no inherit-from-parent switch, and instead it
 * carries the Parser itself.
 */
package oracle.ifs.adk.framework.commands;

import java.io.InputStream;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.parsers.Parser;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.IfsException;

/**
 * Declares no clear(), so any implementation decides for itself whether the stream and parser
 * references are dropped between uses.
 */
public interface ParseStreamContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // ParseStreamContext Public Method Declarations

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
   * @return Parser
   */
  public Parser getParser()
    throws IfsException;

  /**
   *
   * @param parser
   */
  public void setParser(Parser parser)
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

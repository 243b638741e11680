/*
 * Holds the inputs and the result of a file upload in one mutable object: a session, a file name,
 * a content stream, a target folder path, access control settings, a parser callback, a language
 * and a character set, plus the library object that comes out. The ten-argument constructor fills
 * every input at once. The no-argument constructor leaves every field at its Java default until
 * the setters run. Each getter and setter reads or writes one field with no checks, so null or
 * empty values pass straight through. clear() resets all eleven fields and then the superclass
 * state, so one instance can be reused for another upload.
 */
package oracle.ifs.adk.framework.commands;

import java.io.InputStream;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.IfsException;

/**
 * Implements UploadFileContext by keeping each property in a private field. Every accessor
 * declares IfsException, but none of the accessors here throws it.
 */
public class IfsUploadFileContext
    extends IfsCommandContext
    implements UploadFileContext
{
  // -------------------------------------------------------------------------------------------
  // IfsUploadFileContext Private Instance Variables

  private LibrarySession m_Session;
  /**
   * Starts false under the no-argument constructor, yet clear() sets it to true, so the two
   * starting states differ.
   */
  private boolean m_ParseFlag;
  private String m_Name;
  private InputStream m_ContentStream;
  private String m_FolderPath;
  private AccessControlList m_Acl;
  /**
   * Kept apart from m_Acl; this class stores both values and never decides which one applies.
   */
  private boolean m_AclFromParent;
  private ParserCallback m_ParserCallback;
  private String m_Language;
  private String m_CharacterSet;
  /**
   * The constructor never sets this field, so it stays null until setLibraryObject is called.
   */
  private LibraryObject m_LibraryObject;

  // -------------------------------------------------------------------------------------------
  // IfsUploadFileContext Public Constructors

  public IfsUploadFileContext()
    throws IfsException
  {
  }

  /**
   *
   * @param session
   * @param parseFlag
   * @param name
   * @param is
   * @param folderPath
   * @param acl
   * @param aclFromParent
   * @param parserCallback
   * @param language
   * @param characterSet
   */
  public IfsUploadFileContext(LibrarySession session, boolean parseFlag,
                              String name, InputStream is, String folderPath,
                              AccessControlList acl, boolean aclFromParent,
                              ParserCallback parserCallback, String language,
                              String characterSet)
    throws IfsException
  {
    m_Session = session;
    m_ParseFlag = parseFlag;
    m_Name = name;
    // The stream reference is stored as given; this object neither reads it, resets it nor closes
    // it.
    m_ContentStream = is;
    m_FolderPath = folderPath;
    m_Acl = acl;
    m_AclFromParent = aclFromParent;
    m_ParserCallback = parserCallback;
    m_Language = language;
    m_CharacterSet = characterSet;
  }

  // -------------------------------------------------------------------------------------------
  // IfsUploadFileContext Public Methods

  public void clear()
  {
    m_Session = null;
    // Unlike every other field, the parse flag resets to true rather than to its Java default, so
    // a cleared instance does not match one built with the no-argument constructor.
    m_ParseFlag = true;
    m_Name = null;
    m_ContentStream = null;
    m_FolderPath = null;
    m_Acl = null;
    m_AclFromParent = false;
    m_ParserCallback = null;
    m_Language = null;
    m_CharacterSet = null;
    // The result object is dropped too, so a later use of this instance cannot return the object
    // from an earlier upload.
    m_LibraryObject = null;
    // Runs after this class has released its own references, so state kept by IfsCommandContext is
    // reset as well.
    super.clear();
  }

  // -------------------------------------------------------------------------------------------
  // UploadFileContext Implementation

  /**
   *
   * @return LibrarySession
   */
  public LibrarySession getLibrarySession()
    throws IfsException
  {
    return m_Session;
  }

  /**
   *
   * @param session
   */
  public void setLibrarySession(LibrarySession session)
    throws IfsException
  {
    m_Session = session;
  }

  /**
   *
   * @return boolean
   */
  public boolean getParseFlag()
    throws IfsException
  {
    return m_ParseFlag;
  }

  /**
   *
   * @param parseFlag
   */
  public void setParseFlag(boolean parseFlag)
    throws IfsException
  {
    m_ParseFlag = parseFlag;
  }

  /**
   *
   * @return String
   */
  public String getName()
    throws IfsException
  {
    return m_Name;
  }

  /**
   *
   * @param name
   */
  public void setName(String name)
    throws IfsException
  {
    m_Name = name;
  }

  /**
   *
   * @return InputStream
   */
  public InputStream getContentStream()
    throws IfsException
  {
    // Returns the same stream that was stored, so a caller that reads from it consumes it for
    // every other holder of this context.
    return m_ContentStream;
  }

  /**
   *
   * @param contentStream
   */
  public void setContentStream(InputStream contentStream)
    throws IfsException
  {
    m_ContentStream = contentStream;
  }

  /**
   *
   * @return String
   */
  public String getFolderPath()
    throws IfsException
  {
    return m_FolderPath;
  }

  /**
   *
   * @param folderPath
   */
  public void setFolderPath(String folderPath)
    throws IfsException
  {
    m_FolderPath = folderPath;
  }

  /**
   *
   * @return AccessControlList
   */
  public AccessControlList getAcl()
    throws IfsException
  {
    return m_Acl;
  }

  /**
   *
   * @param acl
   */
  public void setAcl(AccessControlList acl)
    throws IfsException
  {
    m_Acl = acl;
  }

  /**
   *
   * @return boolean
   */
  public boolean getAclFromParent()
    throws IfsException
  {
    return m_AclFromParent;
  }

  /**
   *
   * @param aclFromParent
   */
  public void setAclFromParent(boolean aclFromParent)
    throws IfsException
  {
    m_AclFromParent = aclFromParent;
  }

  /**
   *
   * @return ParserCallback
   */
  public ParserCallback getParserCallback()
    throws IfsException
  {
    return m_ParserCallback;
  }

  /**
   *
   * @param parserCallback
   */
  public void setParserCallback(ParserCallback parserCallback)
    throws IfsException
  {
    m_ParserCallback = parserCallback;
  }

  /**
   *
   * @return String
   */
  public String getLanguage()
    throws IfsException
  {
    return m_Language;
  }

  /**
   *
   * @param language
   */
  public void setLanguage(String language)
    throws IfsException
  {
    m_Language = language;
  }

  /**
   *
   * @return String
   */
  public String getCharacterSet()
    throws IfsException
  {
    return m_CharacterSet;
  }

  /**
   *
   * @param characterSet
   */
  public void setCharacterSet(String characterSet)
    throws IfsException
  {
    m_CharacterSet = characterSet;
  }

  /**
   *
   * @return LibraryObject
   */
  public LibraryObject getLibraryObject()
    throws IfsException
  {
    return m_LibraryObject;
  }

  /**
   *
   * @param libraryObject
   */
  public void setLibraryObject(LibraryObject libraryObject)
    throws IfsException
  {
    // The only way this field gets a value, since neither constructor assigns it.
    m_LibraryObject = libraryObject;
  }
}

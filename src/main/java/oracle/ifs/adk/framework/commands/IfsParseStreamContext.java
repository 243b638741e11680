package oracle.ifs.adk.framework.commands;

import java.io.InputStream;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.parsers.Parser;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.IfsException;

/** 
 * An <code>IfsParseStreamContext</code> is a context which defines variables specific to a parse stream command. These variables
 * contain information required by a <code>IfsParseStreamCommand</code> to parse a content stream into one or more library objects.
 * 
 * @product oracle.ifs.adk
 *
 * @see	oracle.ifs.adk.framework.commands.IfsParseStreamCommand
 */
public class IfsParseStreamContext extends IfsCommandContext implements ParseStreamContext
{
   /**
    * Input fields read by IfsParseStreamCommand. The session, stream, name, folder path and parser
    * must be non-null for a run to succeed.
    */
   private LibrarySession       m_Session;
   private InputStream          m_ContentStream;
   private String               m_Name;
   private String               m_FolderPath;
   /**
    * The callback is passed to the parser unchanged, including when it is null.
    */
   private ParserCallback       m_ParserCallback;
   /**
    * When null, the command skips the whole ACL step.
    */
   private AccessControlList    m_Acl;
   /**
    * Language and character set are optional. When null, the matching render option is simply left
    * out.
    */
   private String               m_Language;
   private String               m_CharacterSet;
   private Parser               m_Parser;
   /**
    * Output only. It is written by the command, never by a constructor, and stays null until a
    * successful run.
    */
   private LibraryObject        m_LibraryObject;

   /**
    * Constructs an empty <code>IfsParseStreamContext</code>.
    *
    * @exception IfsException
    */
   public IfsParseStreamContext() throws IfsException
   {
   }

   /**
    * Constructs an <code>IfsParseStreamContext</code> with the following parameters.
    *
    * @param session a <code>LibrarySession</code> within which the operation is carried out.
    * @param parser a <code>Parser</code> which is to perform the parsing.
    * @param contentStream an <code>InputStream</code> containing the data to be parsed.
    * @param name a <code>String</code> representing the name of the object being parsed.
    * @param folderPath a <code>String</code> representing the path of the folder within which the parsed
    * objects are to be created.
    * @param parserCallback a <code>ParserCallback</code> which is to be notified of various events generated during the object's
    * creation.
    * @param acl an <code>AccessControlList</code> which is to be secured.
    * @param language a <code>String</code> representing the language to be used by the parse object(s).
    * @param characterSet a <code>String</code> representing the character set to be used when parsing text.
    *
    * @exception IfsException
    */
   public IfsParseStreamContext(
      LibrarySession session,
      Parser parser,
      InputStream contentStream,
      String name,
      String folderPath,
      ParserCallback parserCallback,
      AccessControlList acl,
      String language,
      String characterSet) throws IfsException
   {
      // The result field is left null here; it is filled in by the command.
      m_Session         = session;
      m_Parser          = parser;
      m_ContentStream   = contentStream;
      m_Name            = name;
      m_FolderPath      = folderPath;
      m_ParserCallback  = parserCallback;
      m_Acl             = acl;
      m_Language        = language;
      m_CharacterSet    = characterSet;
   }
   
   /** 
    * Clears all data while the context is returned to a command context pool.
    */
   public void clear()
   {
      // Every field, including the result, is reset so a pooled context carries nothing from its
      // previous run into the next.
      m_Session         = null;
      m_Parser          = null;
      m_ContentStream   = null;
      m_Name            = null;
      m_FolderPath      = null;
      m_ParserCallback  = null;
      m_Acl             = null;
      m_Language        = null;
      m_CharacterSet    = null;
      m_LibraryObject   = null;
      
      // The superclass state is cleared after this class's own fields.
      super.clear();
   }
   
   /**
   * Gets the <code>LibrarySession</code> from the command context. 
   * 
   * @return a <code>LibrarySession</code> within which the operation is carried out.
   * @exception IfsException
   */
   public LibrarySession getLibrarySession() throws IfsException
   {
      // A null session makes the command throw IfsException 68051.
      return m_Session;
   }

   /**
   * Sets the <code>LibrarySession</code> within the command context. 
   * 
   * @param session a <code>LibrarySession</code> within which the operation is carried out.
   * @exception IfsException
   */
   public void setLibrarySession(LibrarySession session) throws IfsException
   {
      m_Session = session;
   }

   /**
   * Gets the <code>Parser</code> from the command context. 
   * 
   * @return a <code>Parser</code> which is to perform the parsing.
   * @exception IfsException
   */
   public Parser getParser() throws IfsException
   {
      // A null parser makes the command throw IfsException 68051.
      return m_Parser;
   }

   /**
   * Sets the <code>Parser</code> within the command context. 
   * 
   * @param parser a <code>Parser</code> which is to perform the parsing.
   * @exception IfsException
   */   
   public void setParser( Parser parser) throws IfsException
   {
      m_Parser = parser;
   }

   /**
   * Gets the <code>InputStream</code> from the command context. 
   * 
   * @return an <code>InputStream</code> from which the data is read.
   * @exception IfsException
   */
   public InputStream getContentStream() throws IfsException
   {
      // A null stream makes the command throw IfsException 68051. The stream is passed to the
      // parser as given.
      return m_ContentStream;
   }

   /**
   * Sets the <code>InputStream</code> within the command context. 
   * 
   * @param contentStream an <code>InputStream</code> from which data is read.
   * @exception IfsException
   */
   public void setContentStream(InputStream contentStream) throws IfsException
   {
      m_ContentStream = contentStream;
   }

   /**
   * returns the <code>String</code> representing the name of the object being parsed.
   * 
   * @return a <code>String</code> representing the name of the object being parsed
   * @exception IfsException
   */
   public String getName() throws IfsException
   {
      // Joined to the folder path with a slash to find an existing object of the same name. A null
      // name makes the command throw 68051.
      return m_Name;
   }

   /**
   * Sets the <code>String</code> representing the name of the object being parsed within the command context. 
   * 
   * @param name the <code>String</code> representing the name of the object being parsed
   * @exception IfsException
   */   
   public void setName(String name) throws IfsException
   {
      m_Name = name;
   }

   /**
   * Gets the <code>String</code> representing the path of the folder within which the parsed
   * objects are to be created.
   * 
   * @return a <code>String</code> representing the path of the folder within which the parsed objects are to be created.
   * @exception IfsException
   */
   public String getFolderPath() throws IfsException
   {
      // Also resolved on its own as the Folder used for the ACL step. A null path makes the
      // command throw 68051.
      return m_FolderPath;
   }

   /**
   * Sets the <code>String</code> representing the path of the folder within which the parsed
   * objects are to be created within the command context. 
   * 
   * @param folderPath the <code>String</code> representing the path of the folder within which the parsed objects are to be created.
   * @exception IfsException
   */
   public void setFolderPath(String folderPath) throws IfsException
   {
      m_FolderPath = folderPath;
   }

   /**
   * Gets the <code>ParserCallback</code> from the command context. 
   * 
   * @return <code>ParserCallback</code> to be notified of various events generated during the object's
    * creation.
   * @exception IfsException
   */
   public ParserCallback getParserCallback() throws IfsException
   {
      // May be null; the command does not check it before handing it to the parser.
      return m_ParserCallback;
   }

   /**
   * Sets the <code>ParserCallback</code> within the command context. 
   * 
   * @param parserCallback a <code>ParserCallback</code> to be notified of various events generated during the object's
    * creation.
   * @exception IfsException
   */   
   public void setParserCallback(ParserCallback parserCallback) throws IfsException
   {
      m_ParserCallback = parserCallback;
   }

   /**
   * Gets the <code>AccessControlList</code> from the command context. 
   * 
   * @return an <code>AccessControlList</code> which is to be secured.
   * @exception IfsException
   */
   public AccessControlList getAcl() throws IfsException
   {
      // Null means the parsed object's ACL is left untouched.
      return m_Acl;
   }

   /**
   * Sets the <code>AccessControlList</code> within the command context. 
   * 
   * @param acl an <code>AccessControlList</code> which is to be secured.
   * @exception IfsException
   */   
   public void setAcl(AccessControlList acl) throws IfsException
   {
      m_Acl = acl;
   }

   /**
   * Gets the <code>String</code> representing the language to be used by the parse object(s). 
   * 
   * @return <code>String</code> representing the language to be used by the parse object(s).
   * @exception IfsException
   */
   public String getLanguage() throws IfsException
   {
      // Passed as the "Language" render option only when non-null.
      return m_Language;
   }

   /**
   * Sets the <code>String</code> representing the language to be used by the parse object(s) within the command context. 
   * 
   * @param language the <code>String</code> representing the language to be used by the parse object(s).
   * @exception IfsException
   */  
   public void setLanguage(String language) throws IfsException
   {
      m_Language = language;
   }

   /**
   * Gets the <code>String</code> representing the character set to be used when parsing text. 
   * 
   * @return <code>String</code> representing the character set to be used when parsing.
   * @exception IfsException
   */
   public String getCharacterSet() throws IfsException
   {
      // Passed as the "CharacterSet" render option only when non-null.
      return m_CharacterSet;
   }

   /**
   * Sets the <code>String</code> representing the character set to be used when parsing text within the command context. 
   * 
   * @param characterSet the <code>String</code> representing the character set to be used when parsing text.
   * @exception IfsException
   */
   public void setCharacterSet(String characterSet) throws IfsException
   {
      m_CharacterSet = characterSet;
   }

   /**
   * Gets the <code>LibraryObject</code> from the command context. 
   * 
   * @return a <code>LibraryObject</code> that is the root of the parse tree.
   * @exception IfsException
   */
   public LibraryObject getLibraryObject() throws IfsException
   {
      // Null before a run. After a run it may hold an object that is not a PublicObject.
      return m_LibraryObject;
   }

   /**
   * Sets the <code>LibraryObject</code> within the command context. 
   * 
   * @param libraryObject a <code>LibraryObject</code> within the command context that is the root of the parse tree.
   * @exception IfsException
   */   
   public void setLibraryObject(LibraryObject libraryObject) throws IfsException
   {
      // Written by the command with the parser's return value.
      m_LibraryObject = libraryObject;
   }
}

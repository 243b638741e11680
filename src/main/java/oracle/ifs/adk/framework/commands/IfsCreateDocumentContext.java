package oracle.ifs.adk.framework.commands;

import java.io.InputStream;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * This command context contains the information necessary
 * to create a Document Public Object.
 *
 */
public class IfsCreateDocumentContext
        extends IfsCommandContext
        implements CreateDocumentContext
{
  /* The API Library session */
  private LibrarySession m_Session;

  /* The Document's name */
  private String m_Name;

  /* The Document's Content Stream */
  private InputStream m_ContentStream;

  /* The parent folder to put the Document */
  private Folder m_Folder;

  /* The Document's Access Control List */
  private AccessControlList m_Acl;

  /* The resulting Document */
  private Document m_Document;

  /**
   * Default constructor. This constructor simply calls
   * <code>super()</code>
   * @exception IfsException if some error condition is encountered.
   */
  public IfsCreateDocumentContext()
          throws IfsException
  {
  } // IfsCreateDocumentContext

  /**
   * Constructor. This constructor initializes all member
   * variables with the given parameters.
   * @param session the library session
   * @param name the document's name
   * @param stream the document's content stream
   * @param folder the parent folder in which to create the document
   * @param acl the document's acl
   * @exception IfsException if some error condition is encountered.
   */
  public IfsCreateDocumentContext(LibrarySession session, String name,
                                  InputStream stream, Folder folder,
                                  AccessControlList acl)
          throws IfsException
  {
    // No argument is checked here; the command rejects a null session, name, stream or folder when
    // it runs.
    m_Session = session;
    m_Name = name;
    m_ContentStream = stream;
    m_Folder = folder;
    m_Acl = acl;
  } // IfsCreateDocumentContext


  /**
   * Clears this context.  After calling this method,
   * this context will have no knowledge about objects
   * that were passed in and those objects created from
   * this context.  This class should be cleared before
   * reusing, especially if this context is pooled.
   * @see IfsCommandContext#clear
   */
  public void clear()
  {
    // Every field is reset so that a pooled context keeps no reference to an earlier session,
    // stream or folder.
    m_Session = null;
    m_Name = null;
    m_ContentStream = null;
    m_Folder = null;
    m_Acl = null;
    // The result is cleared too, so a reused context never hands back a document made by an
    // earlier run.
    m_Document = null;

    // The superclass is cleared after this class's own fields, so the whole context is empty
    // before reuse.
    super.clear();
  } // clear

  /**
   * This method returns the library session associated
   * with this context.
   * @return LibrarySession the library session.
   * @exception IfsException if some error condition is encountered.
   */
  public LibrarySession getLibrarySession()
          throws IfsException
  {
    return m_Session;
  } // getLibrarySession


  /**
   * This method sets the library session to be used by
   * this context.  It is required to run this context.
   * @param session the library session.
   * @exception IfsException if some error condition is encountered.
   */
  public void setLibrarySession(LibrarySession session)
          throws IfsException
  {
    m_Session = session;
  } // setLibrarySession

  /**
   * This method returns the document's name
   * @return String the document's name
   * @exception IfsException if some error condition is encountered.
   */
  public String getName()
          throws IfsException
  {
    return m_Name;
  } // getName

  /**
   * This method sets the document's name
   * It is required to run this context.
   * @param name the document's name.
   * @exception IfsException if some error condition is encountered.
   */
  public void setName(String name)
          throws IfsException
  {
    m_Name = name;
  } // setName

  /**
   * This method returns the document's content stream
   * @return InputStream the document's content stream
   * @exception IfsException if some error condition is encountered.
   */
  public InputStream getContentStream()
          throws IfsException
  {
    // The context only holds the stream; nothing in this class reads or closes it.
    return m_ContentStream;
  } // getContentStream

  /**
   * This method sets the document's content stream
   * It is required to run this context.
   * @param stream the document's content stream.
   * @exception IfsException if some error condition is encountered.
   */
  public void setContentStream(InputStream stream)
          throws IfsException
  {
    // Required. The command passes this stream unchanged into the document definition.
    m_ContentStream = stream;
  } // setContentStream

  /**
   * This method returns the resulting document's parent Folder
   * @return Folder the document's parent Folder
   * @exception IfsException if some error condition is encountered.
   */
  public Folder getFolder()
          throws IfsException
  {
    return m_Folder;
  } // getFolder

  /**
   * This method sets the resulting document's parent Folder
   * It is required to run this context.
   * @param folder the resulting document's parent folder.
   * @exception IfsException if some error condition is encountered.
   */
  public void setFolder(Folder folder)
          throws IfsException
  {
    m_Folder = folder;
  } // setFolder

  /**
   * This method returns the resulting document's access control list
   * @return AccessControlList the document's access control list
   * @exception IfsException if some error condition is encountered.
   */
  public AccessControlList getAcl()
          throws IfsException
  {
    // May be null. It is only the default handed to the ACL command.
    return m_Acl;
  } // getAcl

  /**
   * This method sets the resulting document's access control list
   * @param acl the resulting document's access control list.
   * @exception IfsException if some error condition is encountered.
   */
  public void setAcl(AccessControlList acl)
          throws IfsException
  {
    m_Acl = acl;
  } // setAcl

  /**
   * This method returns the document created from this context
   * @return Document the document that was created
   * @exception IfsException if some error condition is encountered.
   */
  public Document getDocument()
          throws IfsException
  {
    // Null until the command has created a document, and null again after clear.
    return m_Document;
  } // getDocument

  /**
   * This method sets the resulting document created from this context
   * @param doc the resulting document.
   * @exception IfsException if some error condition is encountered.
   */
  public void setDocument(Document doc)
          throws IfsException
  {
    m_Document = doc;
  } // setDocument
} // IfsCreateDocumentContext

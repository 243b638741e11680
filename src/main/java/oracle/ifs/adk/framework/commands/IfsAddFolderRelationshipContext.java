package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * IfsAddFolderRelationshipContext is an implementation of the 
 * AddFolderRelationshipContext interface.
*/

public class IfsAddFolderRelationshipContext extends IfsCommandContext implements AddFolderRelationshipContext
{

  // Private data
  /**
   * The no-arg constructor leaves all three fields null, and the command rejects any null among
   * them, so a caller must set each one before running.
   */
  private Folder m_Folder;
  private PublicObject m_PublicObject;
  private LibrarySession m_LibrarySession;


  /**
   * ctor (1/2)
   *
   * @throws IfsException
   */
  public IfsAddFolderRelationshipContext() throws IfsException
  {

  } 
  

  /**
   * ctor (2/2)
   *
   * @param session LibrarySession.
   * @param folder Folder.
   * @param po PublicObject.
   */
  public IfsAddFolderRelationshipContext(LibrarySession session, Folder folder, PublicObject po) throws IfsException
  {
    // References are stored as given with no null check; the command checks them when it executes.
    m_Folder = folder;
    m_PublicObject = po;
    m_LibrarySession = session;
  } 


  /**
   * Clear Method - To be called PRIOR to destructor.
   *
   */
  public void clear()
  {
    // Drop every reference before the base clear so the next use of this context starts with all
    // three values null again.
    m_Folder = null;
    m_PublicObject = null;
    m_LibrarySession = null;

    super.clear();
  }


  /**
   * Get Folder 
   *
   * @throws IfsException
   */
  public Folder getFolder() throws IfsException
  {
    return m_Folder;
  }


  /**
   * Set folder
   *
   * @param folder Folder.
   * @throws IfsException.
   */
  public void setFolder(Folder folder) throws IfsException
  {
    m_Folder = folder;
  }


  /**
   * Get PublicObject 
   *
   * @throws IfsException
   */
  public PublicObject getPublicObject() throws IfsException
  {
    return m_PublicObject;
  }


  /**
   * Set Public Object
   *
   * @param publicObject PublicObject.
   * @throws IfsException.
   */
  public void setPublicObject(PublicObject publicObject) throws IfsException
  {
    m_PublicObject = publicObject;
  }


  /**
   * Get LibrarySession 
   *
   * @throws IfsException
   */
  public LibrarySession getLibrarySession() throws IfsException
  {
    return m_LibrarySession;
  }


  /**
   * Set LibrarySession.
   *
   * @param session LibrarySession.
   * @throws IfsException.
   */
  public void setLibrarySession(LibrarySession session) throws IfsException
  {
    m_LibrarySession = session;
  }

}

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/** 
 * An <code>IfsRemoveFolderRelationshipContext</code> is a context which defines variables specific to removing
 * a relationship between a <code>Folder</code> and a <code>PublicObject</code>.
 * These variables contain information required by a <code>IfsRemoveFolderRelationshipCommand</code>.
 *
 * @product oracle.ifs.adk
 *
 * @see	oracle.ifs.adk.framework.commands.IfsRemoveFolderRelationshipCommand
 */
public class IfsRemoveFolderRelationshipContext extends IfsCommandContext implements RemoveFolderRelationshipContext
{
   /**
    * All three fields are inputs read by the command. There is no output value.
    */
   private Folder m_Folder;
   /**
    * The object whose link count is checked and which is removed from m_Folder when the check
    * passes.
    */
   private PublicObject m_PublicObject;
   /**
    * Used to look up the FOLDER class and to build the error raised when removal is refused.
    */
   private LibrarySession m_LibrarySession;

   /** 
    * <code>IfsRemoveFolderRelationshipContext</code> constructor with no parameters.
    */
   public IfsRemoveFolderRelationshipContext() throws IfsException
   {
   }

   /**
    * <code>IfsRemoveFolderRelationshipContext</code> constructor with parameters.
    *
    * @param session a <code>LibrarySession</code> within which the operation is carried out.
    * @param folder a <code>Folder</code> from which to remove the <code>PublicObject</code>.
    * @param publicObject a <code>PublicObject</code> to remove from the folder.
    *
    * @exception IfsException
    */
   public IfsRemoveFolderRelationshipContext(LibrarySession session, Folder folder, PublicObject publicObject) throws IfsException
   {
      m_Folder = folder;
      m_PublicObject = publicObject;
      // The argument order differs from the field order: the session comes first here.
      m_LibrarySession = session;
   }

   /** 
    * Clears all data while the context is returned to a command context pool.
    */
   public void clear()
   {
      // All inputs are reset so a pooled context keeps no references from its last run.
      m_Folder = null;
      m_PublicObject = null;
      m_LibrarySession = null;
      super.clear();
   }

   /**
    * Gets the <code>Folder</code> from the command context. 
    * 
    * @return a <code>Folder</code> from which to remove the <code>PublicObject</code>.
    *
    * @exception IfsException
    */
   public Folder getFolder() throws IfsException
   {
      // Only removeItem is called on this folder. The link count is taken from the object, not
      // from the folder.
      return m_Folder;
   }

   /**
    * Sets the <code>Folder</code> within the command context. 
    * 
    * @param folder a <code>Folder</code> from which to remove the <code>PublicObject</code>.
    *
    * @exception IfsException
    */
   public void setFolder(Folder folder) throws IfsException
   {
      m_Folder = folder;
   }

   /**
    * Gets the <code>PublicObject</code> from the command context.
    * 
    * @return a <code>PublicObject</code> to remove from the folder.
    *
    * @exception IfsException
    */
   public PublicObject getPublicObject() throws IfsException
   {
      // Its leftward folder relationships decide whether removal is allowed.
      return m_PublicObject;
   }
   
   /**
    * Sets the <code>PublicObject</code> within the command context. 
    * 
    * @param publicObject a <code>PublicObject</code> to remove from the folder.
    *
    * @exception IfsException
    */
   public void setPublicObject(PublicObject publicObject) throws IfsException
   {
      m_PublicObject = publicObject;
   }

   /**
    * Returns the <code>LibrarySession</code> stored within the context.
    * 
    * @return a <code>LibrarySession</code> within which the operation is carried out.
    *
    * @exception IfsException
    */
   public LibrarySession getLibrarySession() throws IfsException
   {
      // Required whenever the command runs, because the FOLDER class is looked up through it.
      return m_LibrarySession;
   }
   
   /**
    * Sets the <code>LibrarySession</code> within the command context. 
    * 
    * @param session a <code>LibrarySession</code> within which the operation is carried out.
    *
    * @exception IfsException
    */
   public void setLibrarySession(LibrarySession session) throws IfsException
   {
      m_LibrarySession = session;
   }
}

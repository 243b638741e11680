/*
 * Declares the properties of a command that removes the link between a Folder and a PublicObject,
 * with the session to act under. clear() is redeclared so every implementation must offer a reset.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * Only the folder and the object are named, so the link removed is the one between exactly that
 * pair.
 */
public interface RemoveFolderRelationshipContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // RemoveFolderRelationshipContext Public Methods

  public void clear();

  // -------------------------------------------------------------------------------------------
  // RemoveFolderRelationshipContext Public Method Declarations

  /**
   *
   * @return Folder
   */
  public Folder getFolder()
    throws IfsException;

  /**
   *
   * @param folder
   */
  public void setFolder(Folder folder)
      throws IfsException;

  /**
   *
   * @return PublicObject
   */
  public PublicObject getPublicObject()
    throws IfsException;

  /**
   *
   * @param publicObject
   */
  public void setPublicObject(PublicObject publicObject)
    throws IfsException;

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
}

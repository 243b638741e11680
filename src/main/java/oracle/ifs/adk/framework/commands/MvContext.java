/*
 * Declares the properties of a move. It names the PublicObject being moved, the folder it leaves,
 * the folder it goes to, a new name and the session to act under. clear() is redeclared so every
 * implementation must offer a reset between uses.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * Source and destination are separate Folder properties, and the new name is a separate String. A
 * caller can therefore change the folder, the name or both with one context.
 */
public interface MvContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // MvContext Public Methods

  public void clear();

  // -------------------------------------------------------------------------------------------
  // MvContext Public Method Declarations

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
   * @return Folder
   */
  public Folder getSourceFolder()
    throws IfsException;

  /**
   *
   * @param sourceFolder
   */
  public void setSourceFolder(Folder sourceFolder)
    throws IfsException;

  /**
   *
   * @return Folder
   */
  public Folder getDestinationFolder()
    throws IfsException;

  /**
   *
   * @param destinationFolder
   */
  public void setDestinationFolder(Folder destinationFolder)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getNewName()
    throws IfsException;

  /**
   *
   * @param newName
   */
  public void setNewName(String newName)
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

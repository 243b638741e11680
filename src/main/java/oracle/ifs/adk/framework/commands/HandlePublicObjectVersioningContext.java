package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * HandlePublicObjectVersioningContext is an interface and contract for storing
 * and sharing data between the caller and the callee
 * (the HandlePublicObjectVersioningCommand) 
*/

public interface HandlePublicObjectVersioningContext extends CommandContext {

  /**
   * getLibrarySession
   *
   * @throws IfsException.
   */
  public LibrarySession getLibrarySession() throws IfsException;


  /**
   * setLibrarySession
   *
   * @param session LibrarySession
   * @throws IfsException.
   */
  public void setLibrarySession(LibrarySession session) throws IfsException;


  /**
   * getPublicObject
   *
   * @throws IfsException.
   */
  public PublicObject getPublicObject() throws IfsException;


  /**
   * setPublicObject
   *
   * @param publicObject PublicObject.
   * @throws IfsException.
   */
  public void setPublicObject(PublicObject publicObject) throws IfsException;


  /**
   * getFolder
   *
   * @throws IfsException.
   */
  public Folder getFolder() throws IfsException;


  /**
   * setFolder
   *
   * @param folder Folder
   * @throws IfsException.
   */
  public void setFolder(Folder folder) throws IfsException;


  /**
   * getCheckInComment
   *
   * @throws IfsException.
   */
  public String getCheckInComment() throws IfsException;


  /**
   * setCheckInComment
   *
   * @param checkInComment String
   * @throws IfsException.
   */
  public void setCheckInComment(String checkInComment) throws IfsException;

}

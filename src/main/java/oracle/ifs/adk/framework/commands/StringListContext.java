/*
 * Declares the properties of turning library objects into text. The inputs are an array of
 * objects, a session, attribute names, and flags for showing all attributes or names only. The
 * text goes into a StringBuffer display buffer.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * Attribute names exist in two shapes. A String[][] holds one name array per position.
 * getAttributeNames(int) returns the array at a single index, and setAttributeNames(String[])
 * takes a single flat array. How the flat form maps onto the two-level form is left to the
 * implementation.
 */
public interface StringListContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // StringListContext Public Method Declarations

  /**
   *
   * @return LibraryObject[]
   */
  public LibraryObject[] getLibraryObjects()
    throws IfsException;

  /**
   *
   * @param libraryObjects
   */
  public void setLibraryObjects(LibraryObject[] libraryObjects)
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

  /**
   *
   * @return String[]
   */
  public String[] getAttributeNames(int index)
    throws IfsException;

  /**
   *
   * @return String[][]
   */
  public String[][] getAttributeNames()
    throws IfsException;

  /**
   *
   * @param attributeNames
   */
  public void setAttributeNames(String[][] attributeNames)
      throws IfsException;

  /**
   *
   * @param attributeNames
   */
  public void setAttributeNames(String[] attributeNames)
      throws IfsException;

  /**
   *
   * @return boolean
   */
  public boolean getDisplayAllAttributes()
    throws IfsException;

  /**
   *
   * @param displayAllAttributes
   */
  public void setDisplayAllAttributes(boolean displayAllAttributes)
    throws IfsException;

  /**
   *
   * @return boolean
   */
  public boolean getNamesOnly()
    throws IfsException;

  /**
   *
   * @param namesOnly
   */
  public void setNamesOnly(boolean namesOnly)
    throws IfsException;

  /**
   *
   * @return StringBuffer
   */
  public StringBuffer getDisplayBuffer()
    throws IfsException;

  /**
   *
   * @param displayBuffer
   */
  public void setDisplayBuffer(StringBuffer displayBuffer)
      throws IfsException;

  /**
   *
   * @return boolean
   */
  public boolean getIsObfuscated()
      throws IfsException;

  /**
   *
   * @param isObfuscated
   */
  public void setIsObfuscated(boolean isObfuscated)
      throws IfsException;
}

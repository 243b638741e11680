/*
 * Declares an array of library objects together with one attribute name and one AttributeValue.
 * One name-value pair is thus carried for the whole array, not one per object.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * Declares no clear() and no session property, unlike most sibling contexts.
 */
public interface SetAttributesContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // SetAttributesContext Public Method Declarations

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
   * @return String
   */
  public String getAttributeName()
      throws IfsException;

  /**
   *
   * @param attributeName
   */
  public void setAttributeName(String attributeName)
      throws IfsException;

  /**
   *
   * @return AttributeValue
   */
  public AttributeValue getAttributeValue()
      throws IfsException;

  /**
   *
   * @param attributeValue
   */
  public void setAttributeValue(AttributeValue attributeValue)
      throws IfsException;
}

/*
 * Holds a LibraryObject, a String array of attribute names and an AttributeValue array through
 * getter and setter pairs, each able to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Nothing here ties the lengths or order of the two arrays together. Code that pairs names with
 * values by index has to keep them aligned itself.
 */
public interface GetAttributesContext extends CommandContext
{
  // getLibraryObject() => oracle.ifs.beans.LibraryObject
  oracle.ifs.beans.LibraryObject getLibraryObject() throws IfsException;
  // setLibraryObject(oracle.ifs.beans.LibraryObject object) => void
  void setLibraryObject(oracle.ifs.beans.LibraryObject object) throws IfsException;
  // getAttributeNames() => java.lang.String []
  java.lang.String [] getAttributeNames() throws IfsException;
  // setAttributeNames(java.lang.String [] object) => void
  void setAttributeNames(java.lang.String [] object) throws IfsException;
  // getAttributes() => oracle.ifs.common.AttributeValue []
  oracle.ifs.common.AttributeValue [] getAttributes() throws IfsException;
  // setAttributes(oracle.ifs.common.AttributeValue [] object) => void
  void setAttributes(oracle.ifs.common.AttributeValue [] object) throws IfsException;
}

/*
 * Holds a LibraryObject and a String array of attribute names through getter and setter pairs,
 * each able to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * It has no LibrarySession pair, and its two pairs are the first two of GetAttributesContext.
 */
public interface GetAttributeNamesContext extends CommandContext
{
  // getLibraryObject() => oracle.ifs.beans.LibraryObject
  oracle.ifs.beans.LibraryObject getLibraryObject() throws IfsException;
  // setLibraryObject(oracle.ifs.beans.LibraryObject object) => void
  void setLibraryObject(oracle.ifs.beans.LibraryObject object) throws IfsException;
  // getAttributeNames() => java.lang.String []
  java.lang.String [] getAttributeNames() throws IfsException;
  // setAttributeNames(java.lang.String [] object) => void
  void setAttributeNames(java.lang.String [] object) throws IfsException;
}

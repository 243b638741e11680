/*
 * Holds a LibrarySession, a Long id and a PublicObject through getter and setter pairs, each able
 * to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * It mirrors DoesPublicObjectExistByIdContext, with a PublicObject pair where that context has a
 * boolean result. Unlike the boolean, the PublicObject can be null.
 */
public interface FindPublicObjectByIdContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getId() => java.lang.Long
  java.lang.Long getId() throws IfsException;
  // setId(java.lang.Long object) => void
  void setId(java.lang.Long object) throws IfsException;
  // getPublicObject() => oracle.ifs.beans.PublicObject
  oracle.ifs.beans.PublicObject getPublicObject() throws IfsException;
  // setPublicObject(oracle.ifs.beans.PublicObject object) => void
  void setPublicObject(oracle.ifs.beans.PublicObject object) throws IfsException;
}

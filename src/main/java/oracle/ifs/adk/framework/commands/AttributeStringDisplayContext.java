/*
 * Carries a LibraryObject, an AttributeValue array, a names-only flag, a LibrarySession, a
 * StringBuffer display buffer and a second boolean flag, each with a getter and setter able to
 * throw IfsException. The buffer is a mutable StringBuffer, so any code holding the same instance
 * sees text appended to it through this context.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Both boolean flags are primitives and have no null state, while nothing in the interface keeps
 * the array or object values from being null.
 */
public interface AttributeStringDisplayContext extends CommandContext
{
  // getNamesOnly() => boolean
  boolean getNamesOnly() throws IfsException;
  // setNamesOnly(boolean object) => void
  void setNamesOnly(boolean object) throws IfsException;
  // getLibraryObject() => oracle.ifs.beans.LibraryObject
  oracle.ifs.beans.LibraryObject getLibraryObject() throws IfsException;
  // setLibraryObject(oracle.ifs.beans.LibraryObject object) => void
  void setLibraryObject(oracle.ifs.beans.LibraryObject object) throws IfsException;
  // getAttributes() => oracle.ifs.common.AttributeValue []
  oracle.ifs.common.AttributeValue [] getAttributes() throws IfsException;
  // setAttributes(oracle.ifs.common.AttributeValue [] object) => void
  void setAttributes(oracle.ifs.common.AttributeValue [] object) throws IfsException;
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getDisplayBuffer() => java.lang.StringBuffer
  java.lang.StringBuffer getDisplayBuffer() throws IfsException;
  // setDisplayBuffer(java.lang.StringBuffer object) => void
  void setDisplayBuffer(java.lang.StringBuffer object) throws IfsException;
  // getIsObfuscated() => boolean
  boolean getIsObfuscated() throws IfsException;
  // setIsObfuscated(boolean object) => void
  void setIsObfuscated(boolean object) throws IfsException;
}

/*
 * Holds a LibrarySession, a name string and a Format through getter and setter pairs, each able to
 * throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * It has the same layout as DetermineParserContext, with a Format pair in place of the Parser
 * pair.
 */
public interface DetermineFormatContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getName() => java.lang.String
  java.lang.String getName() throws IfsException;
  // setName(java.lang.String object) => void
  void setName(java.lang.String object) throws IfsException;
  // getFormat() => oracle.ifs.beans.Format
  oracle.ifs.beans.Format getFormat() throws IfsException;
  // setFormat(oracle.ifs.beans.Format object) => void
  void setFormat(oracle.ifs.beans.Format object) throws IfsException;
}

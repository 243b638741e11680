/*
 * Holds a LibrarySession, a name string and a Parser from the parsers package through getter and
 * setter pairs, each able to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Apart from the Parser pair, its members match DetermineFormatContext one for one.
 */
public interface DetermineParserContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getName() => java.lang.String
  java.lang.String getName() throws IfsException;
  // setName(java.lang.String object) => void
  void setName(java.lang.String object) throws IfsException;
  // getParser() => oracle.ifs.beans.parsers.Parser
  oracle.ifs.beans.parsers.Parser getParser() throws IfsException;
  // setParser(oracle.ifs.beans.parsers.Parser object) => void
  void setParser(oracle.ifs.beans.parsers.Parser object) throws IfsException;
}

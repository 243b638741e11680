/*
 * Holds a LibrarySession, a VersionSeries and a PublicObject through getter and setter pairs, each
 * able to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * A VersionSeries and a PublicObject can both be held, and nothing in the interface enforces that
 * they refer to the same object or that both are set.
 */
public interface CheckOutContext extends CommandContext
{
  // getLibrarySession() => oracle.ifs.beans.LibrarySession
  oracle.ifs.beans.LibrarySession getLibrarySession() throws IfsException;
  // setLibrarySession(oracle.ifs.beans.LibrarySession object) => void
  void setLibrarySession(oracle.ifs.beans.LibrarySession object) throws IfsException;
  // getVersionSeries() => oracle.ifs.beans.VersionSeries
  oracle.ifs.beans.VersionSeries getVersionSeries() throws IfsException;
  // setVersionSeries(oracle.ifs.beans.VersionSeries object) => void
  void setVersionSeries(oracle.ifs.beans.VersionSeries object) throws IfsException;
  // getPublicObject() => oracle.ifs.beans.PublicObject
  oracle.ifs.beans.PublicObject getPublicObject() throws IfsException;
  // setPublicObject(oracle.ifs.beans.PublicObject object) => void
  void setPublicObject(oracle.ifs.beans.PublicObject object) throws IfsException;
}

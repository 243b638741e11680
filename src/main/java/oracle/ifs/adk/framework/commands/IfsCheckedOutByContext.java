/*
 * Carries the input and the result of a checked-out-by query. The session and series go in,
 * through the constructor or the setters. IfsCheckedOutByCommand then fills the reservor with the
 * user holding the series' reservation. The getters return stored references unchanged. clear
 * nulls all three fields before the parent's clear, so the object can be reused.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

public class IfsCheckedOutByContext
  extends IfsCommandContext
  implements CheckedOutByContext
{
  private LibrarySession m_Session;
  private VersionSeries m_VersionSeries;
  /**
   * Result field: null before the command runs, after clear, and whenever the series has no
   * reservor. A null therefore does not by itself show that the command has run.
   */
  private DirectoryUser m_Reservor;

  public IfsCheckedOutByContext()
    throws IfsException
  { super(); }

  public IfsCheckedOutByContext(LibrarySession session,
                                VersionSeries vs)
    throws IfsException
  { super();
    m_Session = session;
    m_VersionSeries = vs; }

  /**
   * Clearing the reservor keeps a reused context from reporting the previous series' holder.
   */
  public void
  clear() 
  { m_Session = null;
    m_VersionSeries = null;
    m_Reservor = null;
    super.clear(); }

  public LibrarySession
  getLibrarySession()
    throws IfsException
  { return m_Session; }

  public void
  setLibrarySession(LibrarySession session)
    throws IfsException
  { m_Session = session; }

  public VersionSeries
  getVersionSeries()
    throws IfsException
  { return m_VersionSeries; }

  public void
  setVersionSeries(VersionSeries vs)
    throws IfsException
  { m_VersionSeries = vs; }

  public DirectoryUser
  getReservor()
    throws IfsException
  { return m_Reservor; }

  public void
  setReservor(DirectoryUser user)
    throws IfsException
  { m_Reservor = user; }
}

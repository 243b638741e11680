/*
 * Holds the library session and version series that a cancel-check-out operation works on. Both
 * values come either from the two-argument constructor or from the setters. The getters return
 * them exactly as stored, with no checks. clear resets both to null before calling the parent's
 * clear, so the same object can be filled again for a later run.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

public class IfsCancelCheckOutContext
  extends IfsCommandContext
  implements CancelCheckOutContext
{
  private LibrarySession m_Session;
  private VersionSeries m_VersionSeries;

  public IfsCancelCheckOutContext()
    throws IfsException
  { super(); }

  public IfsCancelCheckOutContext(LibrarySession session,
                                  VersionSeries vs)
    throws IfsException
  { super();
    m_Session = session;
    m_VersionSeries = vs; }

  public void
  clear() 
  { m_Session = null;
    m_VersionSeries = null;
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
}

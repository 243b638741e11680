/*
 * Holds the library session and version series for a check-out, plus a public object slot that
 * only the setter fills. The two-argument constructor sets the session and series and leaves the
 * public object null. IfsCheckOutCommand reads the session and series from this context and
 * rejects either one when it is null. clear resets all three fields before the parent's clear, so
 * a reused context starts empty.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

public class IfsCheckOutContext
  extends IfsCommandContext
  implements CheckOutContext
{
  private LibrarySession m_Session;
  private VersionSeries m_VersionSeries;
  /**
   * Neither constructor sets this field, so it stays null until setPublicObject is called.
   */
  private PublicObject m_PublicObject;

  public IfsCheckOutContext()
    throws IfsException
  { super(); }

  public IfsCheckOutContext(LibrarySession session,
                            VersionSeries vs)
    throws IfsException
  { super();
    m_Session = session;
    m_VersionSeries = vs; }

  /**
   * The public object is included so a value set for one run does not remain for the next.
   */
  public void
  clear() 
  { m_Session = null;
    m_VersionSeries = null;
    m_PublicObject = null;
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

  public PublicObject
  getPublicObject()
    throws IfsException
  { return m_PublicObject; }

  public void
  setPublicObject(PublicObject po)
    throws IfsException
  { m_PublicObject = po; }
}

/*
 * Holds what a check-in needs: the library session, the version series and an optional comment.
 * The values come from the three-argument constructor or the setters. IfsCheckInCommand requires
 * the session and series, and it builds a default comment when none is given. clear nulls all
 * three before the parent's clear, so the object can be reused.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

public class IfsCheckInContext
  extends IfsCommandContext
  implements CheckInContext
{
  private LibrarySession m_Session;
  private VersionSeries m_VersionSeries;
  /**
   * May be null; IfsCheckInCommand then substitutes "checked in by " plus the current user's
   * distinguished name.
   */
  private String m_CheckInComment;

  public IfsCheckInContext()
    throws IfsException
  { super(); }

  public IfsCheckInContext(LibrarySession session,
                           VersionSeries vs,
                           String comment)
    throws IfsException
  { super();
    m_Session = session;
    m_VersionSeries = vs;
    m_CheckInComment = comment; }

  /**
   * The comment is cleared too, so a reused context falls back to the generated comment unless a
   * new one is set.
   */
  public void
  clear() 
  { m_Session = null;
    m_VersionSeries = null;
    m_CheckInComment = null;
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

  public String
  getCheckInComment()
    throws IfsException
  { return m_CheckInComment; }

  public void
  setCheckInComment(String comment)
    throws IfsException
  { m_CheckInComment = comment; }
}

/*
 * Checks out a version series by reserving its next version, with a note naming the current user.
 * The check-out is refused with error 68031, naming the resolved public object, when the series
 * already has a reservor. The session and series must both be set, or error 68051 is raised. Any
 * context that is not a CheckOutContext goes to the parent execute.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

public class IfsCheckOutCommand
  extends IfsCommand
{
  protected void
  execute(CommandContext context)
    throws IfsException
  { if (context instanceof CheckOutContext)
    execute((CheckOutContext)context);
    else
    super.execute(context); }

  protected void
  execute(CheckOutContext context)
    throws IfsException
  { LibrarySession session = null;
    VersionSeries vs = null;
    
    session = context.getLibrarySession();
    vs = context.getVersionSeries();

    if (session == null || vs == null)
    throw new IfsException(68051);

    DirectoryUser reservedUser = vs.getReservor();

    if (reservedUser != null)
    { String poName = vs.getResolvedPublicObject().getName();
      throw new IfsException(68031, new Object[ ]
      { poName }); }

    // The session is used only to find the current user's distinguished name for the reservation
    // text.
    String currUser = session.getDirectoryUser().getDistinguishedName();

    // The reservation comment reads "checked out by " followed by that distinguished name; the
    // first argument to reserveNext is passed as null.
    vs.reserveNext(null, new StringBuffer()
      .append("checked out by ").append(currUser).toString()); }

  public CommandContext
  createCommandContext()
    throws IfsException
  { return(new IfsCheckOutContext()); }
}

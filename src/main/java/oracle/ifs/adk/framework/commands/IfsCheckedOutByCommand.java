/*
 * Finds who holds the reservation on a version series and stores that DirectoryUser in the
 * context's reservor field. The session and series are both required, or error 68051 is raised.
 * Any context that is not a CheckedOutByContext goes to the parent execute.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

public class IfsCheckedOutByCommand
  extends IfsCommand
{
  protected void
  execute(CommandContext context)
    throws IfsException
  { if (context instanceof CheckedOutByContext)
    execute((CheckedOutByContext)context);
    else
    super.execute(context); }

  protected void
  execute(CheckedOutByContext context)
    throws IfsException
  { LibrarySession session = null;
    VersionSeries vs = null;
    DirectoryUser reservor = null;

    session = context.getLibrarySession();
    vs = context.getVersionSeries();

    if (session == null || vs == null)
    throw new IfsException(68051);

    reservor = vs.getReservor();

    // A null from getReservor is stored unchanged. IfsCheckOutCommand treats the same null as
    // permission to reserve, so callers can read null here as "no holder".
    context.setReservor(reservor); }

  public CommandContext
  createCommandContext()
    throws IfsException
  { return(new IfsCheckedOutByContext()); }
}

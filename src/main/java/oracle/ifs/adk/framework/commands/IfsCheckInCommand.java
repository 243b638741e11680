/*
 * Checks in a version series by creating a new version inside a transaction. Before doing so, it
 * confirms through a nested is-checked-out command that the series is checked out.
 * populateNestedCommands looks up that nested command from the invoker and builds a context pool
 * for it. If that lookup never happened, getIsCheckedOutCommand creates both on demand. Each check
 * borrows a context from the pool and hands it back in a finally block. The new version's
 * description carries a revision comment, either the one supplied in the context or one built from
 * the current user's distinguished name.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.beans.VersionDescription;
import oracle.ifs.beans.VersionDescriptionDefinition;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

public class IfsCheckInCommand
  extends IfsCommand
{
  /**
   * Nested command and its context pool are always set together, in populateNestedCommands or in
   * getIsCheckedOutCommand, so the pool always matches the command.
   */
  private IfsIsCheckedOutCommand m_IsCheckedOutCommand;
  private CommandContextPool m_IsCheckedOutContextPool;

  public void
  populateNestedCommands(CommandInvoker invoker)
    throws IfsException
  { m_IsCheckedOutCommand = (IfsIsCheckedOutCommand)invoker.
    getCommand("ORACLE.IFS.ADK.IsCheckedOutCommand");

    m_IsCheckedOutContextPool = new CommandContextPool(m_IsCheckedOutCommand); }

  protected void
  execute(CommandContext context)
    throws IfsException
  { if (context instanceof CheckInContext)
    execute((CheckInContext)context);
    else
    super.execute(context); }

  protected void
  execute(CheckInContext context)
    throws IfsException
  { LibrarySession session = null;
    VersionSeries vs = null;
    String comment = null;

    session = context.getLibrarySession();
    vs = context.getVersionSeries();
    comment = context.getCheckInComment();

    // A missing session or series fails with error 68051 before any other work is done.
    if (session == null || vs == null)
    throw new IfsException(68051);

    // The name is read first so it can be placed in error 68032; getResolvedPublicObject is
    // therefore called on every check-in, including successful ones.
    String poName = vs.getResolvedPublicObject().getName();

    boolean isCheckedOut = runIsCheckedOutCommand(session, vs);

    if (!isCheckedOut)
    throw new IfsException(68032, new Object[ ]
    { poName });
    Transaction transaction = null;

    try
    {
      transaction = session.beginTransaction();

      // Without a caller-supplied comment, the revision comment becomes "checked in by " followed
      // by the user's distinguished name.
      if (comment == null)
      { String currUser =
          session.getDirectoryUser().getDistinguishedName();
        comment = (new StringBuffer()).append
          ("checked in by ").append(currUser).toString(); }

      Family family = vs.getFamily();

      VersionDescriptionDefinition vdd =
        new VersionDescriptionDefinition(session);

      vdd.setAttribute("REVISIONCOMMENT",
                       AttributeValue.newAttributeValue(comment));

      // The version description is secured by the series' family, the same family that secures the
      // new public object below.
      vdd.setSecuringPublicObject(family);

      PublicObject ppo = vs.getPendingPublicObject();

      // With no pending public object, the definition is marked with setNewVersionBasedOn(true),
      // and the public object of the created version is also secured by the family. With a pending
      // object, newVersion is called without either step.
      if (ppo == null)
      { vdd.setNewVersionBasedOn(true);

        VersionDescription vd = vs.newVersion(vdd);
        PublicObject newpo = vd.getPublicObject();

        newpo.setSecuringPublicObject(family); }

      else
      { vs.newVersion(vdd); }

      session.completeTransaction(transaction);
      // Clearing the reference after completion tells the finally block that nothing is left to
      // abort.
      transaction = null; }

    catch (IfsException e)
    { session.abortTransaction(transaction,e);
      transaction = null;
      throw e; }

    finally
    { if (transaction != null)
      try
      { session.abortTransaction(transaction);
        transaction = null; }
      catch (IfsException e)
      { session.completeTransaction(transaction);
        transaction = null; } } }

  public CommandContext
  createCommandContext()
    throws IfsException
  { return(new IfsCheckInContext()); }

  /**
   * Returns whatever the nested command stored as its result in the borrowed context.
   */
  protected boolean
  runIsCheckedOutCommand(LibrarySession session, VersionSeries vs)
    throws IfsException
  { IfsIsCheckedOutCommand command;
    IsCheckedOutContext context;
    boolean isCheckedOut = false;

    // Calling the getter before using the pool ensures the pool exists, because the getter creates
    // it together with the command when neither was set by populateNestedCommands.
    command = getIsCheckedOutCommand();
    context = (IsCheckedOutContext)
      m_IsCheckedOutContextPool.getCommandContext();

    try
    { context.setLibrarySession(session);
      context.setVersionSeries(vs);
      command.run(context);
      isCheckedOut = context.getResults(); }

    finally
    { m_IsCheckedOutContextPool.returnCommandContext(context); }

    return(isCheckedOut); }

  protected IfsIsCheckedOutCommand
  getIsCheckedOutCommand()
    throws IfsException
  { if (m_IsCheckedOutCommand == null)
    { m_IsCheckedOutCommand = new IfsIsCheckedOutCommand();
      m_IsCheckedOutContextPool = new CommandContextPool(m_IsCheckedOutCommand); }
    return(m_IsCheckedOutCommand); }
}

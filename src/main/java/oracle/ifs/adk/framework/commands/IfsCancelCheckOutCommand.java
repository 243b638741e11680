package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

/**
 * IfsCancelCheckOutCommand is an implementation of the CancelCheckOutCommand interface.
*/

public class IfsCancelCheckOutCommand extends IfsCommand 
{

  // Private data
  private IfsIsCheckedOutCommand m_IsCheckedOutCommand;
  private CommandContextPool m_IsCheckedOutContextPool;
  
  private IfsCheckedOutByCommand m_CheckedOutByCommand;
  private CommandContextPool m_CheckedOutByContextPool;
  
  private IfsGetCurrentUserCommand m_GetCurrentUserCommand;
  private CommandContextPool m_GetCurrentUserContextPool;




  /**
   * populateNestedCommands
   *
   * @param invoker CommandInvoker.
   * @throws IfsException.
   */
  public void populateNestedCommands(CommandInvoker invoker) throws IfsException
  {
    // Nested commands are looked up by name, and each pool is built for the command instance it
    // serves. If this is never called, the getters below create both lazily.
    m_CheckedOutByCommand = (IfsCheckedOutByCommand)invoker.getCommand("ORACLE.IFS.ADK.CheckedOutByCommand");
  
    m_GetCurrentUserCommand = (IfsGetCurrentUserCommand)invoker.getCommand("ORACLE.IFS.ADK.GetCurrentUserCommand");

    m_CheckedOutByContextPool = new CommandContextPool(m_CheckedOutByCommand);
    m_GetCurrentUserContextPool = new CommandContextPool(m_GetCurrentUserCommand);

  }
  
  /**
   * execute (convenience method for browsing classes with use of Polymorphism)
   *
   * @throws IfsException
   */    
  protected void execute(CommandContext context) throws IfsException
  {
    if (context instanceof CancelCheckOutContext)
    {       
      execute((CancelCheckOutContext)context);
    }
    else
    {
      super.execute(context);
    }

  }
    

  /**
   * Execute (Entry point)
   *
   * @throws IfsException
   */    
  protected void execute(CancelCheckOutContext context) throws IfsException
  {
    LibrarySession session = context.getLibrarySession();
    VersionSeries vs = context.getVersionSeries();

    if ((session == null) || (vs == null))
    {
      throw new IfsException(68051);
    }

    // The name is read up front so both error paths can report it.
    String poName = vs.getResolvedPublicObject().getName();

    // The only reasons that you cannot cancel a check out are:
    //
    //  1: Nobody has a reservation
    //  2: Somebody else has the reservation


    // Only get the reservor
    DirectoryUser reservor = runCheckedOutByCommand (session, vs);
    // A null reservor means there is no reservation to cancel.
    if (reservor == null)
    {
      // cannot cancel a check out if no one owns it.
      throw new IfsException(68032, new Object[] {poName});
    }

    DirectoryUser currUser = runGetCurrentUserCommand(session);
    // Only the current reservor may cancel, compared with LibraryObject.equals; the error reports
    // the reservor's distinguished name.
    if (!currUser.equals(reservor))
    {
      String reservorName = reservor.getDistinguishedName();
      throw new IfsException(68033, new Object[] {poName, reservorName});
    }
    

    // Ok, get the pending object and unreserve the *beast*
    PublicObject ppo = vs.getPendingPublicObject();
    
    // The pending object is captured before unReserve and freed only after unReserve returns; if
    // unReserve throws, it is not freed.
    vs.unReserve();

    // free pending po if it existed.
    if (ppo != null)
    {
      ppo.free();
    }

  }
  

  /**
   * CreateCommandContext
   *
   * @throws IfsException
   */
  public CommandContext createCommandContext() throws IfsException
  {
    return new IfsCancelCheckOutContext();
  }



  /**
   * runCheckedOutBy
   * 
   * @param session LibrarySession.
   * @param vs VersionSeries.
   * throws IfsException
   */
  protected DirectoryUser runCheckedOutByCommand(LibrarySession session, VersionSeries vs) throws IfsException
  {
    IfsCheckedOutByCommand command = getCheckedOutByCommand();
    // The borrowed context always goes back to the pool in finally, even when run throws. The
    // result is read before that return.
    CheckedOutByContext context = (CheckedOutByContext) m_CheckedOutByContextPool.getCommandContext();

    DirectoryUser reservor = null;

    try
    {
      context.setLibrarySession(session);
      context.setVersionSeries(vs);
      command.run(context);
      reservor = context.getReservor();
    }
    finally
    {
      m_CheckedOutByContextPool.returnCommandContext(context);
    }

    return reservor;
  }



  /**
   * GetCheckedOutByCommand
   *
   * @throws IfsException
   */
  protected IfsCheckedOutByCommand getCheckedOutByCommand() throws IfsException
  {

    // Small method just to streamline acquisition of nested command
    if (m_CheckedOutByCommand == null)
    {
      // Creates a default command and replaces the pool with one bound to it, so pool and command
      // stay paired.
      m_CheckedOutByCommand = new IfsCheckedOutByCommand();
      m_CheckedOutByContextPool = new CommandContextPool(m_CheckedOutByCommand);
    }
 
    return m_CheckedOutByCommand;
  }


  /**
   * runGetCurrentUser 
   * 
   * @param session LibrarySession.
   * throws IfsException
   */
  protected DirectoryUser runGetCurrentUserCommand(LibrarySession session) throws IfsException
  {
    IfsGetCurrentUserCommand command = getGetCurrentUserCommand();
    // The pooled context is returned in finally whether or not the nested command succeeds.
    GetCurrentUserContext context = (GetCurrentUserContext) m_GetCurrentUserContextPool.getCommandContext();

    DirectoryUser user = null;
    
    try
    {
      context.setLibrarySession(session);
      command.run(context);
      user = context.getUser();
    }
    finally
    {
      m_GetCurrentUserContextPool.returnCommandContext(context);
    }

    return user;
  }



  /**
   * GetGetCurrentUserCommand
   *
   * @throws IfsException
   */
  protected IfsGetCurrentUserCommand getGetCurrentUserCommand() throws IfsException
  {

    // Small method just to streamline acquisition of nested command
    if (m_GetCurrentUserCommand == null)
    {
      // Creates a default command and replaces the pool with one bound to it, so pool and command
      // stay paired.
      m_GetCurrentUserCommand = new IfsGetCurrentUserCommand();
      m_GetCurrentUserContextPool = new CommandContextPool(m_GetCurrentUserCommand);
    }
 
    return m_GetCurrentUserCommand;
  }

}

package oracle.ifs.adk.framework.commands;

import java.io.InputStream;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * This default command creates a Document from the information in a
 * CreateDocumentContext.
 */
public class IfsCreateDocumentCommand extends IfsCommand
{
  /* Command to determine the ACL */
  private IfsDetermineAclCommand m_DetermineAclCommand;

  /**
   * Each pool is built around the command it serves and is always replaced together with that
   * command.
   */
  private CommandContextPool m_DetermineAclContextPool;

  /* Command to determine the Format */
  private IfsDetermineFormatCommand m_DetermineFormatCommand;

  /**
   * Built around the format command and replaced with it, like the ACL pool.
   */
  private CommandContextPool m_DetermineFormatContextPool;

  /* Command to handle versioning for public objects. */
  private IfsHandlePublicObjectVersioningCommand m_HandlePOVersioningCommand;

  /**
   * Built around the versioning command and replaced with it, like the other pools.
   */
  private CommandContextPool m_HandlePOVersioningContextPool;

  /**
   * This method obtains all nested commands used by this command from the
   * invoker and creates their context pools.
   *
   * @param invoker invoker to obtain the commands from.
   * @exception IfsException if a nested command cannot be obtained.
   */
  public void populateNestedCommands(CommandInvoker invoker)
          throws IfsException
  {
    // Obtain the commands that this command internally uses.
    m_DetermineAclCommand = (IfsDetermineAclCommand)invoker.getCommand(
            "ORACLE.IFS.ADK.DetermineAclCommand");

    // Commands from the invoker replace any defaults created lazily by the getters.
    m_DetermineFormatCommand = (IfsDetermineFormatCommand)invoker.getCommand(
            "ORACLE.IFS.ADK.DetermineFormatCommand");

    // Obtain the command that handles versioning of a public object
    m_HandlePOVersioningCommand =
            (IfsHandlePublicObjectVersioningCommand)invoker.getCommand(
            "ORACLE.IFS.ADK.HandlePublicObjectVersioningCommand");

    // Create the command context pools for the commands we depend upon.
    m_DetermineAclContextPool = new CommandContextPool(m_DetermineAclCommand);
    m_DetermineFormatContextPool = new CommandContextPool(
            m_DetermineFormatCommand);
    // The pools are rebuilt after all three commands have been obtained, so each pool wraps the
    // command now held.
    m_HandlePOVersioningContextPool = new CommandContextPool(
            m_HandlePOVersioningCommand);
  } // populateNestedCommands


  /**
   * This method overrides the base implementation in order to ensure that the
   * CreateDocument context is properly executed
   *
   * @param context the command context to run this command. It may not be null.
   * @exception IfsException if the context fails to run this command
   * @see IfsCommand#execute
   */
  protected void execute(CommandContext context)
      throws IfsException
  {
    // Only a CreateDocumentContext creates a document; any other context goes to the base
    // behaviour.
    if (context instanceof CreateDocumentContext)
    {
      execute((CreateDocumentContext)context);
    }
    else
    {
      super.execute(context);
    }
  } // execute

  /**
   * This guy does the work for the Create Document
   * @param ctx the create document context
   * @see IfsCommand#execute
   * @exception IfsException if the context fails to run this command
   */
  protected void execute(CreateDocumentContext ctx)
          throws IfsException
  {

    LibrarySession session = ctx.getLibrarySession();
    String name  = ctx.getName();
    InputStream stream  = ctx.getContentStream();
    Folder folder  = ctx.getFolder();
    // The ACL is optional. It is only passed to the ACL command as the default.
    AccessControlList acl = ctx.getAcl();

    // The session, name, stream and folder are all required; a null ACL does not stop creation.
    if (session != null && name != null && stream != null &&
            folder != null)
    {
      // The stream is only referenced by the definition; nothing in this command reads or closes
      // it.
      DocumentDefinition def = new DocumentDefinition(session);
      def.setName(name);
      def.setContentStream(stream);

      // The format is chosen from the name alone. It is set before the ACL command runs, so that
      // command sees a definition that already has its name, content and format.
      Format ff = runDetermineFormatCommand(session, name);
      def.setFormat(ff);

      AccessControlList dacl = runDetermineAclCommand(session, acl, folder, name, def);
      // A null result leaves the ACL attribute unset, so the created document gets whatever ACL
      // creation gives it by default.
      if (dacl != null)
        def.setAttributeByUpperCaseName("ACL",
                                        AttributeValue.newAttributeValue(dacl));

      // The document is never added to the folder here; the folder reaches only the ACL and
      // versioning commands.
      Document doc = (Document)session.createPublicObject(def);
      runHandlePOVersioningCommand(session, doc, folder);
      // The result is stored on the context for the caller and is cleared with the context.
      ctx.setDocument(doc);
    }
    else
    {
      // Thrown when the session, name, stream or folder is null, before anything is created.
      throw new IfsException(68051);
    }
  }// execute

  /**
   * Overrides the base implementation to ensure that the IfsCreateDocumentContext is
   * created by default when invoked.
   *
   * @return a new CommandContext
   * @exception IfsException if anything goes wrong creating the context
   */
  public CommandContext createCommandContext()
          throws IfsException
  {
    return new IfsCreateDocumentContext();
  } // createCommandContext

  /**
   * This helper method performs the execution of the
   * DetermineAclCommand.
   *
   * @param session the library session.
   * @param acl the ACL.
   * @param folder the parent folder.
   * @param name the name of the object.
   * @param lodef the definition of the object.
   * @return AccessControlList the ACL of the Public Object
   * @see IfsDetermineAclCommand#run(CommandContext)
   * @exception IfsException if any error occurs.
   */
  protected AccessControlList
          runDetermineAclCommand(LibrarySession session,
                                 AccessControlList acl,
                                 Folder folder,
                                 String name,
                                 LibraryObjectDefinition lodef)
          throws IfsException

  {
    // This command will determine the Acl to set on the
    // create document.
    IfsDetermineAclCommand command = getDetermineAclCommand();

    // The getter runs first because it creates this pool when the command was not populated.
    DetermineAclContext context = (DetermineAclContext) m_DetermineAclContextPool.getCommandContext();
    // Stays null if the command yields no ACL; the caller then leaves the ACL unset.
    AccessControlList determinedAcl = null;

    try
    {
      context.setLibrarySession(session);
      context.setDefaultAcl(acl);
      context.setParentFolder(folder);
      context.setLibraryObjectDefinition(lodef);
      context.setName(name);

      command.run(context);
      determinedAcl = context.getDeterminedAcl();
   }
    finally
    {
      // The context is returned even when the command throws. It must not be used after this.
      m_DetermineAclContextPool.returnCommandContext(context);
    }
    return determinedAcl;
  } // runDetermineAclCommand

  /**
   * Returns the <code>IfsDetermineAclCommand</code> command object.
   * This method will create the command and its context pool if none
   * has been set.
   * @return the <code>IfsDetermineAclCommand</code>
   * @exception IfsException if the command fails to be created.
   */
  protected IfsDetermineAclCommand
          getDetermineAclCommand()
          throws IfsException
  {
    if (m_DetermineAclCommand == null)
    {
      m_DetermineAclCommand = new IfsDetermineAclCommand();
      m_DetermineAclContextPool = new CommandContextPool(m_DetermineAclCommand);
    }
    return m_DetermineAclCommand;
  } // getDetermineAclCommand


  /**
   * This helper method performs the execution of the
   * DetermineFormatCommand.
   *
   * @param session the library session.
   * @param filename the name of the file
   * @return Format the format of the Public Object
   * @see IfsDetermineFormatCommand#run
   * @exception IfsException if any error occurs.
   */
  protected Format runDetermineFormatCommand(LibrarySession session, String filename)
          throws IfsException
  {
    // This command will determine the format to set on the
    // create document.
    IfsDetermineFormatCommand command = getDetermineFormatCommand();

    DetermineFormatContext context =
            (DetermineFormatContext) m_DetermineFormatContextPool.getCommandContext();
    // May come back null, in which case the definition's format is set to null.
    Format ff= null;
    try
    {
      context.setLibrarySession(session);
      context.setName(filename);

      command.run(context);
      ff = context.getFormat();
    }
    finally
    {
      // Returned to the pool on every path, including failures.
      m_DetermineFormatContextPool.returnCommandContext(context);
    }
    return ff;
  } // runDetermineFormatCommand

  /**
   * Returns the <code>IfsDetermineFormatCommand</code> command object.
   * This method will create the command and its context pool if none
   * has been set.
   * @return the <code>IfsDetermineFormatCommand</code>
   * @exception IfsException if the command fails to be created.
   */
  protected IfsDetermineFormatCommand
          getDetermineFormatCommand()
          throws IfsException
  {
    // This is the fallback when populateNestedCommands was never called. The command and its pool
    // are created together.
    if (m_DetermineFormatCommand == null)
    {
      m_DetermineFormatCommand = new IfsDetermineFormatCommand();
      m_DetermineFormatContextPool =
              new CommandContextPool(m_DetermineFormatCommand);
    }
    return m_DetermineFormatCommand;
  } // getDetermineFormatCommand


  /**
   * This helper method performs the execution of the
   * HandlePOVersioningCommand.
   *
   * @param session the library session.
   * @param po the newly created public object
   * @param folder the parent folder.
   * @see IfsHandlePublicObjectVersioningCommand#run
   * @exception IfsException if any error occurs.
   */
  protected void runHandlePOVersioningCommand(LibrarySession session,
                                              PublicObject po,
                                              Folder folder)
          throws IfsException
  {
    // This command handles the versioning of the public object
    // in the parent folder.
    IfsHandlePublicObjectVersioningCommand command = getHandlePOVersioningCommand();

    // This pool exists because the getter above has already run.
    HandlePublicObjectVersioningContext context = (HandlePublicObjectVersioningContext) m_HandlePOVersioningContextPool.getCommandContext();

    try
    {
      context.setLibrarySession(session);
      context.setPublicObject(po);
      context.setFolder(folder);
      // The check-in comment is cleared explicitly, so a pooled context never carries one over
      // from an earlier use.
      context.setCheckInComment(null);
      command.run(context);
    }
    finally
    {
      m_HandlePOVersioningContextPool.returnCommandContext(context);
    }
  } // runHandlePOVersioningCommand

  /**
   * Returns the <code>IfsHandlePublicObjectVersioningCommand</code> command object.
   * This method will create the command and its context pool if none
   * has been set.
   * @return the <code>IfsHandlePublicObjectVersioningCommand</code>
   * @exception IfsException if the command fails to be created.
   */
  protected IfsHandlePublicObjectVersioningCommand
          getHandlePOVersioningCommand()
          throws IfsException
  {
    // This is the fallback when populateNestedCommands was never called. The command and its pool
    // are created together.
    if (m_HandlePOVersioningCommand == null)
    {
      m_HandlePOVersioningCommand =
              new IfsHandlePublicObjectVersioningCommand();
      m_HandlePOVersioningContextPool =
              new CommandContextPool(m_HandlePOVersioningCommand);
    }
    return m_HandlePOVersioningCommand;
  } // getHandlePOVersioningCommand
} // IfsCreateDocumentCommand

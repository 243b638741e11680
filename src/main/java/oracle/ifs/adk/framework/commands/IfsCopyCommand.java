package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.adk.resources.AdkResources;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Transaction;

/**
 * <P>The default Copy Command.  This command can be run with the default
 * CopyContext, or a custom one.</P>
 */
public class IfsCopyCommand extends IfsCommand
{
  protected IfsDetermineAclCommand m_DetermineAclCommand;
  protected CommandContextPool m_DetermineAclContextPool;
  protected IfsHandlePublicObjectVersioningCommand m_HandlePublicObjectVersioningCommand;
  protected CommandContextPool m_HandlePublicObjectVersioningContextPool;

  /**
   * Creates a new {@link IfsCopyCommand}.
   * @see IfsCommand#IfsCommand
   */
  public IfsCopyCommand()
  {
    super();
  } // IfsCopyCommand

  /**
   * This method overrides the base implementation so that a CopyContext is
   * run by this command; other contexts go to the base implementation.
   *
   * @param context the command context to run this command. It may not be null.
   * @throws IfsException if the context fails to run this command
   * @see IfsCommand#execute
   */
  protected void execute(CommandContext context)
      throws IfsException
  {
    // Only a CopyContext gets the copy logic; any other context type falls through to the base
    // behaviour unchanged.
    if (context instanceof CopyContext)
    {
      execute((CopyContext)context);
    }
    else
    {
      super.execute(context);
    }
  } // execute

  /**
   * Run this command with the specified command context. This command will
   * throw an exception if all of the following do not resolve to non null values:
   *
   * <ul>
   * <li>LibrarySession</li>
   * <li>PublicObject</li>
   * <li>Folder(destination)</li>
   * </ul>
   *
   * @param context the command context to run this command. It may not be null.
   * @throws IfsException if the context fails to run this command
   * @see IfsCommand#execute
   */
  protected void execute(CopyContext context) throws IfsException
  {
    // The new name and the overwrite flag are not checked here; only the session, the destination
    // folder and the source must be non-null.
    LibrarySession session = context.getLibrarySession();
    Folder destParentFolder = context.getDestinationParentFolder();
    String newName = context.getNewName();
    PublicObject srcPO = context.getSourcePublicObject();
    boolean shouldOverwrite = context.getOverwriteFlag();

    if ((session != null)
            && (destParentFolder != null)
            && (srcPO != null))
    {
      // One resolver is created per execution and shared by every recursive copy of folder
      // contents.
      FolderPathResolver fpr = new FolderPathResolver(session);
      copy(session, fpr, srcPO, destParentFolder, newName,
              shouldOverwrite);
    }
    else
    {
      // Thrown when the session, the destination folder or the source is null, before any
      // transaction is started.
      throw new IfsException(68051);
    }
  } // execute

  /**
   * Copies the source object to the destination folder, renaming to newName
   * using shouldOverwrite as necessary if the destination folder
   * contains an object named newName.
   *
   * @param     session the session to work in
   * @param     fpr the folder path resolver
   * @param     srcPO the public object to copy
   * @param     destParentFolder the parent folder
   * @param     newName the new name to use for the destination object
   * @param     shouldOverwrite if true, and the destination folder contains an
   *            object named newName, that object is overwritten; otherwise
   *            the copy gets a generated "Copy of" name.
   * @exception IfsException if a folder and a non-folder share the name.
   * @exception IfsException if there is a problem during the copy.
   */
  protected void copy(LibrarySession session, FolderPathResolver fpr,
                      PublicObject srcPO, Folder destParentFolder,
                      String newName, boolean shouldOverwrite)
          throws IfsException
  {
    Transaction t = null;
    PublicObject newPO = null;

    //If srcPO is a Family, resolve srcPO to appropriate public object.
    if (srcPO instanceof Family)
    {
      // A Family is swapped for its resolved object before the transaction and before the folder
      // or non-folder checks, so everything below acts on the resolved object and never on the
      // Family itself.
      srcPO = srcPO.getResolvedPublicObject();
    }
    try
    {
      // Every lookup, removal and add below runs in this transaction. Recursive folder copies call
      // back into this method and begin their own transactions inside it.
      t = session.beginTransaction();
      // When the folder is null nothing is copied and the empty transaction is completed.
      if (destParentFolder != null)
      {
        PublicObject existingPO = null;
        // A failed lookup is treated the same as no existing object, so the copy proceeds as if
        // there were no name conflict.
        try
        {
          //Check to see if a PO with parameter newName already exists
          existingPO = destParentFolder.findPublicObjectByPath(newName);
        }
        catch (IfsException ex)
        {
        }
        if (existingPO == null)
        {
          newPO = copyNoNameConflict(session, srcPO, destParentFolder, newName);
        }
        else
        // a PO with parameter newName already exists
        {
          //Both must be folders or non-folders
          if ((srcPO instanceof Folder && !(existingPO instanceof Folder))
                  || (!(srcPO instanceof Folder) && existingPO instanceof Folder))
          {
            throw new IfsException(AdkResources.ADK_CANT_PERFORM_OPERATION_ERROR,
                    new Object[]{"copy"});
          }
          else
          {
            if (shouldOverwrite)
            {
              // Folders are merged rather than replaced: the existing folder is kept and the
              // source's items are copied into it one by one.
              if (srcPO instanceof Folder)
              {
                newPO = copyFolderWithNameConflictOverwrite(session, fpr,
                        (Folder)srcPO,
                        (Folder)existingPO);

              }
              else
              {
                // A versioned source is duplicated and passed to the versioning command, and the
                // existing object is not removed here. An unversioned source removes the existing
                // object and takes its place.
                if (srcPO.isVersioned())
                {
                  newPO = copyWithNameConflictOverwrite(session, srcPO,
                          destParentFolder, newName);
                }
                else
                {
                  newPO = copyWithNameConflictDeleteOverwrite(session, srcPO,
                          destParentFolder,
                          newName,
                          existingPO);
                }
              }
            }
            else
            {
              newPO = copyNoOverwrite(session, srcPO, destParentFolder,
                      newName);
            }
          } // folderAndNonFolderMatch
        } // poWithNameExists
      } // destParentFolderExists
      // Setting t to null after completing stops the finally block from aborting a transaction
      // that has already been committed.
      session.completeTransaction(t);
      t = null;
    }
    catch (IfsException e)
    {
      // The transaction is aborted with the cause, and the same exception is rethrown. Clearing t
      // keeps the finally block from acting on it again.
      session.abortTransaction(t, e);
      t = null;
      throw e;
    }
    finally
    {
      // t is still set here only when something other than an IfsException escaped the try block.
      // If the abort itself fails, the transaction is left uncommitted.
      if (t != null)
      {
        try
        {
          session.abortTransaction(t);
          t = null;
        }
        catch (IfsException e)
        {
          t = null;
        }
      } // abortTransactionIfActive
    } // finally
  } // copy

  /**
   * This method helps to perform a copy of a public object that does not
   * involve name conflict resolution.
   * @param session library session to use
   * @param srcPO source public object to copy
   * @param destParentFolder folder to which source should be copied. The newly
   * created public object is also added to the destParentFolder
   * @param newName the name, on the copied item, that should be different from
   * the source's name
   * @exception IfsException if the source's is null.
   * @exception IfsException if there is a problem during the copy.
   */
  protected PublicObject copyNoNameConflict(LibrarySession session,
                                            PublicObject srcPO,
                                            Folder destParentFolder,
                                            String newName)
          throws IfsException
  {
    // duplicateObject never adds the copy to a folder, so the add below is what places it in the
    // destination.
    PublicObject newPO = duplicateObject(session, srcPO, destParentFolder,
            newName);
    destParentFolder.addItem(newPO);
    return newPO;
  } // copyNoNameConflict

  /**
   * Helper method that copies the srcPO with the determined ACL and, if
   * given, the new name, and returns the newly created PublicObject. The
   * newly created PublicObject is NOT added to the Destination Folder.
   * @param session library session
   * @param srcPO source public object
   * @param destParentFolder folder to which a new public object must be copied
   * @param newName new name for the copied public object
   * @return newPO
   * @exception IfsException propagated if there is a problem during duplication
   * of the srcPO.
   */
  protected PublicObject duplicateObject(LibrarySession session,
                                         PublicObject srcPO,
                                         Folder destParentFolder,
                                         String newName)
          throws IfsException
  {
    PublicObject newPO = null;
    PublicObjectDefinition newDef = new PublicObjectDefinition(session);
    // The copy keeps the source's class.
    newDef.setClassObject(srcPO.getClassObject());
    // The source's ACL is the default. The ACL command can return a different one for the new name
    // and destination folder.
    AccessControlList acl = performDetermineAcl(newDef, newName,
            destParentFolder, session,
            srcPO.getAcl());
    newDef.setAttributeByUpperCaseName("ACL",
            AttributeValue.
            newAttributeValue(acl));
    // With a null name no NAME attribute is set, so the copy takes whatever name the copy
    // operation gives it.
    if (newName != null)
    {
      newDef.setAttribute("NAME", AttributeValue.newAttributeValue(newName));
    }
    newPO = srcPO.copy(newDef);
    return newPO;
  } // duplicateObject

  /**
   * Helper method to copy Folder: Because a Folder in IFS is also a Public
   * Object, this method only collects PublicObjects in the folder and calls
   * copy on each of them, overwriting items of the same name.
   * @param session library session to use
   * @param fpr the folder path resolver
   * @param fromFolder folder whose items should be copied
   * @param toFolder folder into which the items are copied
   * @return toFolder
   * @exception IfsException if there is a problem during the copy.
   */
  protected PublicObject
          copyFolderWithNameConflictOverwrite(LibrarySession session,
                                              FolderPathResolver fpr,
                                              Folder fromFolder, Folder toFolder)
          throws IfsException
  {
    PublicObject[] pos;
    // A null pattern returns every item, with no sorting or filtering.
    pos = listFolder(fpr, fromFolder, null);
    if (pos != null && pos.length > 0)
    {
      for (int i = 0; i < pos.length; i++)
      {
        // Each item keeps its own name and is copied with overwrite on. A nested folder that
        // already exists in toFolder is merged again through this method, so the recursion goes as
        // deep as the source tree.
        copy(session, fpr, pos[i], toFolder, pos[i].getName(), true);
      }
    }
    // The existing destination folder is returned, not a new object, because no folder object is
    // created.
    return toFolder;
  } // copyFolderWithNameConflictOverwrite

  /**
   * Helper method that duplicates the srcPO and hands the copy to the
   * versioning command for the Destination Folder.
   * @param session library session to use
   * @param srcPO source public object to copy
   * @param destParentFolder folder to which source should be copied
   * @param newName the name, on the copied item, that should be different from
   * the source's name
   * @exception IfsException if the source's is null.
   * @exception IfsException if there is a problem during the copy.
   */
  protected PublicObject copyWithNameConflictOverwrite(LibrarySession session,
                                                       PublicObject srcPO,
                                                       Folder destParentFolder,
                                                       String newName)
          throws IfsException
  {

    PublicObject newPO = duplicateObject(session, srcPO,
            destParentFolder, newName);
    handlePublicObjectVersioning(session, destParentFolder, newPO);
    return newPO;
  } // copyWithNameConflictOverwrite

  /**
   * Helper method to delete the existing object and then copy the srcPO. This
   * method removes the old existingPO from the destParentFolder and adds the
   * newly created PublicObject to the same Destination Folder.
   * @param session library session to use
   * @param srcPO source public object to copy
   * @param destParentFolder folder to which source should be copied. The newly
   * created public object is also added to the destParentFolder
   * @param newName the name, on the copied item, that should be different from
   * the source's name
   * @param existingPO the object of the same name to be replaced
   * @exception IfsException if the source's is null.
   * @exception IfsException if there is a problem during the copy.
   */
  protected PublicObject
          copyWithNameConflictDeleteOverwrite(LibrarySession session,
                                              PublicObject srcPO,
                                              Folder destParentFolder,
                                              String newName,
                                              PublicObject existingPO)
          throws IfsException
  {
    // The duplicate is made before the existing object is removed, so a failed duplication leaves
    // the existing object in the folder.
    PublicObject newPO = duplicateObject(session, srcPO,
            destParentFolder, newName);
    // free the existing object if this folder held its last reference
    PublicObjectDefinition podef = new PublicObjectDefinition();
    podef.setFreeIfLastFolderReferenceOption(true);
    destParentFolder.removeItem(existingPO, podef);
    // The new object is added only after the old one has been removed, so the folder never holds
    // two items with that name.
    destParentFolder.addItem(newPO);
    return newPO;
  } // copyWithNameConflictDeleteOverwrite


  /**
   * This helper method listFolder returns the items of a folder.  This is
   * used in copying Folders.  If a pattern is given, the items are sorted
   * by name and filtered with it.
   *
   * @param fpr the FolderPathResolver to used
   * @param folder non-null, the Folder to retrieve the public objects
   * @param pattern the filter pattern to apply to items in the folder
   * @return PublicObject[] the public object array returned
   * @exception IfsException thrown, if filterItems throws.
   * @exception IfsException thrown, if folder is null/empty.
   */
  protected PublicObject[] listFolder(FolderPathResolver fpr, Folder folder,
                                      String pattern) throws IfsException
  {
    PublicObject[] items = null;

    validateArgument(folder, "folder");
    // An empty pattern is treated the same as null.
    if (pattern == null || pattern.length() == 0)
    {
      items = folder.getItems();
    }
    else
    {
      String[] sortAttributes = {"NAME"};
      boolean[] sortOrders = {true};
      SortSpecification sort =
              new SortSpecification(sortAttributes, sortOrders);
      // The sort specification is set on the folder before its items are fetched, so the filter
      // receives them ordered by NAME.
      folder.setSortSpecification(sort);
      items = FolderPathResolver.filterItems(folder.getItems(), pattern);
    }
    return items;
  } // listFolder

  /**
   * This helper method <code>validateArgument</code>.  This is a generic parameter
   * validation method.
   * @param arg the object to check
   * @param name to associate with the thrown exception
   * @exception IfsException thrown, if arg null/empty.
   */
  protected void validateArgument(Object arg, String name)
          throws IfsException
  {
    // Strings must also be non-empty; for any other type only null is rejected.
    if (arg == null ||
            (arg instanceof String &&
            ((String)arg).length() == 0))
    {
      throw new IfsException(AdkResources.ADK_INVALID_ARGUMENT_ERROR,
              new Object[]{name});
    }
  } // validateArgument

  /**
   * Performs copying of public object without overwriting an existing one.
   * For example when you are copying a public object with name "abc" in dest
   * folder and if the dest folder has another object named "abc" in it, this
   * method creates a new public object with name "Copy of abc".
   *
   * @param    session		the session to work in
   * @param    srcPO		the public object to copy
   * @param    destParentFolder the parent folder
   * @param    poName		the name of the source object
   *
   * @return   A Public Object that represents a copy of the source in the
   *           destination folder.
   * @exception IfsException if the destination folder cannot be found or if the
   *            source cannot be found.
   */
  protected PublicObject copyNoOverwrite(LibrarySession session,
                                         PublicObject srcPO,
                                         Folder destParentFolder,
                                         String poName)
          throws IfsException
  {
    // For a base name "abc" the candidates are "Copy of abc", then "Copy (2) of abc", "Copy (3) of
    // abc" and so on. The first name not already in the folder is used. The base is the requested
    // name, not necessarily the source's own name.
    String newName = null;
    PublicObject newPO = null;
    boolean keepOnSearching = true;
    int currentCopy = 1;
    //This while loop is to search for a new name unique in the Folder
    while (keepOnSearching)
    {
      if (currentCopy == 1)
      {
        newName = new StringBuffer("Copy of ").append(poName).toString();
      }
      else
      {
        newName = new StringBuffer("Copy (").append(currentCopy).
                append(") of ").append(poName).toString();
      }
      if (destParentFolder.checkExistenceOfPublicObjectByPath(newName))
      {
        currentCopy++;
      }
      else //If The newName does not exist in the folder, break the loop. 
      {
        keepOnSearching = false;
      }
    }
    // The free name is checked and taken inside the same transaction opened in copy.
    newPO = duplicateObject(session, srcPO, destParentFolder, newName);
    destParentFolder.addItem(newPO);
    return newPO;
  } // copyNoOverwrite

  /**
   * This helper method performs the execution of the
   * DetermineAclCommand.
   *
   * @param def the library object definition to query.
   * @param newName the name to use.
   * @param destParentFolder the parent folder.
   * @param session the library session to use.
   * @param defaultAcl the default acl.
   * @return AccessControlList the ACL determined by the
   * DetermineAclCommand
   * @see IfsDetermineAclCommand#run(CommandContext)
   * @exception IfsException if any error occurs.
   */
  protected AccessControlList
          performDetermineAcl(PublicObjectDefinition def,
                              String newName, Folder destParentFolder,
                              LibrarySession session,
                              AccessControlList defaultAcl)
          throws IfsException
  {
    // The getter must run before the pool is used, because it creates the pool when the command
    // has not been populated.
    IfsDetermineAclCommand command = getDetermineAclCommand();

    DetermineAclContext dac =
            (DetermineAclContext)m_DetermineAclContextPool.
            getCommandContext();
    AccessControlList determinedAcl = defaultAcl;

    try
    {
      dac.setLibraryObjectDefinition(def);
      dac.setName(newName);
      dac.setParentFolder(destParentFolder);
      dac.setLibrarySession(session);
      dac.setDefaultAcl(defaultAcl);
      command.run(dac);
      // A successful run replaces the default with the command's result, even when that result is
      // null.
      determinedAcl = dac.getDeterminedAcl();
    }
    finally
    {
      // The context goes back to the pool even if the command throws. It must not be touched after
      // it has been returned.
      m_DetermineAclContextPool.returnCommandContext(dac);
    }
    return determinedAcl;
  } // performDetermineAcl

  /**
   * This helper method performs the execution of the
   * HandlePublicObjectVersioningCommand.
   *
   * @param session the library session to use
   * @param destParentFolder the parent folder.
   * @param newPO the new public object
   * @see IfsHandlePublicObjectVersioningCommand#run(CommandContext)
   * @exception IfsException if any error occurs.
   */
  protected void handlePublicObjectVersioning(LibrarySession session,
                                              Folder destParentFolder,
                                              PublicObject newPO)
          throws IfsException
  {
    IfsHandlePublicObjectVersioningCommand command =
            getHandlePublicObjectVersioningCommand();
    HandlePublicObjectVersioningContext poc =
            (HandlePublicObjectVersioningContext)m_HandlePublicObjectVersioningContextPool.
            getCommandContext();
    try
    {
      poc.setLibrarySession(session);
      poc.setFolder(destParentFolder);
      poc.setPublicObject(newPO);
      // The check-in comment is cleared explicitly, so a pooled context never carries one over
      // from an earlier use.
      poc.setCheckInComment(null);
      command.run(poc);
    }
    finally
    {
      m_HandlePublicObjectVersioningContextPool.returnCommandContext(poc);
    }
  } // handlePublicObjectVersioning

  /**
   * Obtains the nested commands from the invoker and creates their
   * context pools.
   *
   * @param invoker invoker to obtain the commands from.
   * @exception IfsException if a nested command cannot be obtained.
   */
  public void populateNestedCommands(CommandInvoker invoker)
          throws IfsException
  {
    // Obtain the commands that this command internally nests.
    m_DetermineAclCommand =
            (IfsDetermineAclCommand)invoker.getCommand(
            "ORACLE.IFS.ADK.DetermineAclCommand");

    // Create the command context pools for the commands we depend on
    m_DetermineAclContextPool =
            new CommandContextPool(m_DetermineAclCommand);

    // Commands from the invoker replace any default created lazily by the getters, and each pool
    // is rebuilt around the command it serves.
    m_HandlePublicObjectVersioningCommand =
            (IfsHandlePublicObjectVersioningCommand)invoker.getCommand(
            "ORACLE.IFS.ADK.HandlePublicObjectVersioningCommand");
    m_HandlePublicObjectVersioningContextPool =
            new CommandContextPool(m_HandlePublicObjectVersioningCommand);
  } // populateNestedCommands

  /**
   * Returns the <code>IfsDetermineAclCommand</code>.
   * This method will create the command and its context pool if none
   * has been set.
   * @return the <code>IfsDetermineAclCommand</code>
   */
  protected IfsDetermineAclCommand getDetermineAclCommand() throws IfsException
  {
    // This is the fallback when populateNestedCommands was never called. The command and its pool
    // are always created together, so they stay paired.
    if (m_DetermineAclCommand == null)
    {
      m_DetermineAclCommand = new IfsDetermineAclCommand();
      m_DetermineAclContextPool =
              new CommandContextPool(m_DetermineAclCommand);
    }
    return m_DetermineAclCommand;
  } // getDetermineAclCommand

  /**
   * Returns the <code>IfsHandlePublicObjectVersioningCommand</code>.
   * This method will create the command and its context pool if none
   * has been set.
   * @return the <code>IfsHandlePublicObjectVersioningCommand</code>
   */
  protected IfsHandlePublicObjectVersioningCommand
          getHandlePublicObjectVersioningCommand() throws IfsException
  {
    // Same lazy pairing as the ACL command: the pool is created only with its command.
    if (m_HandlePublicObjectVersioningCommand == null)
    {
      m_HandlePublicObjectVersioningCommand =
              new IfsHandlePublicObjectVersioningCommand();
      m_HandlePublicObjectVersioningContextPool =
              new CommandContextPool(m_HandlePublicObjectVersioningCommand);
    }
    return m_HandlePublicObjectVersioningCommand;
  } // getHandlePublicObjectVersioningCommand

  /**
   * Overrides the base implementation to ensure that the copy context
   * is created when copy is invoked.
   *
   * @return a new CommandContext
   * @exception IfsException if anything goes wrong creating the context
   */
  public CommandContext createCommandContext() throws IfsException
  {
    // The new context has nothing set, so execute rejects it until the session, source and
    // destination folder are supplied.
    return new IfsCopyContext();
  } // createCommandContext
} // IfsCopyCommand

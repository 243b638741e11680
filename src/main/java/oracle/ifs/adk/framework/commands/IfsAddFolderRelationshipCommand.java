/*
 * Adds a public object to a folder inside one library transaction, using the session, folder and
 * object a caller sets on an AddFolderRelationshipContext. The generic execute sends contexts of
 * that type to the typed overload and passes any other context to the base command.
 * createCommandContext supplies the matching context that callers fill in before running.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * IfsAddFolderRelationshipCommand is an implementation of the AddFolderRelationshipCommand interface.
*/

public class IfsAddFolderRelationshipCommand extends IfsCommand
{
  
  /**
   * execute (convience method for browsing classes with use of Polymorphism)
   *
   * @throws IfsException
   */    
  protected void execute(CommandContext context) throws IfsException
  {
    if (context instanceof AddFolderRelationshipContext)
    {       
      execute((AddFolderRelationshipContext)context);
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
  protected void execute(AddFolderRelationshipContext context) throws IfsException
  {
    LibrarySession session = context.getLibrarySession();
    Folder folder = context.getFolder();
    PublicObject po = context.getPublicObject();

    // All three inputs are required, so a missing one fails before any transaction is opened.
    if ((session == null) || (folder == null) || (po == null))
    {
      throw new IfsException(68051);
    }
    
    // Sanity check
    if (!session.isConnected())
    {
      throw new IfsException(21000);
    }
    
    Transaction currentTransaction = session.beginTransaction();
    
    try
    {
      folder.addItem(po);
      session.completeTransaction(currentTransaction);
    }
    catch (IfsException ifsErr)
    {
      // Aborting before rethrowing leaves the folder unchanged while the caller still receives the
      // original error.
      session.abortTransaction(currentTransaction);
      throw ifsErr;  
    }

  }


  /**
   * CreateCommandContext
   *
   * @throws IfsException
   */
  public CommandContext createCommandContext() throws IfsException
  {
    return new IfsAddFolderRelationshipContext();
  }

}

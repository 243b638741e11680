package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Relationship;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;

/**
 * This <code>IfsRemoveFolderRelationshipCommand</code> is a command which removes a relationship between a 
 * <code>Folder</code> and a <code>PublicObject</code>.
 * It expects a <code>LibrarySession</code>, a <code>Folder</code> and a <code>PublicObject</code> to unrelate from the 
 * <code>Folder</code>.
 * It has no return values.
 *
 * @product oracle.ifs.adk
 *
 * @see oracle.ifs.adk.framework.commands.IfsRemoveFolderRelationshipContext
 */
public class IfsRemoveFolderRelationshipCommand extends IfsCommand
{

   /** 
    * <code>IfsRemoveFolderRelationshipCommand</code> constructor.
    *
    */   
   public IfsRemoveFolderRelationshipCommand()
   {
   }
   
   /**
    * This method executes the <code>IfsRemoveFolderRelationshipCommand</code>, and is called by the run method of 
    * the <code>Command</code> super class.
    * It determines the type of context that was passed into the method, and dispatches accordingly.
    * 
    * @param context The context for the command. This method dispatches on the type of the context.
    * 
    * @throws IfsException
    */
   protected void execute(CommandContext context) throws IfsException
   {
      // Only RemoveFolderRelationshipContext is handled here; any other context type goes to the
      // superclass.
      if (context instanceof RemoveFolderRelationshipContext) {
         execute((RemoveFolderRelationshipContext) context);
      } else {
         super.execute(context);
      }
   }
   
   /**
    * This method is overridden from <code>Command</code>. 
    * 
    * @param state the context for this command
    * 
    * @throws IfsException
    */
   protected void execute(RemoveFolderRelationshipContext state) throws IfsException
   {
      // Removes the object from the folder only when it would still keep other folder links.
      // Otherwise IfsException 68023 is thrown, naming the object.
      LibrarySession session  = state.getLibrarySession();
      Folder folder  = state.getFolder();
      PublicObject po = state.getPublicObject();

      Relationship[] leftRelationships;
      // The count of leftward "FOLDERRELATIONSHIP" links is what decides whether removal is
      // allowed.
      leftRelationships = po.getLeftwardRelationships("FOLDERRELATIONSHIP");
      boolean isFolder = false;
      Collection classObjects = session.getClassObjectCollection();
      // The FOLDER class is looked up by its upper-case name so folders can be given a different
      // threshold.
      ClassObject folderClass = (ClassObject)classObjects.getItemByUpperCaseName("FOLDER");
      if (po.isInstanceOf(folderClass))
         isFolder = true;
      // Because && binds tighter than ||, the test reads (folder and more than 2 links) or
      // (non-folder and more than 1). For example, a document with 2 links is removed and keeps 1,
      // while a document with 1 link is refused. A folder needs at least 3 links.
      if (isFolder && leftRelationships.length > 2
          || !isFolder && leftRelationships.length > 1)
      {
         folder.removeItem(po);
      }
      else
      {
         // The error carries the object's name and the session; the folder is left unchanged.
         throw new IfsException(68023, 
                                new Object[]{
                                    po.getName()},
                                session);
      }
   }

   /**
    * This method is overridden from <code>Command</code>. 
    * It creates an <code>IfsRemoveFolderRelationshipContext</code>.
    *
    * @return a <code>CommandContext</code>.
    *
    * @exception IfsException 
    */
   public CommandContext createCommandContext() throws IfsException
   {
      return new IfsRemoveFolderRelationshipContext();
   }

} // IfsRemoveFolderRelationshipCommand

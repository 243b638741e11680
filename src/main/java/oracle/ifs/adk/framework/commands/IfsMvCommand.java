package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * An IfsMvCommand is the regular implementation of an IfsCommand
 * that moves a PublicObject between folders.
 */
public class IfsMvCommand extends IfsCommand
	{
	/**
	 * Set by populateNestedCommands. Execute needs it when the new name already exists in the
	 * destination, so populateNestedCommands must run before any such move.
	 */
	protected IfsHandlePublicObjectVersioningCommand	m_VersioningLayerCommand;
	/**
	 * Built from the versioning command in populateNestedCommands, together with that command.
	 */
	protected CommandContextPool						m_VersioningLayerContextPool;
	
	/**
	 * Method to allow for execution based on type of CommandContext.
	 */
	protected void execute(CommandContext cmdContext) throws IfsException
		{
		if (cmdContext instanceof MvContext)
			{
			execute((MvContext) cmdContext);
			}
		else
			{
			super.execute(cmdContext);
			}
		}
		
	
	/**
	 * Execute the functionality of an MvCommand.
	 * This command will move a PublicObject from a source folder to a 
	 * destination folder. If the destination already holds an object 
	 * with the new name, the versioning command is used instead.
	 */
	protected void execute(MvContext mvContext) throws IfsException
		{
		LibrarySession librarySession  = mvContext.getLibrarySession();
		PublicObject   publicObject    = mvContext.getPublicObject();
		Folder         sourceFolder    = mvContext.getSourceFolder();
		Folder         destinationFolder = mvContext.getDestinationFolder();
		String         newName         = mvContext.getNewName();

		// Make sure a session, and objects are specified.
		if ((librarySession != null) && 
			(publicObject != null)      && 
			(sourceFolder != null)      && 
			(destinationFolder != null) &&
			(newName != null)	    		)
			{
			// A disconnected session is rejected before any transaction begins, with a different
			// error from the one for missing parameters.
			if (librarySession.isConnected() == false)
				{
				throw new IfsException(21000);
				}
			}
		else
			{
			// Can't proceed without valid parameters
			throw new IfsException(68051);
			}

		// All folder changes below run in one transaction, so a failure in any step can be rolled
		// back as a whole.
		Transaction currentTransaction = librarySession.beginTransaction();

		try
			{			
			// The object is removed from the source before the name check. If a later step throws
			// an IfsException, the abort below undoes this removal along with the rest.
			sourceFolder.removeItem(publicObject);
			// An existing object with the new name is not overwritten; in that case the move goes
			// through the versioning command instead.
			if (destinationFolder.checkExistenceOfPublicObjectByPath(newName) == false)
				{
				// Simple move with a new name
				publicObject.setName(newName);
				destinationFolder.addItem(publicObject);
				}
			else
				{
				performVersioningOperation(librarySession, publicObject, destinationFolder, newName);
				}			

			librarySession.completeTransaction(currentTransaction);
			}
		catch (IfsException ifsException)
			{
			// Only an IfsException triggers the abort. The same exception is rethrown afterward so
			// the caller still sees the failure.
			librarySession.abortTransaction(currentTransaction);
			throw ifsException;
			}
		}
		
		
	/**
	 * Method to perform all of the necessary steps to version the moved object
	 * into the destination folder.
	 * This is encapsulated for proper exception handling and error recover. 
	 */	
	private LibraryObject[] performVersioningOperation(LibrarySession session, PublicObject publicObject,
										Folder destinationFolder, String newName) throws IfsException 
		{
		// A pooled context is borrowed for each call and returned in the finally block, even if
		// the nested command throws.
		HandlePublicObjectVersioningContext vctx = (HandlePublicObjectVersioningContext)
           m_VersioningLayerContextPool.getCommandContext();
		LibraryObject[] committedObjects = null;           
		publicObject.setName(newName);
		// The object is renamed before the versioning command runs, so that command sees it under
		// the name that clashes in the destination.
		try
			{
			vctx.setLibrarySession(session);
			vctx.setPublicObject(publicObject);
			vctx.setFolder(destinationFolder);
			m_VersioningLayerCommand.run(vctx);
			}
		finally 
			{
			m_VersioningLayerContextPool.returnCommandContext(vctx);
			}

		return committedObjects;
		}


	/**
	 * After being constructed an IfCommand is initialized with a reference
	 * to a CommandInvoker from which nested Commands can be obtained that
	 * carry out nested functionality.    
	 * @param invoker CommandInvoker that has access to IFS Commands.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void populateNestedCommands(CommandInvoker invoker) 
		throws IfsException
		{
		// The command is looked up by its full class name and cast, so the invoker must supply
		// exactly this class.
		m_VersioningLayerCommand = (IfsHandlePublicObjectVersioningCommand)
			invoker.getCommand(
			"oracle.ifs.adk.framework.commands.IfsHandlePublicObjectVersioningCommand");
		// Contexts from this pool are cast to HandlePublicObjectVersioningContext when borrowed,
		// so the pool must be built from the versioning command.
		m_VersioningLayerContextPool = new CommandContextPool(m_VersioningLayerCommand);
		}


	/**
	 * Create a CommandContext that will be used as the state of an execution
	 * of this Command.
	 * @return Command context for this Command.
	 */
	public CommandContext createCommandContext() throws IfsException
		{
		return new IfsMvContext();
		}	// createCommandContext

	}	// IfsMvCommand

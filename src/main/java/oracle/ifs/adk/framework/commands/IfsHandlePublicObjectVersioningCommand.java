package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * <code>IfsHandlePublicObjectVersioningCommand</code> encapsulates attaching a Public Object
 * in a Folder.  If there is no such PublicObect in the Folder then
 * add the PublicObject.  If the PublicObject already exists in the Folder
 * then do one of the following:
 * <li>remove the existing PublicObject and add the new one if the existing
 * PublicObject is not a Family
 * <li>add the new Document as a version to the Family of the existing Document.
 * If the Family is not checked out then check it out, set the new Document
 * as pending and check it in.
 * If the Family is already checked out then the new Document is only set
 * as the pending PublicObject.
 */
public class IfsHandlePublicObjectVersioningCommand
extends IfsCommand
{

	// IfsCheckedOutByCommand
	private IfsCheckedOutByCommand 	m_CheckedOutByCommand;
	/**
	 * Each pool is built from its command and must be rebuilt whenever that command is replaced.
	 * Otherwise the pool would hand out contexts for a different command.
	 */
	private CommandContextPool		m_CheckedOutByContextPool;
	// IfsCheckInCommand
	private IfsCheckInCommand		m_CheckInCommand;
	private CommandContextPool		m_CheckInContextPool;
	// IfsCheckOutCommand
	private IfsCheckOutCommand		m_CheckOutCommand;
	private CommandContextPool		m_CheckOutContextPool;

	/* (non-Javadoc)
	 * @see oracle.ifs.adk.framework.common.IfsCommand#populateNestedCommands(oracle.ifs.adk.framework.common.CommandInvoker)
	 */
	public void populateNestedCommands(CommandInvoker invoker) throws IfsException {

		// get commands
		m_CheckedOutByCommand = (IfsCheckedOutByCommand)invoker.getCommand("ORACLE.IFS.ADK.CheckedOutByCommand");
		m_CheckInCommand      = (IfsCheckInCommand     )invoker.getCommand("ORACLE.IFS.ADK.CheckInCommand"     );
		m_CheckOutCommand     = (IfsCheckOutCommand    )invoker.getCommand("ORACLE.IFS.ADK.CheckOutCommand"    );

		// create context pools
		m_CheckedOutByContextPool = new CommandContextPool(m_CheckedOutByCommand);
		m_CheckInContextPool      = new CommandContextPool(m_CheckInCommand     );
		m_CheckOutContextPool     = new CommandContextPool(m_CheckOutCommand    );
	}

	/* (non-Javadoc)
	 * @see oracle.ifs.adk.framework.common.IfsCommand#execute(oracle.ifs.adk.framework.common.CommandContext)
	 */
	protected void execute(CommandContext context)
	throws IfsException {

		// assign and run specific context
		if (context instanceof HandlePublicObjectVersioningContext) {
			execute((HandlePublicObjectVersioningContext)context);
		}
		else {
			super.execute(context); // throws IfsException
		}
	}

	/* (non-Javadoc)
	 * @see oracle.ifs.adk.framework.common.IfsCommand#execute(oracle.ifs.adk.framework.common.CommandContext)
	 */
	protected void execute(HandlePublicObjectVersioningContext context)
	throws IfsException {

		// get info from context
		LibrarySession		session       = context.getLibrarySession(); 
		PublicObject		po            = context.getPublicObject();
		Folder				folder        = context.getFolder();
		String 				checkInComment= context.getCheckInComment();

		// check for request
		if (session == null || po == null || folder == null) {
			// The session, object and folder are required. The check-in comment is optional and
			// gets a default below.
			throw new IfsException(68051);
		}
		// The name is the path used both to test for and to fetch an existing item in the folder.
		String poName = po.getName();

		// Check if this public object exists in the Folder
		if (!folder.checkExistenceOfPublicObjectByPath(poName)) {   // if not exists	
			// No item with that name exists, so the object is just added. No versioning happens
			// and the comment is unused.
			folder.addItem(po);
		}
		else {   // exists, replace
			PublicObject existPO = folder.findPublicObjectByPath(poName);
			// Only a Family gets versioned. Any other existing item is replaced outright in the
			// else branch.
			if (existPO instanceof Family) {   // existing object is a Family
				if (!(po instanceof Document)) {   // not of type Document, error
					// Only a Document can become a version of a Family. Anything else is rejected
					// with its name and classname before a transaction starts, so there is nothing
					// to undo.
					throw new IfsException(68029, new Object[] {
							po.getName(), po.getClassname()});
				}
				// existing is Family, new is a Document
				Transaction transaction = null;
				// The update, check-out, pending assignment and check-in share one transaction, so
				// either all of them take effect or none do.
				try {

					// begin transaction
					transaction = session.beginTransaction();

					// get existing family
					Family family = (Family) existPO;
					// update PublicObject
					PublicObjectDefinition pod = new PublicObjectDefinition(session );
					// The Family becomes the securing object of the new document.
					pod.setSecuringPublicObject(family);
					po.update(pod);
					// get current versionseries of Family
					VersionSeries vs = family.getPrimaryVersionSeries();
					// find out if Family is checked out
					DirectoryUser reservor = runCheckedOutByCommand(session, vs);
					// if not checked out, do so now
					if (reservor == null) {

						// check out
						runCheckOutCommand(session, vs);

						// check in
						if (checkInComment == null) {
							// The default comment is built only on this path. For a distinguished
							// name "cn=user1" it becomes "checked in by cn=user1".
							String currUser = session.getDirectoryUser().getDistinguishedName();
							checkInComment = new StringBuffer().append("checked in by ").append(currUser).toString();
						}
						// The pending object must be set between check-out and check-in so that
						// the check-in takes it up.
						vs.setPendingPublicObject(po);
						runCheckInCommand(session, vs, checkInComment);
					}
					// set pending public object
					else {
						// The series is already reserved, possibly by another user. The object is
						// only marked pending and the comment goes unused.
						vs.setPendingPublicObject(po);						
					}
					// commit
					session.completeTransaction(transaction);
					// Clearing the reference marks the commit as done, so the finally block leaves
					// it alone.
					transaction = null;
				}

				// rollback on any error
				catch(IfsException e) {
					// The transaction is aborted with the cause and then cleared so the finally
					// block does not abort it again. The exception is rethrown.
					session.abortTransaction(transaction, e);
					transaction = null;
					throw e;
				}

				// on exit
				finally {
					// abort transaction
					if(transaction != null) {
						// A transaction is still open here only when something other than an
						// IfsException escaped. It is aborted, and completeTransaction is tried if
						// the abort itself fails.
						try {
							session.abortTransaction(transaction);
							transaction = null;
						}
						catch(IfsException exception) {
							session.completeTransaction(transaction);
							transaction = null;
						}
					}
				}
			}
			// Existing public object is not Family
			else {
				// Set the optional parameter
				PublicObjectDefinition poDef = new PublicObjectDefinition(); 
				// The old item is freed if this folder held its last reference; otherwise it is
				// only unlinked.
				poDef.setFreeIfLastFolderReferenceOption(true); 

				// remove old item
				folder.removeItem(existPO, poDef);

				// add new item
				folder.addItem(po);
			}
		}
	}

	/* (non-Javadoc)
	 * @see oracle.ifs.adk.framework.common.IfsCommand#createCommandContext()
	 */
	public CommandContext createCommandContext()
	throws IfsException {
		return new IfsHandlePublicObjectVersioningContext();
	}
	
	// support checked out by 
	protected DirectoryUser runCheckedOutByCommand(LibrarySession session, VersionSeries vs) 
	throws IfsException{

		// get command context
		IfsCheckedOutByCommand 	command = getCheckedOutByCommand();
		// The context is returned to the pool in the finally block even if the run throws. The
		// reservor is read out first because the pooled context may be handed out again.
		CheckedOutByContext  	context = (CheckedOutByContext) m_CheckedOutByContextPool.getCommandContext();
		DirectoryUser     reservor = null;

		try {

			// initialize command context
			context.setLibrarySession(session);
			context.setVersionSeries(vs);

			// run command
			command.run(context);

			// extract results from context
			reservor = context.getReservor();
		}
		// clean up context and return to pool
		finally {
			m_CheckedOutByContextPool.returnCommandContext(context);
		}

		return reservor;
	}

	/**
	 * Creates the command and its pool if populateNestedCommands has not run. The run methods call
	 * this before reading the pool, because this call may create it.
	 */
	protected IfsCheckedOutByCommand getCheckedOutByCommand() throws IfsException {

		// create if necessary and return existing
		if (m_CheckedOutByCommand == null) {

			// create command
			m_CheckedOutByCommand = new IfsCheckedOutByCommand();
			m_CheckedOutByContextPool = new CommandContextPool(m_CheckedOutByCommand);
		}

		// done
		return m_CheckedOutByCommand;
	}

	// support CheckIn
	protected void runCheckInCommand(LibrarySession session, VersionSeries vs, String comment) throws IfsException {

		// get command context
		IfsCheckInCommand 	command = getCheckInCommand();
		// Read only after getCheckInCommand, which may have just created this pool.
		CheckInContext  	context = (CheckInContext) m_CheckInContextPool.getCommandContext();

		try {

			// initialize command context
			context.setLibrarySession(session);
			context.setVersionSeries(vs);
			context.setCheckInComment(comment);

			// run command
			command.run(context);
		}
		// clean up context and return to pool
		finally {
			m_CheckInContextPool.returnCommandContext(context);
		}
	}

	protected IfsCheckInCommand getCheckInCommand() throws IfsException {

		// create if necessary and return existing
		if (m_CheckInCommand == null) {

			// create command
			m_CheckInCommand = new IfsCheckInCommand();
			m_CheckInContextPool = new CommandContextPool(m_CheckInCommand);
		}

		// done
		return m_CheckInCommand;
	}

	// support CheckOut
	protected void runCheckOutCommand(LibrarySession session, VersionSeries vs) throws IfsException {

		// get command context
		IfsCheckOutCommand 	command = getCheckOutCommand();
		// Read only after getCheckOutCommand, which may have just created this pool.
		CheckOutContext  	context = (CheckOutContext) m_CheckOutContextPool.getCommandContext();

		try {

			// initialize command context
			context.setLibrarySession(session);
			context.setVersionSeries(vs);

			// run command
			command.run(context);
		}
		// clean up context and return to pool
		finally {
			m_CheckOutContextPool.returnCommandContext(context);
		}
	}

	protected IfsCheckOutCommand getCheckOutCommand() throws IfsException {

		// create if necessary and return existing
		if (m_CheckOutCommand == null) {

			// create command
			m_CheckOutCommand = new IfsCheckOutCommand();
			m_CheckOutContextPool = new CommandContextPool(m_CheckOutCommand);
		}

		// done
		return m_CheckOutCommand;
	}

}

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * An IfsLogoutCommand is an implementation of an IfsCommand.
 *
 * This command implementation is used to disconnect from a database and thus
 * invalidate a LibrarySession.
 */
public class IfsLogoutCommand extends IfsCommand
	{
	
	/**
	 * Method to allow for execution based on type of CommandContext.
	 */
	protected void execute(CommandContext commandContext) throws IfsException
		{
		if (commandContext instanceof LogoutContext)
			{
			execute((LogoutContext) commandContext);
			}
		else
			{
			super.execute(commandContext);
			}
		}	
	
	/**
	 * Execute the functionality of a LogoutCommand which is to logout of
	 * a database.
	 */
	protected void execute(LogoutContext logoutContext) throws IfsException
		{
		LibrarySession librarySession = logoutContext.getLibrarySession();
		// A missing session is an error, so running logout twice on the same context fails the
		// second time.
		if (librarySession == null)
			{
			throw new IfsException(68051);
			}

		// Disconnect comes first. The reference is cleared only if disconnect returns normally, so
		// a failed disconnect leaves the session in the context.
		librarySession.disconnect();
		logoutContext.setLibrarySession(null);
		}

	/**
	 * Define the CommandContext that will be used as the state of an execution
	 * of this Command.
	 * @return Command context for this Command.
	 */
	public CommandContext createCommandContext() throws IfsException
		{
		return new IfsLogoutContext();
		}	// createCommandContext

	}	// IfsLogoutCommand

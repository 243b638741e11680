package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;

/**
 * An IfsLoginCommand is the regular implementation of an IfsCommand.
 *
 * This command implementation is used to logon to a database and apply required server
 * settings. It creates a LibrarySession bean from the credential and connect options
 * supplied in the IfsLoginContext and tries to set its administration mode to true.
 */
public class IfsLoginCommand extends IfsCommand
	{
	
	/**
	 * Method to allow for execution based on type of CommandContext.
	 */
	protected void execute(CommandContext commandContext) throws IfsException
		{
		if (commandContext instanceof LoginContext)
			{
			execute((LoginContext) commandContext);
			}
		else
			{
			super.execute(commandContext);
			}
		}	
	
	/**
	 * Execute the functionality of a LoginCommand which is to logon to
	 * a database with a given credential and set required server settings.
	 */
	protected void execute(LoginContext loginContext) throws IfsException
		{
		// A session already present in the context is kept. The command returns without connecting
		// again, without checking the credential or service name, and without touching
		// administration mode.
		LibrarySession librarySession = loginContext.getLibrarySession();
		
		// Check to see if already logged in. If so, don't log in again.
		if (librarySession != null)
			{
			return;
			}

		Credential credential = loginContext.getCredential();
		if (credential == null)
			{
			// Can't proceed without valid credential
			throw new IfsException(68051);
			}
		
		// Connect options are not checked and may be null; they are passed to connect unchanged.
		ConnectOptions options = loginContext.getConnectOptions();
		
		// Use the service name to locate the right server.
		String serviceName = loginContext.getServiceName();
		if (serviceName == null)
			{
			// Can't proceed without valid serviceName
			throw new IfsException(68051);
			}
		// Runs only after the service name is known to be non-null.
		LibraryService libService = LibraryService.findService(serviceName);
			
		// Administration mode can only be set once this new session exists, so connect must come
		// first.
		librarySession = libService.connect(credential, options);

		// Try to enable administration mode; failure is ignored.
		try
			{
			// A failure here is ignored so that login still succeeds for non-administrators. The
			// session then stays in whatever mode connect left it.
			librarySession.setAdministrationMode(true);
			}
		catch(IfsException ex)
			{
			// ignore this if not an administrator
			}

		// The session is stored only after connect returns. If connect throws, the context keeps a
		// null session and a later login attempt will try again.
		loginContext.setLibrarySession(librarySession);
		}

	/**
	 * Define the CommandContext that will be used as the state of an execution
	 * of this Command.
	 * @return Command context for this Command.
	 */
	public CommandContext createCommandContext() throws IfsException
		{
		return new IfsLoginContext();
		}	// createCommandContext

	}	// IfsLoginCommand

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

/**
 * An IfsIsCheckedOutCommand is the regular implementation of an IfsCommand
 * that reports whether a version series is checked out (reserved).
 */
public class IfsIsCheckedOutCommand extends IfsCommand
	{
	
	/**
	 * Method to allow for execution based on type of CommandContext.
	 */
	protected void execute(CommandContext commandContext) throws IfsException
		{
		// Contexts of any other type go to the base class instead of being cast here.
		if (commandContext instanceof IsCheckedOutContext)
			{
			execute((IsCheckedOutContext) commandContext);
			}
		else
			{
			super.execute(commandContext);
			}
		}
		
	
	/**
	 * Execute the functionality of an IsCheckedOutCommand.
	 */
	protected void execute(IsCheckedOutContext isCheckedOutContext) throws IfsException
		{
		LibrarySession		librarySession		= isCheckedOutContext.getLibrarySession();
		VersionSeries		versionSeries		= isCheckedOutContext.getVersionSeries();
		
		// Make sure librarySession and version series are not null.
		if ((librarySession == null) || (versionSeries == null))
			{
			// Both values are required because the version series is used below. When this is
			// thrown, no result is set on the context.
			throw new IfsException(68051);
			}
		
		// The result reflects the reserved state only at the moment of this call.
		isCheckedOutContext.setResults(versionSeries.isReserved());
		}


	/**
	 * Create a CommandContext that will be used as the state of an execution
	 * of this Command.
	 * @return Command context for this Command.
	 */
	public CommandContext createCommandContext() throws IfsException
		{
		return new IfsIsCheckedOutContext();
		}	// createCommandContext

	}	// IfsIsCheckedOutCommand

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

/**
 * An IfsIsVersionedCommand is the regular implementation of an IfsCommand
 * that reports whether a PublicObject belongs to a version series.
 */
public class IfsIsVersionedCommand extends IfsCommand
	{	
	
	/**
	 * Method to allow for execution based on type of CommandContext.
	 */
	protected void execute(CommandContext commandContext) throws IfsException
		{
		// Contexts of any other type go to the base class instead of being cast here.
		if (commandContext instanceof IsVersionedContext)
			{
			execute((IsVersionedContext) commandContext);
			}
		else
			{
			super.execute(commandContext);
			}
		}	
	
	/**
	 * Execute the functionality of an IsVersionedCommand.
	 */
	protected void execute(IsVersionedContext isVersionedContext) throws IfsException
		{
		LibrarySession				librarySession		= isVersionedContext.getLibrarySession();
		PublicObject				po					= isVersionedContext.getPublicObject();
		
		
		// Make sure librarySession and public object are not null.
		if ((librarySession == null) || (po == null))
			{
			// Both values are required. The public object's id is read below.
			throw new IfsException(68051);
			}

		// retrieve the version series relation, if it exists
		VersionSeries vs = null;
		
		// An exception from getVersionSeries is taken to mean there is no relation, not an error.
		// The pending lookup below is tried instead.
		try
			{
			vs = po.getVersionSeries();
			}
		catch (IfsException e)
			{
			// relation does not exist.
			}
		
		if (vs == null)
			{
			// now check for the pending version series relation.			 	 		
			Selector versionSeriesSelector = new Selector(librarySession);
			String classname  = "VERSIONSERIES";
			// Matches a version series whose pending public object is this object, by id. For
			// example, an object with id 42 gives "PENDINGPUBLICOBJECT = 42".
			String whereClause  = "PENDINGPUBLICOBJECT = " + po.getId();
											
			versionSeriesSelector.setSearchClassname(classname);
			versionSeriesSelector.setSearchSelection(whereClause);
		
			LibraryObject[] versionSeriesSelected  = versionSeriesSelector.getItems();
			final int numVersionSeries = (versionSeriesSelected == null) ? 0 : versionSeriesSelected.length;
			
			// Only exactly one match counts. Zero or several matches leave vs null, and the object
			// is reported as not versioned.
			if (numVersionSeries == 1)
				{
				vs = (VersionSeries)versionSeriesSelected[0];
				}
			}

		// True if either the direct relation or the single pending version series was found.
		if (vs == null)
			{
			isVersionedContext.setResults(false);
			}
		else
			{
			isVersionedContext.setResults(true);
			}			
		}

	/**
	 * Create a CommandContext that will be used as the state of an execution
	 * of this Command.
	 * @return Command context for this Command.
	 */
	public CommandContext createCommandContext() throws IfsException
		{
		return new IfsIsVersionedContext();
		}	// createCommandContext

	}	// IfsIsVersionedCommand

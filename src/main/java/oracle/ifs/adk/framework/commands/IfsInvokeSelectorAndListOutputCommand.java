package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/*
 * This class allows one to invoke a Selector and then produce a listing results.
 * The goal of this class is to encapsulate
 * most of the pleasantries of Command development to allow you to focus your time
 * on data management logic through Selectors. The Command infrastructure provides
 * for reuse of Command implementations.
 */
public class IfsInvokeSelectorAndListOutputCommand extends IfsCommand {

	protected IfsInvokeSelectorCommand m_InvokeSelectorCommand;
	protected CommandContextPool m_InvokeSelectorContextPool;

	protected IfsStringListCommand m_StringListCommand;
	protected CommandContextPool m_StringListContextPool;

	protected void execute(CommandContext context) throws IfsException {
		if (context instanceof InvokeSelectorAndListOutputContext) {
			execute((InvokeSelectorAndListOutputContext)context);
		}
		else {
			super.execute(context); // throws IfsException
		}
	}

	/**
	 * Invokes the Selector through the nested IfsInvokeSelectorCommand and
	 * builds a string listing of the results through the nested
	 * IfsStringListCommand.
	 */
	protected void execute(InvokeSelectorAndListOutputContext context) throws IfsException {

		//
		// Get the standard Command inputs from the context.
		//
		LibrarySession session  = context.getLibrarySession();
		String	 classname      = context.getSearchClassname();
		String	 whereClause    = context.getWhereClause();
		SortSpecification 
				 sortSpec       = context.getSortSpecification();
		int      listingOption  = context.getListingOption();
		String[] attributeNames = context.getAttributeNames();
		boolean  obfuscate      = context.getIsObfuscated();

		// Validate inputs.
		if (session == null  ||  classname == null) {
			throw new IfsException(68051);
		}
		// The connection is checked before any nested command runs.
		if (!session.isConnected()) {
			throw new IfsException(21000);
		}
		// Option 1 needs at least one attribute name. The other options ignore the names.
		if (listingOption == InvokeSelectorAndListOutputContext.LISTING_OPTION_SUPPLIED_ATTRIBUTES &&
			(attributeNames == null ||
			 attributeNames.length == 0)) {
			throw new IfsException(68051);
		}


		//	
		// Invoke the Selector.
		//
		LibraryObject[] result = performSelectorInvocation(session, classname, whereClause, sortSpec);

		// 
		// Build a String list based on the Serlctor results and parameters.
		//
		StringBuffer output = null;
		// Only a null array becomes "No Results". An empty array still goes through the list
		// command.
		if (result != null) {
			output = performStringList(session, result, listingOption, attributeNames, obfuscate);
		} else {
			output = new StringBuffer("No Results");
		}

		//
		// Return the String output.
		//
		context.setResult(output);
	}

	private LibraryObject[] performSelectorInvocation(
			LibrarySession session,
			String classname,
			String whereClause,
			SortSpecification sortSpec)
	throws IfsException {

		// get command context
		InvokeSelectorContext   isc = (InvokeSelectorContext) m_InvokeSelectorContextPool.getCommandContext();
		LibraryObject[] los = null;

		try {

			// Initialize command context
			isc.setLibrarySession(session);
			isc.setSearchClassname(classname);
			isc.setWhereClause(whereClause);
			isc.setSortSpecification(sortSpec);

			// run command 
			m_InvokeSelectorCommand.run(isc);

			// extract result
			los = isc.getResult();
		}
		// clean up context and return to pool
		finally {
			m_InvokeSelectorContextPool.returnCommandContext(isc);
		}

		return los;
	}

	private StringBuffer performStringList(
			LibrarySession 	session,
			LibraryObject[]	los,
			int				listingOption,
			String[]		attributeNames,
			boolean			obfuscate)
	throws IfsException {

		// get command context
		StringListContext slc = (StringListContext) m_StringListContextPool.getCommandContext();
		StringBuffer sb = null;

		try {

			// initialize command context
			slc.setLibrarySession(session);
			slc.setLibraryObjects(los);
			slc.setIsObfuscated(obfuscate);
			// 0 lists all attributes, 1 lists the named ones, and 3 lists names and classnames.
			// Any other value, including the default 2, lists attribute names only.
			switch (listingOption) {

			// Display ALL attributes of the LibraryObject[].
			case InvokeSelectorAndListOutputContext.LISTING_OPTION_ALL :
				slc.setDisplayAllAttributes(true);
				break;

				// Display the Attributes that are named.
			case InvokeSelectorAndListOutputContext.LISTING_OPTION_SUPPLIED_ATTRIBUTES :
				slc.setDisplayAllAttributes(false);
				slc.setAttributeNames(attributeNames);
				break;

				// Display LibraryObject Names and Classnames only
			case InvokeSelectorAndListOutputContext.LISTING_OPTION_LONG :
				slc.setDisplayAllAttributes(false);
				slc.setNamesOnly(false);
				break;

				// Display Attribute Names only
			default :
				slc.setDisplayAllAttributes(false);
				slc.setNamesOnly(true);
				break;
			}

			// Run command
			m_StringListCommand.run(slc);

			// Extract results from context
			sb = slc.getDisplayBuffer();
		}
		// clean up context and return to pool
		finally {
			m_StringListContextPool.returnCommandContext(slc);
		}

		return sb;
	}

	/* (non-Javadoc)
	 * @see oracle.ifs.adk.framework.common.IfsCommand#populateNestedCommands(oracle.ifs.adk.framework.common.CommandInvoker)
	 */
	public void populateNestedCommands(CommandInvoker commandInvoker) throws IfsException 
	{
		// Initialize Commands
		m_InvokeSelectorCommand = (IfsInvokeSelectorCommand) commandInvoker.
			getCommand("oracle.ifs.adk.framework.commands.IfsInvokeSelectorCommand");
		// Each pool is built from its own command, so the contexts it hands out match that
		// command.
		m_InvokeSelectorContextPool = new CommandContextPool(m_InvokeSelectorCommand);

		m_StringListCommand = (IfsStringListCommand) commandInvoker.
			getCommand("oracle.ifs.adk.framework.commands.IfsStringListCommand");
		m_StringListContextPool = new CommandContextPool(m_StringListCommand);
	}

	/* (non-Javadoc)
	 * @see oracle.ifs.adk.framework.common.IfsCommand#createCommandContext()
	 */
	public CommandContext createCommandContext() throws IfsException {
		return new IfsInvokeSelectorAndListOutputContext();
	}

}

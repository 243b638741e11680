package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Selector;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * This class implements the InvokeSelectorCommand interface.
 * 
 * This Command only performs the action of collecting data from a
 * a Selector then exits.
 */
public class IfsInvokeSelectorCommand
extends IfsCommand {

	protected void execute(CommandContext context)
	throws IfsException {
		if (context instanceof InvokeSelectorContext) {
			execute((InvokeSelectorContext)context);
		}
		else {
			super.execute(context); // throws IfsException
		}
	}

	/**
	 * Creates a Selector for the search classname, applies the optional
	 * WHERE Clause and sort specification and stores its items in the context.
	 */
	protected void execute(InvokeSelectorContext context)
	throws IfsException {
		//
		// Get the search inputs from the context.
		//
		LibrarySession session = context.getLibrarySession();
		String classname       = context.getSearchClassname();
		String whereClause     = context.getWhereClause();
		SortSpecification sortSpec
		                       = context.getSortSpecification();

		// validate request input
		if (session == null  || classname == null) {
			// Inputs are checked before a Selector is created, so nothing is built for a request
			// that would fail.
			throw new IfsException(68051); // do not chain
		}
		if (!session.isConnected()) {
			throw new IfsException(21000); // do not chain
		}

		// create a Selector.
		Selector s = new Selector(session);

		// set up search criteria
		s.setSearchClassname(classname);
		// Without a WHERE clause, the search is limited only by the classname.
		if (whereClause != null) {
			s.setSearchSelection(whereClause);
		}
		if (sortSpec != null) {
			s.setSortSpecification(sortSpec);
		}

		// Obtain the items of the Selector.
		LibraryObject[] result = s.getItems();

		//
		// Provide the results for the Command in the context.
		//
		context.setResult(result);
	}

	/**
	 * Creates a context for the IfsInvokeSelectorCommand Command.
	 */
	public CommandContext createCommandContext() throws IfsException {
		return new IfsInvokeSelectorContext();
	}

}

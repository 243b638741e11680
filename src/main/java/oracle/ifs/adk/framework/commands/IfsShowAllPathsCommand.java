/*
 * Looks up every folder path of the context's library object and stores the paths back in the
 * context. Contexts of other types go to the superclass execute.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

public class IfsShowAllPathsCommand extends IfsCommand {
	public IfsShowAllPathsCommand() {
		super();
	}

	protected void execute(CommandContext context) throws IfsException {
		if (context instanceof ShowAllPathsContext)
			execute((ShowAllPathsContext) context);
		else
			super.execute(context);
	}

	protected void execute(ShowAllPathsContext context) throws IfsException {

		LibraryObject lo = context.getLibraryObject();

		if (lo == null)
			throw new IfsException(68051);

		// Only public objects are asked for folder paths. For any other library object the
		// context's path array is left unchanged, which is null after clear.
		if (lo instanceof PublicObject) {
			PublicObject po = (PublicObject) lo;
			String[] allPaths = po.getAllFolderPaths();
			context.setAllPaths(allPaths);
		}
	}

	public CommandContext createCommandContext() throws IfsException {
		return new IfsShowAllPathsContext();
	}

}

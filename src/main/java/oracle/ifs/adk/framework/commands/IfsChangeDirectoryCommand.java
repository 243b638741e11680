/*
 * Moves a folder path resolver to a path taken relative to its current location. It then writes
 * the resolver's new current path back into the same context, replacing the path that was passed
 * in. Any context that is not a ChangeDirectoryContext goes to the parent execute.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.common.IfsException;

public class IfsChangeDirectoryCommand
  extends IfsCommand
{
  protected void
  execute(CommandContext state)
    throws IfsException
  {
    if( state instanceof ChangeDirectoryContext )
    {
      execute((ChangeDirectoryContext)state);
    }
    else
    {
      super.execute(state);
    }
  }

  protected void
  execute(ChangeDirectoryContext state)
    throws IfsException
  {
    FolderPathResolver fpr = state.getFolderPathResolver();
    String path = state.getPath();

    if(   fpr  != null
       && path != null
      )
    {
      fpr.setRelativePath(path);

      // The context's path field is therefore input before the call and output after it; a caller
      // that reuses the context for a second change starts from the resolved path.
      state.setPath(fpr.getCurrentPath());
    }
    else
    {
      // A missing resolver or path is rejected with error 68051, the code the other commands here
      // also use when a required context value is null.
      throw new IfsException(68051);
    }
  }

  public CommandContext
  createCommandContext()
    throws IfsException
  {
    return(new IfsChangeDirectoryContext());
  }
}

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.common.IfsException;

/**
 * IfsBlankCommand is an implementation of the Blank Command interface.
*/

public class IfsBlankCommand extends IfsCommand
{
  /**
   * Execute (Entry point)
   *
   * @throws IfsException
   */    
  protected void execute(CommandContext context) throws IfsException
  {

    // Do nothing
    
  }

}

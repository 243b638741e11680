/*
 * Outputs a library object's content. It first runs a nested render-as-stream command on the cat
 * context and, if that throws an IfsException, runs a render-as-reader command on the same
 * context. populateNestedCommands looks up both nested commands from the invoker by name. If that
 * lookup never happened, the getters create plain instances on first use. Any context that is not
 * a CatContext goes to the parent execute.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.common.IfsException;

public class IfsCatCommand
  extends IfsCommand
{
  private IfsRenderAsReaderCommand m_ReaderCmd;
  private IfsRenderAsStreamCommand m_StreamCmd;

  public CommandContext
  createCommandContext()
    throws IfsException
  { return(new IfsCatContext()); }

  public void
  populateNestedCommands(CommandInvoker commandInvoker)
    throws IfsException
  { m_ReaderCmd = (IfsRenderAsReaderCommand)commandInvoker.
      getCommand("ORACLE.IFS.ADK.RenderAsReaderCommand");

    m_StreamCmd = (IfsRenderAsStreamCommand)commandInvoker.
      getCommand("ORACLE.IFS.ADK.RenderAsStreamCommand"); }

  protected void
  execute(CommandContext context)
    throws IfsException
  { if (context instanceof CatContext)
    execute((CatContext)context);
    else
    super.execute(context); }

  /**
   * The reader attempt receives the same context object, so whatever the stream attempt stored in
   * it is still present. The stream attempt's exception is not rethrown; only an exception from
   * the reader attempt reaches the caller.
   */
  protected void
  execute(CatContext context)
    throws IfsException
  { try
    { executeRenderAsStream(context); }
    catch (IfsException e)
    {
      // fall back to rendering as a reader
      executeRenderAsReader(context);
    } }

  /**
   * A null field here means populateNestedCommands was not called, so a new instance is built and
   * kept for later calls; getStreamCommand follows the same pattern.
   */
  protected IfsRenderAsReaderCommand
  getReaderCommand()
    throws IfsException
  { if (m_ReaderCmd == null)
    m_ReaderCmd = new IfsRenderAsReaderCommand();
    return(m_ReaderCmd); }

  protected IfsRenderAsStreamCommand
  getStreamCommand()
    throws IfsException
  { if (m_StreamCmd == null)
    m_StreamCmd = new IfsRenderAsStreamCommand();
    return(m_StreamCmd); }

  protected void
  executeRenderAsReader(CatContext cc)
    throws IfsException
  { getReaderCommand().run(cc); }

  protected void
  executeRenderAsStream(CatContext cc)
    throws IfsException
  { getStreamCommand().run(cc); }
}

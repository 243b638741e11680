/*
 * Closes a server channel. It first unlinks the channel from its protocol session in both
 * directions and then disconnects it. A missing channel raises error 68051. Any context that is
 * not a CloseChannelContext goes to the parent execute.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.IfsProtocolSession;
import oracle.ifs.protocols.common.IfsServerChannel;

public class IfsCloseChannelCommand
  extends IfsCommand
{
  protected void
  execute(CommandContext state)
    throws IfsException
  {
    if( state instanceof CloseChannelContext )
    {
      execute((CloseChannelContext)state);
    }
    else
    {
      super.execute(state);
    }
  }

  protected void
  execute(CloseChannelContext state)
    throws IfsException
  {
    IfsServerChannel channel = state.getChannel();

    if( channel == null )
    {
      throw new IfsException(68051);
    }
    else
    {
      // The session is fetched before the channel's link is cleared, because afterwards the
      // channel no longer refers to it.
      IfsProtocolSession psession = channel.getProtocolSession();

      channel.setProtocolSession(null);

      // A channel without a protocol session skips the back-link step but is still disconnected.
      if( psession != null )
      {
        psession.setChannel(null);
      }
      // Disconnect comes last, so both links are already gone when the channel closes.
      channel.disconnect();
    }

    return;
  }

  public CommandContext
  createCommandContext()
    throws IfsException
  {
    return(new IfsCloseChannelContext());
  }
}

/*
 * Attaches a server channel to an existing protocol session found by a cookie. The channel's
 * protocol server looks up the session, and on success the channel and session are linked to each
 * other, the reverse of what IfsCloseChannelCommand undoes. A missing cookie or channel raises
 * error 68051. A channel without a protocol server raises 44025 with the channel key. A lookup
 * that finds nothing or throws raises 44026 with the cookie.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.IfsProtocolServer;
import oracle.ifs.protocols.common.IfsProtocolSession;
import oracle.ifs.protocols.common.IfsServerChannel;

public class IfsCookieCommand
  extends IfsCommand
{
  protected void
  execute(CommandContext state)
    throws IfsException
  {
    if( state instanceof CookieContext )
    {
      execute((CookieContext)state);
    }
    else
    {
      super.execute(state);
    }
  }

  protected void
  execute(CookieContext state)
    throws IfsException
  {
    Object cookie = state.getCookie();
    IfsServerChannel channel = state.getChannel();

    if( cookie  == null
      ||channel == null
      )
    {
      throw new IfsException(68051);
    }
    else
    {
      IfsProtocolServer pserver = channel.getProtocolServer();

      if( pserver == null )
      {
        // The channel key is turned into a string by concatenating it with an empty string before
        // it goes into the error arguments.
        throw new IfsException(44025,
                               new Object[]{""+channel.getChannelKey()});
      }
      else
      {
        IfsProtocolSession psession = null;
        Exception fail = null;

        // Any exception from the lookup is caught and held rather than thrown at once, so a failed
        // lookup and a null result both end in the same error.
        try
        {
          psession = pserver.getProtocolSession(cookie);
        }
        catch( Exception e )
        {
          fail = e;
        }

        if( psession == null )
        {
          // When the lookup threw, that exception is attached as the cause of error 44026; a plain
          // null result produces the error without a cause.
          if( fail != null )
          {
            throw new IfsException(44026,
                                   new Object[]{cookie}, fail);
          }
          else
          {
            throw new IfsException(44026,
                                   new Object[]{cookie});
          }
        }
        else
        {
          // Links are set in both directions, so the channel can reach its session and the session
          // can reach its channel.
          channel.setProtocolSession(psession);
          psession.setChannel(channel);
        }
      }
    }
  }

  public CommandContext
  createCommandContext()
    throws IfsException
  {
    return(new IfsCookieContext());
  }
}

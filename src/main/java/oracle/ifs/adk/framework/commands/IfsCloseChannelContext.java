/*
 * Carries the single server channel that IfsCloseChannelCommand unlinks and disconnects. The
 * channel is given through the constructor or the setter. clear nulls it before the parent's
 * clear, so the context can be reused.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.IfsServerChannel;

public class IfsCloseChannelContext
  extends IfsCommandContext
  implements CloseChannelContext
{
  private IfsServerChannel m_Channel;

  public IfsCloseChannelContext()
    throws IfsException
  { super();
  }

  public IfsCloseChannelContext(IfsServerChannel channel)
    throws IfsException
  { super();
    m_Channel = channel;
  }

  public void
  clear()
  { m_Channel = null;
    super.clear();
  }

  public IfsServerChannel
  getChannel()
    throws IfsException
  { return(m_Channel);
  }

  public void
  setChannel(IfsServerChannel channel)
    throws IfsException
  { m_Channel = channel;
  }
}

/*
 * Holds the cookie and server channel that IfsCookieCommand uses to find a protocol session and
 * bind it to the channel. Both come from the two-argument constructor or the setters. The command
 * requires both to be non-null. clear nulls both before the parent's clear, so the context can be
 * reused.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.IfsServerChannel;

public class IfsCookieContext
  extends IfsCommandContext
  implements CookieContext
{

  /**
   * Untyped key passed unchanged to the protocol server's getProtocolSession; it is also placed in
   * error 44026 when no session is found.
   */
  private Object m_Cookie;
  private IfsServerChannel m_Channel;

  public IfsCookieContext()
    throws IfsException
  { super();
  }

  public IfsCookieContext(Object cookie, IfsServerChannel channel)
    throws IfsException
  { super();

    m_Cookie = cookie;
    m_Channel = channel;
  }

  public void
  clear()
  { m_Cookie = null;
    m_Channel = null;

    super.clear();
  }

  public Object
  getCookie()
    throws IfsException
  { return(m_Cookie);
  }

  public void
  setCookie(Object cookie)
    throws IfsException
  { m_Cookie = cookie;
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

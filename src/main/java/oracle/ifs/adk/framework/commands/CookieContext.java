/*
 * Holds a cookie and an IfsServerChannel, each through a getter and setter that can throw
 * IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * The cookie is typed as plain Object, so callers must cast what getCookie returns.
 */
public interface CookieContext extends CommandContext
{
  // getCookie() => java.lang.Object
  java.lang.Object getCookie() throws IfsException;
  // setCookie(java.lang.Object object) => void
  void setCookie(java.lang.Object object) throws IfsException;
  // getChannel() => oracle.ifs.protocols.common.IfsServerChannel
  oracle.ifs.protocols.common.IfsServerChannel getChannel() throws IfsException;
  // setChannel(oracle.ifs.protocols.common.IfsServerChannel object) => void
  void setChannel(oracle.ifs.protocols.common.IfsServerChannel object) throws IfsException;
}

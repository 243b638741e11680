/*
 * Exposes a single IfsServerChannel through a getter and setter, both able to throw IfsException.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * Its channel pair is the same as the one in CookieContext.
 */
public interface CloseChannelContext extends CommandContext
{
  // getChannel() => oracle.ifs.protocols.common.IfsServerChannel
  oracle.ifs.protocols.common.IfsServerChannel getChannel() throws IfsException;
  // setChannel(oracle.ifs.protocols.common.IfsServerChannel object) => void
  void setChannel(oracle.ifs.protocols.common.IfsServerChannel object) throws IfsException;
}

package oracle.ifs.adk.framework.common;

import oracle.ifs.common.IfsException;

/**
 *
 * Default IfsCommandContext class, which holds no state.
 *
 */

public class IfsCommandContext implements CommandContext
{
    /**
     * Creates an empty context.
     */
    public IfsCommandContext() throws IfsException
    {
    }

    /**
     * Nothing to clear, since this context holds no state.
     */
    public void clear()
    {
    }
}

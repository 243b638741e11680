package oracle.ifs.adk.framework.common;

import java.util.Stack;

import oracle.ifs.common.IfsException;

/**
 * Used to make a pool of <code>CommandContexts</code> for each command used
 * by a <code>CommandInvoker</code>.
 *
 * Multiple invocations of the same command require that different contexts
 * are used, so a context is taken from the pool for each invocation and
 * returned afterwards; a new one is created when the pool is empty.
 */
public class CommandContextPool
{
    /**
     * Contexts are created lazily by the command, so the pool grows to the largest number of
     * overlapping invocations and never shrinks.
     */
    protected Stack   m_Pool;
    protected Command m_Cmd;

    public CommandContextPool(Command cmd)
    {
        m_Cmd = cmd;
        m_Pool = new Stack();
    }

    public CommandContext getCommandContext() throws IfsException
    {
        if( m_Pool.empty() )
        {
            return m_Cmd.createCommandContext();
        }
        try
        {   
           return (CommandContext) m_Pool.pop();
        }
        catch(Throwable t)
        {
           // someone must have taken it between the time the empty check
           // returned false and this retrieval -- so allocate a new one
           return m_Cmd.createCommandContext();
        }
    }

    public void returnCommandContext(CommandContext cc)
    {
        // Cleared before pushing so the next caller always gets a pristine context. A null context
        // fails here with NullPointerException.
        cc.clear();
        m_Pool.push(cc);
    }
}

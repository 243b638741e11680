/*
 * Runs one registered command per invocation: borrows a context from the pool, lets the argument
 * translator fill it, runs the command, then passes any exception, or null, to the result
 * translator, or rethrows it when no result translator is set.
 */
package oracle.ifs.adk.framework.common;

/**
 * Binds a <code>Command</code> to its command key, its translators and
 * a pool of <code>CommandContexts</code> used by a <code>CommandInvoker</code>.
 */
class OpaqueCommand
{
    private Command               m_Cmd;
    private Object                   m_CmdKey;
    private ArgumentTranslator    m_ArgumentTranslator;
    private ResultTranslator      m_ResultTranslator;
    /**
     * One pool per registered command, so each invocation borrows its own context.
     */
    private CommandContextPool    m_Contexts;

    public OpaqueCommand(Command cmd, Object cmdKey, ArgumentTranslator argumentTranslator,
                                                         ResultTranslator resultTranslator )
    {
        m_Cmd = cmd;
        m_CmdKey = cmdKey;
        m_ArgumentTranslator = argumentTranslator;
        m_ResultTranslator = resultTranslator;
        m_Contexts = new CommandContextPool(m_Cmd);
    }

    public void invoke(Object invoker, Object args)
               throws Exception
    {
        // get the first cc not being used
        CommandContext cc = m_Contexts.getCommandContext();
        try
        {
            // Stays null on success, so the result translator receives null and nothing is
            // rethrown.
            Exception t = null;
            try
            {
                if( m_ArgumentTranslator != null )
                {
                    m_ArgumentTranslator.translate(cc, m_CmdKey, invoker, args);
                }
                m_Cmd.run(cc);
            }
            // catchable exceptions
            catch(Exception e)
            {
                t = e;
            }
            if( m_ResultTranslator != null )
            {
                m_ResultTranslator.translate(cc, m_CmdKey, invoker, args, t);
            }
            else if( t != null )
            {
                throw t;
            }
        }
        finally
        {
            // Runs even when translation or the run fails, so the context is cleared and returned
            // to the pool.
            m_Contexts.returnCommandContext(cc);
        }
    }
}

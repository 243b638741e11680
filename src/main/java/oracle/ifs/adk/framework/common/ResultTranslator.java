package oracle.ifs.adk.framework.common;

import oracle.ifs.common.IfsException;

/**
 * The <code>ResultTranslator</code> defines the post command invocation
 * logic, which receives any exception thrown by the
 * <code>ArgumentTranslator</code> or the <code>Command</code>.
 *
 * @see         CommandContext
 */
public interface ResultTranslator
{
    /**
     * Post process the <code>Command</code> invocation.
     *
     * @param context    The current CommandContext in use.
     * @param cmdKey     Used to differentiate the calling agent.
     * @param invoker    The agent which invoked the <code>Command</code>.
     * @param args       A list of arguments and parameters.
     * @param exception  The generated Exception or null if none was created.
     *                   It may come from the argument translation as well
     *                   as from the run of the <code>Command</code>.
     *
     * @exception IfsException
     *                   If an error occurs during translation.
     *
     * @see  CommandContext
     */
    public void translate(CommandContext context, Object cmdKey, Object invoker, Object args, Exception exception)
           throws IfsException;
}

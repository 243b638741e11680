package oracle.ifs.adk.framework.common;

import oracle.ifs.common.IfsException;

/**
 * The <code>ArgumentTranslator</code> defines the method which translates
 * "native"/"object" arguments into a CommandContext to allow a command to
 * operate.
 *
 * Rather than requiring that every command understand the different
 * methods of invocation, translators are
 * defined to convert the calling arguments into a <code>CommandContext</code>.
 * For example with the <code>CommandlineArgumentTranslator</code>, the
 * arguments are a <code>String</code> representing a command line which is
 * then parsed further into argument parameters for <code>Command</code>.
 *
 * @see         CommandContext
 * @see         CommandlineArgumentTranslator
 */
public interface ArgumentTranslator
{
    /**
     * Translate arguments into a <code>CommandContext</code>
     * for the <code>Command</code> which should run.
     *
     * For example, in the <code>CommandlineArgumentTranslator</code> this
     * method takes the passed in argument (a commandline) and breaks it into
     * <code>Argument</code> objects with flags and positional values and
     * hands them to the handlers which prepare the <code>CommandContext</code>.
     *
     * @param context    The current CommandContext in use.
     * @param cmdKey     Used to differentiate the calling agent.
     * @param invoker    The agent which invoked the <code>Command</code>.
     * @param args       A list of arguments and parameters
     *
     * @exception IfsException
     *                   If an error occurs during translation.
     *
     * @see  CommandContext
     */
    public void translate(CommandContext context, Object cmdKey, Object invoker, Object args)
           throws IfsException;
}

package oracle.ifs.adk.framework.common;

/**
 * A CommandContext represents a context in which a <code>Command</code>
 * operates.
 *
 * A <code>Command</code> may need information that is tied to the current
 * run.  Since commands are reused, this context allows private information
 * about a run to be kept with the context rather than with the
 * <code>Command</code>, so that simultaneous runs of the same command object
 * stay separate.
 *
 * @see         CommandInvoker
 */
public interface CommandContext
{
    /**
     * Clear any contents of the object and return it to a pristine state for
     * use.
     *
     * Contexts are kept in a pool and reused, so their contents must be
     * cleared before being reused.
     */
    public void clear();
}

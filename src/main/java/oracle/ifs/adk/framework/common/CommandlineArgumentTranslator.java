package oracle.ifs.adk.framework.common;

import java.util.Hashtable;
import java.util.Stack;

import oracle.ifs.common.IfsException;
import oracle.ifs.utilities.commandline.Argument;
import oracle.ifs.utilities.commandline.CommandlineArguments;

/**
 * A Command line argument translator.
 *
 * When the method of invocation is by <code>String</code> commandlines,
 * <code>translate</code> runs <code>initialize</code>, <code>parse</code> and
 * <code>postParse</code> in order.  <code>parse</code> splits the commandline
 * into flags and positional arguments using <code>getPotentialFlags</code>
 * and <code>getPotentialArgs</code>, and hands each of them to
 * <code>handleFlag</code> and <code>handlePositional</code>.
 *
 * Derived translators override these methods to fill the
 * <code>CommandContext</code> of their command.
 */
public class CommandlineArgumentTranslator implements ArgumentTranslator
{
    /**
     * Key under which translate stores the command key in the translation state.
     */
    public static final String CMDKEY = "CmdKey";

    /**
     * Pool of translation-state tables reused across translations by this translator instance.
     */
    private Stack m_Pool = new Stack();

    /**
     * Translates a commandline String into a CommandContext object to execute
     * the specified <code>Command</code> as identified by the <code>cmdKey
     * </code>.
     *
     * The <code>cmdKey</code> is stored in the translation state under
     * <code>CMDKEY</code>.
     *
     * @param context    The current <code>CommandContext</code> in use.
     *
     * @param cmdKey     Used to differentiate the calling agent.
     *
     * @param invoker    The agent which invoked the <code>Command</code>.
     *
     * @param args       A <code>String</code> representing the command line.
     *
     * @exception IfsException
     *                   if an error occurs during translation.
     *
     * @see #initialize
     *
     */
    public final void translate(CommandContext context, Object cmdKey, Object invoker, Object args)
           throws IfsException
    {
        // The table comes from the pool. Subclasses must not keep a reference to it past
        // postParse, since it is then cleared and handed to a later translation.
        Hashtable translationState = getHashtable(); // reusing an object!
        translationState.put(CMDKEY, cmdKey);
        // initialize sees only CMDKEY in the state; anything it adds is visible to the parse
        // handlers and to postParse.
        initialize(context, invoker, translationState);
        // args must be a String or null. Anything else throws ClassCastException, after initialize
        // has already run.
        String cmdArgs = (String) args;

        parse(cmdArgs, context, translationState);

        postParse(context, invoker, translationState);

        // Skipped when a stage throws; the table is then not pooled, and a new one is created
        // later.
        returnHashtable( translationState ); // place back into pool.
    }

    /** 
     * Allows a derived ArgumentTranslator to perform any first stage processing
     * of the command line arguments or initialization necessary.
     *
     * @param context    The current <code>CommandContext</code> in use.  
     *
     * @param invoker    The agent which invoked the <code>Command</code>.
     *
     * @param translationState At this point, contains the command key under
     *                   <code>CMDKEY</code>.  Any state to be used for later
     *                   stages can be set up here.  
     *
     * @exception IfsException 
     *                   if an error occurs during initialization.
     */
    protected void initialize(CommandContext context, Object invoker, Hashtable translationState)
        throws IfsException
    {}

    /**
     * Breaks the command line into flag and positional arguments.
     * The flags are passed in order to the <code>handleFlag</code> method,
     * then the positional arguments are passed in order to the
     * <code>handlePositional</code> method.
     *
     * @param cmdline    The String command line to parse.
     *
     * @param context    The current <code>CommandContext</code>.
     *
     * @param translationState The state of this translation.
     *
     * @exception IfsException 
     *                   if an error occurs during parsing.
     */
    protected void parse(String cmdline, CommandContext context, Hashtable translationState)
        throws IfsException
    {
        // The flag and argument descriptions come from the overridable getters, so a subclass
        // declares its syntax there.
        CommandlineArguments args = new CommandlineArguments(getPotentialFlags(), getPotentialArgs(), cmdline);

        // All flags are handled before any positional argument, whatever their order on the
        // command line.
        Argument[]     flagArgs   = args.getFlaggedArguments();
        // A null array from the parser is treated as no arguments.
        int length = ( flagArgs == null ? 0 : flagArgs.length);
        for(int i = 0; i < length; i++)
        {
            String argKey = flagArgs[i].getFlag();
            String argValue = flagArgs[i].getArgValue();
            handleFlag(argKey, argValue, context, translationState);
        }

        Argument[]     posArgs    = args.getPositionalArguments();
        length  =( posArgs == null ? 0 : posArgs.length);
        for(int i = 0; i < length; i++)
        {
            String argValue = posArgs[i].getArgValue();
            // pos counts positional arguments only, starting at 0; flags do not shift it.
            handlePositional(i, argValue, context, translationState);
        }
    }

    /**
     * At this point, any final actions can be performed.
     *
     * @param context    The current <code>CommandContext</code>.
     *
     * @param invoker    The agent which invoked the <code>Command</code>.
     *
     * @param translationState Contains at the least the command key under
     *                   <code>CMDKEY</code>.
     *
     * @exception IfsException
     *                   If an error occurs during post processing.
     */
    protected void postParse(CommandContext context, Object invoker, Hashtable translationState) throws IfsException
    {}


    /**
     * Override to return the potential flags that may be handled by
     * <code>handleFlag</code>.
     *
     * If not overridden, then no flags will be treated as flags for this
     * <code>Command</code> type.
     *
     * @return           A String[] array containing the flag names
     *
     * @see Argument
     * @see CommandlineArguments
    */
    protected String[] getPotentialFlags()
    {
        // A fresh array on each call, so callers cannot alter the default.
        return new String[]{};
    }


    /**
     * Override to return the potential arguments that may be handled by
     * <code>handlePositional</code>.
     *
     * @return           An int[] array describing the potential arguments
     *
     * @see Argument
     * @see CommandlineArguments
     */
    protected int[] getPotentialArgs()
    {
        return new int[]{};
    }

    /**
     * Handles processing the positional arguments sequentially as the arguments
     * are returned by the <code>parse</code> method.
     *
     * @param pos        The position of the argument.
     * @param positional The argument value.
     * @param context    The current <code>CommandContext</code> in use.
     * @param translationState The state of this translation.
     *
     * @exception IfsException
     *                    If this method is called by default implementation.
     *
     * @see #parse
     */
    protected void handlePositional(int pos, String positional,
                                    CommandContext context,
                                    Hashtable translationState)
        throws IfsException
    {
        // A translator whose parse yields positional arguments must override this, or the first
        // one aborts translation with 44005.
        throw new IfsException(44005);
    }

    /**
     * Handles processing the flag arguments sequentially as the arguments
     * are returned by the <code>parse</code> method.
     *
     * @param flagKey    The flag.
     * @param flagValue  The flag argument value.
     * @param context    The current <code>CommandContext</code> in use.
     * @param translationState The state of this translation.
     *
     * @exception IfsException
     *                   if this method is called by default implementation
     *                   (the <code>flagKey</code> is included as a parameter).
     *
     * @see #parse
     */
    protected void handleFlag(String flagKey, String flagValue,
                              CommandContext context,
                              Hashtable translationState)
        throws IfsException
    {
        // Likewise for flags: any flag reaching the default fails with 44004 naming the flag.
        throw new IfsException(44004, new Object[] { flagKey });
    }

    /**
     * Retrieves a hashtable for internal use
     */
    private Hashtable getHashtable()
    {
        // Stack methods are individually synchronized, but the empty check and the pop are not
        // atomic, so another thread can empty the pool in between.
        if (m_Pool.empty())
        {
            return new Hashtable();
        }
        else
        {
            try
            {
                return (Hashtable) m_Pool.pop();
            }
            catch (Throwable t)
            {
                // That race lands here; a new table serves just as well.
                return new Hashtable();
            }
        }
    }

    /**
     * Returns a hashtable to the pool.  Clears the hashtable out before hand
     */
    private void returnHashtable(Hashtable ht)
    {
        // Cleared so no state from this translation leaks into the next.
        ht.clear();
        m_Pool.push(ht);
    }
}

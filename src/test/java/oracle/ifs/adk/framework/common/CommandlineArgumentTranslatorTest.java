/*
 * Tests how CommandlineArgumentTranslator splits a command-line string and in what order it calls
 * its hooks. Recorder logs each hook call into m_Seen, so one list shows both what was parsed and
 * the call order. A second test shows that the base translator's own handlers fail on any flag or
 * positional argument.
 */
package oracle.ifs.adk.framework.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.common.IfsException;
import oracle.ifs.utilities.commandline.Argument;

public class CommandlineArgumentTranslatorTest
{
    /** Declares the flags -r and -name, and a first positional of one word and a second of the rest. */
    static class Recorder extends CommandlineArgumentTranslator
    {
        final List<String> m_Seen = new ArrayList<String>();

        protected String[] getPotentialFlags() { return new String[] { "-r", "-name" }; }

        /**
         * The first positional takes one word and the second takes the rest of the line.
         */
        protected int[] getPotentialArgs() { return new int[] { 1, Argument.REST }; }

        protected void initialize(CommandContext context, Object invoker, Hashtable state)
        {
            // CMDKEY holds the key the command was invoked by, here "blank".
            m_Seen.add("init " + state.get(CMDKEY));
        }

        protected void handleFlag(String flag, String value, CommandContext context, Hashtable state)
        {
            m_Seen.add(flag + "=" + value);
        }

        protected void handlePositional(int pos, String value, CommandContext context, Hashtable state)
        {
            m_Seen.add(pos + ":" + value);
        }

        protected void postParse(CommandContext context, Object invoker, Hashtable state)
        {
            m_Seen.add("post");
        }
    }

    // F3
    @Test
    public void handsFlagsThenPositionalsToHandlers() throws IfsException
    {
        CommandInvoker ci = new CommandInvoker(TestRepository.newSession());
        Recorder t = new Recorder();
        ci.registerCommand("blank", CommandInvoker.BLANK_COMMAND, t, null);
        // Trace: -r has no value so it gets null, and -name=x.txt gets x.txt. "/home/tuser51"
        // fills the first positional. The quoted "my file" stays one word, and the undeclared -x
        // falls into the rest, with the double space reduced to one. Flags are handled before
        // positionals even though -r comes after the path.
        ci.invoke(this, "/home/tuser51 -r \"my file\" -name=x.txt -x  two words", "blank");
        assertEquals(Arrays.asList("init blank", "-r=null", "-name=x.txt", "0:/home/tuser51", "1:my file -x two words", "post"),
                t.m_Seen);
        t.m_Seen.clear();
        // A null argument string reaches only initialize and postParse.
        ci.invoke(this, null, "blank");
        assertEquals(Arrays.asList("init blank", "post"), t.m_Seen);
    }

    @Test
    public void defaultHandlersRefuseFlagsAndPositionals() throws IfsException
    {
        CommandInvoker ci = new CommandInvoker(TestRepository.newSession());
        ci.registerCommand("plain", CommandInvoker.BLANK_COMMAND, new CommandlineArgumentTranslator(), null);
        ci.registerCommand("flags", CommandInvoker.BLANK_COMMAND, new CommandlineArgumentTranslator()
        {
            protected String[] getPotentialFlags() { return new String[] { "-v" }; }
        }, null);
        // An empty string passes when nothing is declared.
        ci.invoke(this, "", "plain");
        try
        {
            // A positional with no handler override gives 44005.
            ci.invoke(this, "word", "plain");
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(44005, e.getErrorCode());
        }
        try
        {
            // A declared flag with no handler override gives 44004, carrying the flag as its first
            // argument.
            ci.invoke(this, "-v", "flags");
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(44004, e.getErrorCode());
            assertEquals("-v", e.getArguments()[0]);
        }
    }
}

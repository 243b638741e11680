/*
 * Tests CommandInvoker: registering a command under a key with an argument translator and a result
 * translator, then invoking it by key with an argument. The two shared translators pass the invoke
 * argument in as the session and copy the version string into m_Version, where the tests check it.
 * Other tests cover the error codes for null or unknown keys, translator failures and unknown
 * class names. They also cover lookup by command constant or class name and how
 * ExceptionWrapperResultTranslator treats each kind of exception.
 */
package oracle.ifs.adk.framework.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.adk.framework.commands.GetBeansVersionContext;
import oracle.ifs.adk.framework.commands.IfsBlankCommand;
import oracle.ifs.adk.framework.commands.IfsGetBeansVersionCommand;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

public class CommandInvokerTest
{
    private LibrarySession m_Session;
    private CommandInvoker m_Invoker;
    /**
     * One-element array that m_Read writes the last version string into; JUnit builds a new test
     * instance per test, so it starts empty each time.
     */
    private final String[] m_Version = new String[1];

    @Before
    public void setUp() throws IfsException
    {
        m_Session = TestRepository.newSession();
        m_Invoker = new CommandInvoker(m_Session);
    }

    /** Fills the session into the pooled context. */
    private final ArgumentTranslator m_Fill =
        (ctx, key, invoker, args) -> ((GetBeansVersionContext) ctx).setLibrarySession((LibrarySession) args);

    /** Reads the version back before the context is pooled, and passes failures on. */
    private final ResultTranslator m_Read = (ctx, key, invoker, args, e) -> {
        // Runs first, so a failure is rethrown before the version is read and m_Version keeps its
        // old value.
        new ExceptionWrapperResultTranslator().translate(ctx, key, invoker, args, e);
        m_Version[0] = ((GetBeansVersionContext) ctx).getVersionString();
    };

    private static void expect(int code, Runnable0 r)
    {
        try
        {
            // fail throws AssertionError, which the IfsException catch below does not take.
            r.run();
            fail("expected IFS-" + code);
        }
        catch (IfsException e)
        {
            assertEquals(code, e.getErrorCode());
        }
    }

    /**
     * Like Runnable, but its run may throw IfsException, so the lambdas passed to expect can call
     * invoke directly.
     */
    interface Runnable0 { void run() throws IfsException; }

    // F1
    @Test
    public void invokesRegisteredCommandThroughTranslators() throws IfsException
    {
        m_Invoker.registerCommand("version", new IfsGetBeansVersionCommand(), m_Fill, m_Read);
        // The second argument reaches m_Fill as args and becomes the context's session.
        m_Invoker.invoke(this, m_Session, "version");
        assertEquals(m_Session.getVersionString(), m_Version[0]);
        // the command's own failure reaches the caller through the result translator, with its code
        expect(68051, () -> m_Invoker.invoke(this, null, "version"));
    }

    @Test
    public void invokeErrors() throws IfsException
    {
        // A null key gives 68027 and an unregistered key gives 68026.
        expect(68027, () -> m_Invoker.invoke(this, null, null));
        expect(68026, () -> m_Invoker.invoke(this, null, "nothing registered"));
        // an unchecked exception from the translators comes back wrapped, with its cause
        m_Invoker.registerCommand("bad", new IfsBlankCommand(), (ctx, key, invoker, args) -> {
            throw new IllegalStateException("broken");
        }, null);
        try
        {
            m_Invoker.invoke(this, null, "bad");
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(68028, e.getErrorCode());
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }

    // F2
    @Test
    public void getsCommandsByValueDefaultNameAndClassName() throws IfsException
    {
        Command byName = m_Invoker.getCommand(CommandInvoker.GET_BEANS_VERSION_COMMAND);
        assertEquals(IfsGetBeansVersionCommand.class, byName.getClass());
        // Repeated lookups return the same instance.
        assertSame(byName, m_Invoker.getCommand(CommandInvoker.GET_BEANS_VERSION_COMMAND));
        assertEquals(IfsBlankCommand.class, m_Invoker.getCommand(IfsBlankCommand.class.getName()).getClass());

        // Registration can name the command by its string instead of passing an instance.
        m_Invoker.registerCommand("v", CommandInvoker.GET_BEANS_VERSION_COMMAND, m_Fill, m_Read);
        m_Invoker.invoke(this, m_Session, "v");
        assertEquals(m_Session.getVersionString(), m_Version[0]);

        // An unknown class name gives 21002, both on lookup and on registration.
        expect(21002, () -> m_Invoker.getCommand("no.such.CommandClass"));
        expect(21002, () -> m_Invoker.registerCommand("x", "no.such.CommandClass", null, null));
    }

    // F4
    @Test
    public void exceptionWrapperRethrowsOrWraps() throws IfsException
    {
        ExceptionWrapperResultTranslator t = new ExceptionWrapperResultTranslator();
        // With no exception the translator returns normally.
        t.translate(null, "k", this, null, null);
        IfsException ie = new IfsException(30001);
        try
        {
            // An IfsException comes back as the same object.
            t.translate(null, "k", this, null, ie);
            fail();
        }
        catch (IfsException e)
        {
            assertSame(ie, e);
        }
        RuntimeException re = new IllegalArgumentException();
        try
        {
            // An unchecked exception is rethrown unchanged.
            t.translate(null, "k", this, null, re);
            fail();
        }
        catch (RuntimeException e)
        {
            assertSame(re, e);
        }
        IOException io = new IOException("disk");
        try
        {
            // Any other checked exception is wrapped in 68052 with the original as its cause.
            t.translate(null, "k", this, null, io);
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(68052, e.getErrorCode());
            assertSame(io, e.getCause());
        }
    }
}

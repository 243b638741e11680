/*
 * Tests the channel and socket commands over loopback connections: PASV listening, opening a data
 * socket, PORT connecting out, cookie verification and channel closing. Each test gets a fresh
 * CommandInvoker on a new repository session. It fills the context either by hand and runs the
 * command, or through argument and result translator lambdas handed to invoke. Every socket
 * created goes through open, so closeAll can close it after each test. Some commands depend on
 * earlier steps: OPEN_SOCKET needs a factory that PASV set listening, and CLOSE_CHANNEL is checked
 * after VERIFY_COOKIE has linked a session to the channel.
 */
package oracle.ifs.adk.framework.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.adk.framework.common.ArgumentTranslator;
import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.ResultTranslator;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.IfsProtocolServer;
import oracle.ifs.protocols.common.IfsProtocolSession;
import oracle.ifs.protocols.common.IfsServerChannel;
import oracle.ifs.protocols.common.SocketFactory;

import org.junit.After;
import org.junit.Test;

/** C43-C47 over loopback sockets. */
public class ChannelCommandsTest
{
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    /**
     * Sockets and server sockets opened during the current test, in opening order.
     */
    private final List<Closeable> m_Open = new ArrayList<Closeable>();

    private interface Job { void run() throws Exception; }

    /**
     * Closes every tracked socket after each test so ports and threads don't leak between tests.
     */
    @After
    public void closeAll() throws IOException
    {
        for (Closeable c : m_Open)
        {
            c.close();
        }
    }

    /**
     * Tracks the object and returns it, so a socket can be created and registered in one
     * expression.
     */
    private <T extends Closeable> T open(T c)
    {
        m_Open.add(c);
        return c;
    }

    /** Runs the command by name through a CommandInvoker, filled and read by the translators. */
    private static void invoke(String name, ArgumentTranslator in, ResultTranslator out) throws Exception
    {
        // Registers the command under the key "key" with the two translators, then invokes that
        // key. The argument translator fills the context before the run, and the result translator
        // reads it afterwards.
        CommandInvoker ci = new CommandInvoker(TestRepository.newSession());
        ci.registerCommand("key", name, in, out);
        ci.invoke(null, null, "key");
    }

    /**
     * Passes only when job throws an IfsException with the given code. The AssertionError from
     * fail is not an IfsException, so a job that doesn't throw still fails the test.
     */
    private static void fails(int code, Job job) throws Exception
    {
        try
        {
            job.run();
            fail("expected IFS-" + code);
        }
        catch (IfsException e)
        {
            assertEquals(code, e.getErrorCode());
        }
    }

    /**
     * The context comes from a different invoker than the one run uses, so contexts don't depend
     * on the invoker that made them.
     */
    private static CommandContext context(String name) throws IfsException
    {
        return new CommandInvoker(TestRepository.newSession()).getCommand(name).createCommandContext();
    }

    private static void run(String name, CommandContext ctx) throws Exception
    {
        new CommandInvoker(TestRepository.newSession()).getCommand(name).run(ctx);
    }

    /** The server side of a new loopback connection; the client side is in client[0]. */
    private Socket connected(Socket[] client) throws IOException
    {
        // Port 0 lets the system pick a free port. The client connects before accept, which works
        // because the backlog of 1 holds the pending connection.
        ServerSocket ss = open(new ServerSocket(0, 1, LOOPBACK));
        client[0] = open(new Socket(LOOPBACK, ss.getLocalPort()));
        // A 5-second read timeout keeps a missing reply from hanging the test.
        client[0].setSoTimeout(5000);
        return open(ss.accept());
    }

    @Test
    public void pasvListensOnLoopbackPort() throws Exception
    {
        final SocketFactory sf = new SocketFactory(LOOPBACK);
        final int[] port = new int[1];
        invoke(CommandInvoker.PASV_COMMAND,
               (ctx, k, i, a) -> ((PasvContext) ctx).setSocketFactory(sf),
               (ctx, k, i, a, e) -> port[0] = ((PasvContext) ctx).getPort());
        assertTrue(port[0] > 0);
        Socket client = open(new Socket(LOOPBACK, port[0]));
        Socket accepted = open(sf.getConnection());
        // The client's local port equals the peer port of the socket the factory hands back, which
        // proves both ends belong to the same connection.
        assertEquals(client.getLocalPort(), accepted.getPort());
    }

    @Test
    public void pasvFailures() throws Exception
    {
        final PasvContext ctx = (PasvContext) context(CommandInvoker.PASV_COMMAND);
        fails(68051, () -> run(CommandInvoker.PASV_COMMAND, ctx));

        ServerSocket busy = open(new ServerSocket(0, 1, LOOPBACK));
        ctx.setSocketFactory(new SocketFactory(LOOPBACK));
        // Asking for a port that another socket already holds fails with 44028, and the context
        // keeps the port it was given.
        ctx.setPort(busy.getLocalPort());
        fails(44028, () -> run(CommandInvoker.PASV_COMMAND, ctx));
        assertEquals(busy.getLocalPort(), ctx.getPort());
    }

    @Test
    public void openSocketHandsBackConnectedSocket() throws Exception
    {
        final SocketFactory sf = new SocketFactory(LOOPBACK);
        PasvContext pasv = (PasvContext) context(CommandInvoker.PASV_COMMAND);
        pasv.setSocketFactory(sf);
        // PASV must run first so the factory is listening when the client connects and OPEN_SOCKET
        // takes the connection.
        run(CommandInvoker.PASV_COMMAND, pasv);
        Socket client = open(new Socket(LOOPBACK, pasv.getPort()));
        client.setSoTimeout(5000);

        final Socket[] got = new Socket[1];
        invoke(CommandInvoker.OPEN_SOCKET_COMMAND,
               (ctx, k, i, a) -> ((OpenSocketContext) ctx).setSocketFactory(sf),
               (ctx, k, i, a, e) -> got[0] = ((OpenSocketContext) ctx).getSocket());
        open(got[0]).getOutputStream().write('x');
        assertEquals('x', client.getInputStream().read());
    }

    @Test
    public void openSocketFailures() throws Exception
    {
        final OpenSocketContext ctx = (OpenSocketContext) context(CommandInvoker.OPEN_SOCKET_COMMAND);
        fails(68051, () -> run(CommandInvoker.OPEN_SOCKET_COMMAND, ctx));

        // The socket is bound and then closed to get a port with nothing listening on it.
        ServerSocket gone = new ServerSocket(0, 1, LOOPBACK);
        int port = gone.getLocalPort();
        gone.close();
        SocketFactory sf = new SocketFactory(LOOPBACK);
        sf.setActive(address(port));
        ctx.setSocketFactory(sf);
        // Connecting actively to the dead address fails with 44027 and leaves no socket in the
        // context.
        fails(44027, () -> run(CommandInvoker.OPEN_SOCKET_COMMAND, ctx));
        assertNull(ctx.getSocket());
    }

    private static String address(int port)
    {
        StringBuilder s = new StringBuilder();
        for (byte b : LOOPBACK.getAddress())
        {
            s.append(b & 0xff).append(',');
        }
        return s.append(port / 256).append(',').append(port % 256).toString();
    }

    @Test
    public void portConnectsToAddressGiven() throws Exception
    {
        ServerSocket listener = open(new ServerSocket(0, 1, LOOPBACK));
        final SocketFactory sf = new SocketFactory(LOOPBACK);
        final String port = address(listener.getLocalPort());
        // The command is named by its class name rather than an invoker constant, and no result
        // translator is needed.
        invoke(IfsPortCommand.class.getName(),
               (ctx, k, i, a) -> { ((PortContext) ctx).setSocketFactory(sf); ((PortContext) ctx).setPort(port); },
               null);
        Socket connection = open(sf.getConnection());
        Socket accepted = open(listener.accept());
        assertEquals(connection.getLocalPort(), accepted.getPort());
    }

    @Test
    public void portFailures() throws Exception
    {
        final String name = IfsPortCommand.class.getName();
        final PortContext ctx = (PortContext) context(name);
        ctx.setSocketFactory(new SocketFactory(LOOPBACK));
        // With a factory but no port the run fails with 68051; an unparsable port string fails
        // with 44030.
        fails(68051, () -> run(name, ctx));
        ctx.setPort("no address");
        fails(44030, () -> run(name, ctx));
    }

    @Test
    public void cookieLinksChannelAndSession() throws Exception
    {
        IfsProtocolServer server = new IfsProtocolServer();
        final IfsProtocolSession session = new IfsProtocolSession(server, "cookie-1");
        // A second session on the same server makes sure the match is made by cookie value.
        new IfsProtocolSession(server, "cookie-2");
        final IfsServerChannel channel = new IfsServerChannel(server, connected(new Socket[1]));
        invoke(CommandInvoker.VERIFY_COOKIE_COMMAND,
               (ctx, k, i, a) -> { ((CookieContext) ctx).setCookie("cookie-1"); ((CookieContext) ctx).setChannel(channel); },
               null);
        assertSame(session, channel.getProtocolSession());
        assertSame(channel, session.getChannel());
    }

    @Test
    public void cookieFailures() throws Exception
    {
        IfsProtocolServer server = new IfsProtocolServer();
        new IfsProtocolSession(server, "cookie-1");
        final CookieContext ctx = (CookieContext) context(CommandInvoker.VERIFY_COOKIE_COMMAND);
        ctx.setCookie("cookie-1");
        // With no channel set, even a known cookie fails with 68051.
        fails(68051, () -> run(CommandInvoker.VERIFY_COOKIE_COMMAND, ctx));

        IfsServerChannel channel = new IfsServerChannel(server, connected(new Socket[1]));
        ctx.setChannel(channel);
        ctx.setCookie("unknown");
        try
        {
            run(CommandInvoker.VERIFY_COOKIE_COMMAND, ctx);
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(44026, e.getErrorCode());
            // The unknown cookie is returned as the first error argument, and the channel stays
            // unlinked.
            assertEquals("unknown", e.getArguments()[0]);
        }
        assertNull(channel.getProtocolSession());

        // A channel with no server can't find any session, so it fails with 44025, naming the
        // channel key.
        final IfsServerChannel orphan = new IfsServerChannel(null, connected(new Socket[1]));
        ctx.setChannel(orphan);
        ctx.setCookie("cookie-1");
        try
        {
            run(CommandInvoker.VERIFY_COOKIE_COMMAND, ctx);
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(44025, e.getErrorCode());
            assertEquals("" + orphan.getChannelKey(), e.getArguments()[0]);
        }
    }

    @Test
    public void closeChannelUnlinksAndDisconnects() throws Exception
    {
        IfsProtocolServer server = new IfsProtocolServer();
        IfsProtocolSession session = new IfsProtocolSession(server, "cookie-1");
        Socket[] client = new Socket[1];
        final IfsServerChannel channel = new IfsServerChannel(server, connected(client));
        CookieContext cookie = (CookieContext) context(CommandInvoker.VERIFY_COOKIE_COMMAND);
        cookie.setCookie("cookie-1");
        cookie.setChannel(channel);
        run(CommandInvoker.VERIFY_COOKIE_COMMAND, cookie);

        invoke(CommandInvoker.CLOSE_CHANNEL_COMMAND,
               (ctx, k, i, a) -> ((CloseChannelContext) ctx).setChannel(channel), null);
        assertNull(channel.getProtocolSession());
        assertNull(session.getChannel());
        // A read of -1 means end of stream: closing the channel also closed the server side of the
        // socket.
        assertEquals(-1, client[0].getInputStream().read());
    }

    @Test
    public void closeChannelWithoutSessionOrChannel() throws Exception
    {
        final CloseChannelContext ctx = (CloseChannelContext) context(CommandInvoker.CLOSE_CHANNEL_COMMAND);
        fails(68051, () -> run(CommandInvoker.CLOSE_CHANNEL_COMMAND, ctx));

        Socket[] client = new Socket[1];
        ctx.setChannel(new IfsServerChannel(new IfsProtocolServer(), connected(client)));
        // A channel that was never linked to a session still closes without error.
        run(CommandInvoker.CLOSE_CHANNEL_COMMAND, ctx);
        assertEquals(-1, client[0].getInputStream().read());
    }
}

/*
 * Exercises the session-level commands: login and logout, the current user and beans version,
 * changing directory, listing all paths, finding or testing an object by path or id, help lookup
 * and the blank command. Each success case goes through the inherited invoke with a fill step that
 * sets the context's inputs and a read step that returns its result. The error cases build a
 * context by constructor or from a fresh command and run it through expect with the code the
 * failure must carry. Paths are checked against folders found directly through the session, so a
 * command's answer is compared with the repository, not with itself.
 */
package oracle.ifs.adk.framework.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.IfsException;

/** C1-C12: each job invoked by name through a CommandInvoker; the error paths run directly. */
public class SessionCommandsTest extends CommandsTestBase
{
    /**
     * Resolves home/<user> relative to the given session's root folder, so the same folder can be
     * fetched through two different sessions and compared.
     */
    private Folder home(LibrarySession s, String user) throws IfsException
    {
        return (Folder) s.getRootFolder().findPublicObjectByPath("home/" + user);
    }

    // C1
    @Test
    public void login() throws IfsException
    {
        // Logs in as tuser52 through the invoker; the read step hands back the new session from
        // the context.
        LibrarySession s = (LibrarySession) invoke(CommandInvoker.LOGIN_COMMAND, ctx -> {
            ((LoginContext) ctx).setServiceName(m_Service.getName());
            ((LoginContext) ctx).setCredential(new CleartextCredential("tuser52", "tuser52"));
            return null;
        }, ctx -> ((LoginContext) ctx).getLibrarySession());
        assertEquals("tuser52", s.getUser().getName());
        // The folder found through the new session equals the one found through the test's own
        // session.
        assertEquals(home(m_Session, "tuser52"), home(s, "tuser52"));
        assertFalse(s.getAdministrationMode());
        // an administrator's session is put into administration mode
        IfsLoginCommand cmd = new IfsLoginCommand();
        // The system login runs the command directly; only the service name is set after
        // construction.
        LoginContext ctx = new IfsLoginContext(new CleartextCredential("system", "manager"), null);
        ctx.setServiceName(m_Service.getName());
        cmd.run(ctx);
        assertTrue(ctx.getLibrarySession().getAdministrationMode());
    }

    @Test
    public void loginErrors() throws IfsException
    {
        IfsLoginCommand cmd = new IfsLoginCommand();
        // The same context is reused, so each check changes one input: with no credential the run
        // fails with 68051, and a wrong password fails with 10450 and leaves no session.
        LoginContext ctx = (LoginContext) cmd.createCommandContext();
        ctx.setServiceName(m_Service.getName());
        expect(68051, cmd, ctx);
        ctx.setCredential(new CleartextCredential("tuser51", "wrong"));
        expect(10450, cmd, ctx);
        assertNull(ctx.getLibrarySession());
        // A null service name fails with 68051 and an unknown one with 10402.
        ctx.setServiceName(null);
        expect(68051, cmd, ctx);
        ctx.setServiceName("NoSuchService");
        expect(10402, cmd, ctx);
        // a context that holds a session already is left as it is
        ctx.setLibrarySession(m_Session);
        // The run returns without error and keeps the session given, since the context already
        // held one.
        cmd.run(ctx);
        assertSame(m_Session, ctx.getLibrarySession());
    }

    // C2
    @Test
    public void logout() throws IfsException
    {
        // After logout the context's session is null and the old session reports disconnected.
        Object left = invoke(CommandInvoker.LOGOUT_COMMAND, ctx -> {
            ((LogoutContext) ctx).setLibrarySession(m_Session);
            return null;
        }, ctx -> ((LogoutContext) ctx).getLibrarySession());
        assertNull(left);
        assertFalse(m_Session.isConnected());
        // An empty context fails with 68051.
        expect(68051, new IfsLogoutCommand(), new IfsLogoutContext());
    }

    // C3
    @Test
    public void getCurrentUser() throws IfsException
    {
        Object user = invoke(CommandInvoker.GET_CURRENT_USER_COMMAND,
            ctx -> { ((GetCurrentUserContext) ctx).setLibrarySession(m_Session); return null; },
            ctx -> ((GetCurrentUserContext) ctx).getUser());
        // The user returned is the tuser51 entry of the directory user collection.
        assertEquals(m_Session.getDirectoryUserCollection().getItems("tuser51"), user);
        expect(68051, new IfsGetCurrentUserCommand(), new IfsGetCurrentUserContext());
    }

    // C4
    @Test
    public void getBeansVersion() throws IfsException
    {
        Object version = invoke(CommandInvoker.GET_BEANS_VERSION_COMMAND,
            ctx -> { ((GetBeansVersionContext) ctx).setLibrarySession(m_Session); return null; },
            ctx -> ((GetBeansVersionContext) ctx).getVersionString());
        // The version string equals LibrarySession.VERSION.
        assertEquals(LibrarySession.VERSION, version);
        expect(68051, new IfsGetBeansVersionCommand(), new IfsGetBeansVersionContext());
    }

    // C5
    @Test
    public void changeDirectory() throws IfsException
    {
        // The resolver starts at the tuser51 home, so ../tuser52 resolves to /home/tuser52; the
        // context returns the absolute path, and the resolver's current directory moves there.
        final FolderPathResolver fpr = new FolderPathResolver(m_Session);
        fpr.setHomeFolder();
        Object path = invoke(CommandInvoker.CD_COMMAND, ctx -> {
            ((ChangeDirectoryContext) ctx).setFolderPathResolver(fpr);
            ((ChangeDirectoryContext) ctx).setPath("../tuser52");
            return null;
        }, ctx -> ((ChangeDirectoryContext) ctx).getPath());
        assertEquals("/home/tuser52", path);
        assertEquals(home(m_Session, "tuser52"), fpr.getCurrentDirectory());
    }

    @Test
    public void changeDirectoryErrors() throws IfsException
    {
        IfsChangeDirectoryCommand cmd = new IfsChangeDirectoryCommand();
        // A fresh resolver stands at /; a null path or a null resolver fails with 68051 and a
        // missing path with 30001, and the resolver is still at / afterwards.
        FolderPathResolver fpr = new FolderPathResolver(m_Session);
        expect(68051, cmd, new IfsChangeDirectoryContext(fpr, null));
        expect(68051, cmd, new IfsChangeDirectoryContext(null, "/home"));
        expect(30001, cmd, new IfsChangeDirectoryContext(fpr, "/home/nobody"));
        assertEquals("/", fpr.getCurrentPath());
    }

    // C6
    @Test
    public void showAllPaths() throws IfsException
    {
        // Creating the folder under tuser51 and adding it to tuser52 gives it two paths; they are
        // sorted because their order is not fixed by the check.
        final PublicObject shared = mkdir(home(m_Session, "tuser51"), "shared");
        home(m_Session, "tuser52").addItem(shared);
        Object paths = invoke(CommandInvoker.SHOW_ALL_PATHS_COMMAND,
            ctx -> { ((ShowAllPathsContext) ctx).setLibraryObject(shared); return null; },
            ctx -> ((ShowAllPathsContext) ctx).getAllPaths());
        String[] sorted = ((String[]) paths).clone();
        Arrays.sort(sorted);
        assertArrayEquals(new String[] { "/home/tuser51/shared", "/home/tuser52/shared" }, sorted);
        // not a public object: no paths
        IfsShowAllPathsContext ctx = new IfsShowAllPathsContext(m_Session, m_Session.getRootFolder().getClassObject());
        new IfsShowAllPathsCommand().run(ctx);
        assertNull(ctx.getAllPaths());
        expect(68051, new IfsShowAllPathsCommand(), new IfsShowAllPathsContext());
    }

    // C7
    @Test
    public void findPublicObjectByPath() throws IfsException
    {
        // From the tuser51 home, ../tuser53 resolves to that user's home folder.
        final FolderPathResolver fpr = new FolderPathResolver(m_Session);
        fpr.setHomeFolder();
        Object po = invoke(CommandInvoker.FIND_PUBLIC_OBJECT_BY_PATH_COMMAND, ctx -> {
            ((FindPublicObjectByPathContext) ctx).setLibrarySession(m_Session);
            ((FindPublicObjectByPathContext) ctx).setFolderPathResolver(fpr);
            ((FindPublicObjectByPathContext) ctx).setPath("../tuser53");
            return null;
        }, ctx -> ((FindPublicObjectByPathContext) ctx).getPublicObject());
        assertEquals(home(m_Session, "tuser53"), po);
        assertEquals("tuser53", ((PublicObject) po).getName());
    }

    @Test
    public void findPublicObjectByPathErrors() throws IfsException
    {
        IfsFindPublicObjectByPathCommand cmd = new IfsFindPublicObjectByPathCommand();
        // without a resolver, relative paths start at the root
        IfsFindPublicObjectByPathContext ctx = new IfsFindPublicObjectByPathContext(m_Session, "ifs/outbox", null);
        cmd.run(ctx);
        // The relative path ifs/outbox resolves from the root, giving /ifs/outbox.
        assertEquals("/ifs/outbox", ctx.getPublicObject().getAllFolderPaths()[0]);
        // A missing path fails with 30001; a null path or a null session fails with 68051.
        expect(30001, cmd, new IfsFindPublicObjectByPathContext(m_Session, "/home/nobody", null));
        expect(68051, cmd, new IfsFindPublicObjectByPathContext(m_Session, null, null));
        expect(68051, cmd, new IfsFindPublicObjectByPathContext(null, "/home", null));
    }

    // C8
    @Test
    public void findPublicObjectById() throws IfsException
    {
        // The home folder's own id finds the same folder.
        final Folder home = home(m_Session, "tuser51");
        Object po = invoke(CommandInvoker.FIND_PUBLIC_OBJECT_BY_ID_COMMAND, ctx -> {
            ((FindPublicObjectByIdContext) ctx).setLibrarySession(m_Session);
            ((FindPublicObjectByIdContext) ctx).setId(home.getId());
            return null;
        }, ctx -> ((FindPublicObjectByIdContext) ctx).getPublicObject());
        assertEquals(home, po);
        IfsFindPublicObjectByIdCommand cmd = new IfsFindPublicObjectByIdCommand();
        // The id -1 fails with 10210; a null id or a null session fails with 68051.
        expect(10210, cmd, new IfsFindPublicObjectByIdContext(m_Session, Long.valueOf(-1)));
        expect(68051, cmd, new IfsFindPublicObjectByIdContext(m_Session, null));
        expect(68051, cmd, new IfsFindPublicObjectByIdContext(null, home.getId()));
    }

    // C9
    @Test
    public void doesPublicObjectExistByPath() throws IfsException
    {
        final FolderPathResolver fpr = new FolderPathResolver(m_Session);
        fpr.setHomeFolder();
        // ../tuser52 must exist and ../nobody must not; the path is the assertion message so a
        // failure shows which case broke.
        for (String path : new String[] { "../tuser52", "../nobody" })
        {
            Object found = invoke(CommandInvoker.DOES_PUBLIC_OBJECT_EXIST_BY_PATH_COMMAND, ctx -> {
                ((DoesPublicObjectExistByPathContext) ctx).setLibrarySession(m_Session);
                ((DoesPublicObjectExistByPathContext) ctx).setFolderPathResolver(fpr);
                ((DoesPublicObjectExistByPathContext) ctx).setPath(path);
                return null;
            }, ctx -> ((DoesPublicObjectExistByPathContext) ctx).getResults());
            assertEquals(path, path.equals("../tuser52"), found);
        }
        // run directly, with its own find command and without a resolver
        IfsDoesPublicObjectExistByPathCommand cmd = new IfsDoesPublicObjectExistByPathCommand();
        // An absolute path needs no resolver, and /ifs/outbox is found.
        IfsDoesPublicObjectExistByPathContext ctx = new IfsDoesPublicObjectExistByPathContext(m_Session, "/ifs/outbox", null);
        cmd.run(ctx);
        assertTrue(ctx.getResults());
        // A null path or a null session fails with 68051 even with a resolver given.
        expect(68051, cmd, new IfsDoesPublicObjectExistByPathContext(m_Session, null, fpr));
        expect(68051, cmd, new IfsDoesPublicObjectExistByPathContext(null, "/", fpr));
    }

    // C10
    @Test
    public void doesPublicObjectExistById() throws IfsException
    {
        // The expected result is id > 0: true for the root folder's id, false for -1.
        for (final Long id : new Long[] { m_Session.getRootFolder().getId(), Long.valueOf(-1) })
        {
            Object found = invoke(CommandInvoker.DOES_PUBLIC_OBJECT_EXIST_BY_ID_COMMAND, ctx -> {
                ((DoesPublicObjectExistByIdContext) ctx).setLibrarySession(m_Session);
                ((DoesPublicObjectExistByIdContext) ctx).setId(id);
                return null;
            }, ctx -> ((DoesPublicObjectExistByIdContext) ctx).getResults());
            assertEquals(id.longValue() > 0, found);
        }
        IfsDoesPublicObjectExistByIdCommand cmd = new IfsDoesPublicObjectExistByIdCommand();
        // Run directly, the command finds the tuser51 home folder by its id.
        IfsDoesPublicObjectExistByIdContext ctx = new IfsDoesPublicObjectExistByIdContext(m_Session, home(m_Session, "tuser51").getId());
        cmd.run(ctx);
        assertTrue(ctx.getResults());
        // A null id or a null session fails with 68051.
        expect(68051, cmd, new IfsDoesPublicObjectExistByIdContext(m_Session, null));
        expect(68051, cmd, new IfsDoesPublicObjectExistByIdContext(null, Long.valueOf(1)));
    }

    // C11
    @Test
    public void help() throws IfsException
    {
        // The keys are added to the help command the invoker holds under that name before the
        // invoke that reads them back.
        IfsHelpCommand help = (IfsHelpCommand) m_Invoker.getCommand(CommandInvoker.HELP_STRING_COMMAND);
        help.addDetailedHelpResourceKey("cd", "HELP-CD-DETAIL");
        help.addUsageHelpResourceKey("cd", "HELP-CD-USAGE");
        String[] keys = (String[]) invoke(CommandInvoker.HELP_STRING_COMMAND,
            ctx -> { ((HelpContext) ctx).setHelpKey("cd"); return null; },
            ctx -> new String[] { ((HelpContext) ctx).getDetailedHelpResourceKey(), ((HelpContext) ctx).getUsageHelpResourceKey(),
                                  (String) ((HelpContext) ctx).getUsageHelpKeys().get("cd") });
        // The usage key shows up twice, once as the resource key and once in the usage table under
        // cd.
        assertArrayEquals(new String[] { "HELP-CD-DETAIL", "HELP-CD-USAGE", "HELP-CD-USAGE" }, keys);
    }

    @Test
    public void helpErrors() throws IfsException
    {
        // A fresh command that knows only a detailed key for ls, and no usage keys at all.
        IfsHelpCommand help = new IfsHelpCommand();
        help.addDetailedHelpResourceKey("ls", "HELP-LS-DETAIL");
        HelpContext ctx = (HelpContext) help.createCommandContext();
        // no key: only the usage table
        help.run(ctx);
        // With no key set, the run succeeds; the usage table is empty because no usage key was
        // added, and there is no detailed key.
        assertEquals(new Hashtable(), ctx.getUsageHelpKeys());
        assertNull(ctx.getDetailedHelpResourceKey());
        // An unknown key rm fails with 68050.
        ctx.setHelpKey("rm");
        expect(68050, help, ctx);
        // a key with detailed help but no usage help
        ctx.setHelpKey("ls");
        // ls still fails with 68050, yet its detailed key is set on the context before the
        // failure, while the usage key stays null.
        expect(68050, help, ctx);
        assertEquals("HELP-LS-DETAIL", ctx.getDetailedHelpResourceKey());
        assertNull(ctx.getUsageHelpResourceKey());
    }

    // C12
    @Test
    public void blank() throws IfsException
    {
        // The fill step sets nothing and the read step returns the context itself, whose class
        // must be exactly IfsCommandContext, not a subclass.
        Object ctx = invoke(CommandInvoker.BLANK_COMMAND, ctx0 -> null, ctx0 -> ctx0);
        assertEquals(IfsCommandContext.class, ctx.getClass());
    }
}

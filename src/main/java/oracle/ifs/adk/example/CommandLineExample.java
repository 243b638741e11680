/*
 * Starts a library service, logs in through a CommandInvoker built without a session, then builds
 * a second invoker on the resulting session and runs "cd" and "find" lines through it, printing
 * what each context holds afterwards. The static fields carry state between these steps: the login
 * callback fills s_Session, main then builds s_Resolver from it, and PathTranslator hands both to
 * every path context. The order in main therefore matters: login must finish before the resolver
 * and the shell invoker are created.
 */
package oracle.ifs.adk.example;

import java.util.Hashtable;

import oracle.ifs.adk.framework.commands.ChangeDirectoryContext;
import oracle.ifs.adk.framework.commands.FindPublicObjectByPathContext;
import oracle.ifs.adk.framework.commands.IfsLoginCommand;
import oracle.ifs.adk.framework.commands.LoginContext;
import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.CommandlineArgumentTranslator;
import oracle.ifs.adk.framework.common.ExceptionWrapperResultTranslator;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.IfsException;
import oracle.ifs.utilities.commandline.Argument;

/**
 * The library's example: starts a service, then runs command lines through CommandInvokers:
 * logs in, changes directory and finds an object, printing what each command gave back.
 */
public class CommandLineExample
{
    /**
     * Assigned only inside the login callback; main dereferences it right after the login invoke
     * returns, so it relies on that callback having run by then.
     */
    private static LibrarySession s_Session;
    /**
     * Built from s_Session after login; PathTranslator reads it, so no path command may run before
     * it is set.
     */
    private static FolderPathResolver s_Resolver;

    /** "-service=NAME user password" into a LoginContext. */
    static class LoginTranslator extends CommandlineArgumentTranslator
    {
        /**
         * The only flag this translator accepts; its value reaches handleFlag as the service name.
         */
        protected String[] getPotentialFlags() { return new String[] { "-service" }; }

        /**
         * One entry per positional argument; handlePositional maps position 0 to the user and any
         * other position to the password.
         */
        protected int[] getPotentialArgs() { return new int[] { 1, 1 }; }

        /**
         * Every flag is treated as the service name, since "-service" is the only flag offered.
         */
        protected void handleFlag(String flag, String value, CommandContext ctx, Hashtable state) throws IfsException
        {
            ((LoginContext) ctx).setServiceName(value);
        }

        protected void handlePositional(int pos, String value, CommandContext ctx, Hashtable state)
        {
            // Values are only stashed here; the credential cannot be built until both have been
            // seen, which is why postParse does it.
            state.put((pos == 0) ? "user" : "password", value);
        }

        /**
         * Runs after all arguments are handled; a missing positional leaves its key absent, so
         * Hashtable.get gives null for that half of the credential.
         */
        protected void postParse(CommandContext ctx, Object invoker, Hashtable state) throws IfsException
        {
            ((LoginContext) ctx).setCredential(new CleartextCredential((String) state.get("user"), (String) state.get("password")));
        }
    }

    /** "PATH" (the rest of the line) into a change-directory or find-by-path context. */
    static class PathTranslator extends CommandlineArgumentTranslator
    {
        protected int[] getPotentialArgs() { return new int[] { Argument.REST }; }

        protected void handlePositional(int pos, String path, CommandContext ctx, Hashtable state) throws IfsException
        {
            // One translator serves both path commands, and the context type picks the setters;
            // any context that is not a ChangeDirectoryContext is cast to
            // FindPublicObjectByPathContext, so registering this translator for another command
            // would throw ClassCastException.
            if (ctx instanceof ChangeDirectoryContext)
            {
                ((ChangeDirectoryContext) ctx).setFolderPathResolver(s_Resolver);
                ((ChangeDirectoryContext) ctx).setPath(path);
            }
            else
            {
                ((FindPublicObjectByPathContext) ctx).setLibrarySession(s_Session);
                ((FindPublicObjectByPathContext) ctx).setFolderPathResolver(s_Resolver);
                ((FindPublicObjectByPathContext) ctx).setPath(path);
            }
        }
    }

    public static void main(String[] args) throws IfsException
    {
        // The service name must match the -service flag in the login line below.
        LibraryService.startService("ExampleService", "ifssys");
        // Shared by all three callbacks, each of which passes its arguments through it before
        // reading the context.
        final ExceptionWrapperResultTranslator failures = new ExceptionWrapperResultTranslator();

        // No session yet, so the login command is registered as an object rather than by name.
        CommandInvoker start = new CommandInvoker(null);
        start.registerCommand("login", new IfsLoginCommand(), new LoginTranslator(), (ctx, key, invoker, line, e) -> {
            failures.translate(ctx, key, invoker, line, e);
            s_Session = ((LoginContext) ctx).getLibrarySession();
        });
        // LoginTranslator turns the flag into the service name and the two words into user and
        // password.
        start.invoke("example", "-service=ExampleService tuser52 tuser52", "login");
        System.out.println("logged in as " + s_Session.getUser().getName() + ", version " + s_Session.getVersionString());

        // Needs a logged-in session, so it has to come after the login invoke.
        s_Resolver = new FolderPathResolver(s_Session);
        CommandInvoker shell = new CommandInvoker(s_Session);
        shell.registerCommand("cd", CommandInvoker.CD_COMMAND, new PathTranslator(), (ctx, key, invoker, line, e) -> {
            failures.translate(ctx, key, invoker, line, e);
            System.out.println("cd " + line + " -> " + ((ChangeDirectoryContext) ctx).getPath());
        });
        shell.registerCommand("find", CommandInvoker.FIND_PUBLIC_OBJECT_BY_PATH_COMMAND, new PathTranslator(),
            (ctx, key, invoker, line, e) -> {
                failures.translate(ctx, key, invoker, line, e);
                PublicObject po = ((FindPublicObjectByPathContext) ctx).getPublicObject();
                // Indexing [0] assumes the found object has at least one folder path.
                System.out.println("find " + line + " -> " + po.getClassname() + " '" + po.getName() + "', id " + po.getId()
                        + ", owner " + po.getOwner().getName() + ", path " + po.getAllFolderPaths()[0]);
            });
        // cd runs before find, and both contexts are given the same s_Resolver object.
        shell.invoke("example", "/home", "cd");
        shell.invoke("example", "tuser52", "find");
    }
}

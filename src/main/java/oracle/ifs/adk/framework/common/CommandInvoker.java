package oracle.ifs.adk.framework.common;

import java.util.Hashtable;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.beans.ValueDefaultPropertyBundle;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;

/**
 * A <code>CommandInvoker</code> is used to invoke <code>Commands</code> and
 * allow dynamic and opaque passing of parameters and mechanisms for
 * receiving information back.
 *
 * The command invoker allows a developer to provide dynamic processing
 * of <code>Commands</code> such as a commandline parser or invoker of
 * scripting constructs.
 *
 */
public final class CommandInvoker
{
    /** The adk command key for AddFolderRelationship. */
    public static final String ADD_FOLDER_RELATIONSHIP_COMMAND = "ORACLE.IFS.ADK.AddFolderRelationshipCommand";

    /** The adk command key for AttributeStringDisplay. */
    public static final String ATTRIBUTE_STRING_DISPLAY_COMMAND = "ORACLE.IFS.ADK.AttributeStringDisplayCommand";

    /** The adk command key for generic BlankCommand. */
    public static final String BLANK_COMMAND = "ORACLE.IFS.ADK.BlankCommand";

    /** The adk command key for CancelCheckOut. */
    public static final String CANCEL_CHECK_OUT_COMMAND = "ORACLE.IFS.ADK.CancelCheckOutCommand";

    /** The adk command key for Cat. */
    public static final String CAT_COMMAND = "ORACLE.IFS.ADK.CatCommand";

    /** The adk command key for ChangeDirectory. */
    public static final String CD_COMMAND = "ORACLE.IFS.ADK.ChangeDirectoryCommand";

    /** The adk command key for determining checked out by. */
    public static final String CHECKED_OUT_BY_COMMAND = "ORACLE.IFS.ADK.CheckedOutByCommand";

    /** The adk command key for CheckIn. */
    public static final String CHECK_IN_COMMAND = "ORACLE.IFS.ADK.CheckInCommand";

    /** The adk command key for CheckOut. */
    public static final String CHECK_OUT_COMMAND = "ORACLE.IFS.ADK.CheckOutCommand";

    /** The adk command key for CloseChannel. */
    public static final String CLOSE_CHANNEL_COMMAND = "ORACLE.IFS.ADK.CloseChannelCommand";

    /** The adk command key for Copy. */
    public static final String COPY_COMMAND = "ORACLE.IFS.ADK.CopyCommand";

    /** The adk command key for CreateDocument. */
    public static final String CREATE_DOCUMENT_COMMAND = "ORACLE.IFS.ADK.CreateDocumentCommand";

    /** The adk command key for CreateFolder. */
    public static final String CREATE_FOLDER_COMMAND = "ORACLE.IFS.ADK.CreateFolderCommand";

    /** The adk command key for determining the ACL. */
    public static final String DETERMINE_ACL_COMMAND = "ORACLE.IFS.ADK.DetermineAclCommand";

    /** The adk command key for determining document format. */
    public static final String DETERMINE_FORMAT_COMMAND = "ORACLE.IFS.ADK.DetermineFormatCommand";

    /** The adk command key for determining document parser. */
    public static final String DETERMINE_PARSER_COMMAND = "ORACLE.IFS.ADK.DetermineParserCommand";

    /** The adk command key for DoesPublicObjectExistById. */
    public static final String DOES_PUBLIC_OBJECT_EXIST_BY_ID_COMMAND = "ORACLE.IFS.ADK.DoesPublicObjectExistByIdCommand";

    /** The adk command key for DoesPublicObjectExistByPathCommand. */
    public static final String DOES_PUBLIC_OBJECT_EXIST_BY_PATH_COMMAND = "ORACLE.IFS.ADK.DoesPublicObjectExistByPathCommand";

    /** The adk command key for FindPublicObjectById. */
    public static final String FIND_PUBLIC_OBJECT_BY_ID_COMMAND = "ORACLE.IFS.ADK.FindPublicObjectByIdCommand";

    /** The adk command key for FindPublicObjectByPath. */
    public static final String FIND_PUBLIC_OBJECT_BY_PATH_COMMAND = "ORACLE.IFS.ADK.FindPublicObjectByPathCommand";

    /** The adk command key for FreeLibraryObject. */
    public static final String FREE_LIBRARY_OBJECT_COMMAND = "ORACLE.IFS.ADK.FreeLibraryObjectCommand";

    /** The adk command key for GetAttributeNames. */
    public static final String GET_ATTRIBUTE_NAMES_COMMAND = "ORACLE.IFS.ADK.GetAttributeNamesCommand";

    /** The adk command key for GetAttributes. */
    public static final String GET_ATTRIBUTES_COMMAND = "ORACLE.IFS.ADK.GetAttributesCommand";

    /** The adk command key for GetBeansVersion. */
    public static final String GET_BEANS_VERSION_COMMAND = "ORACLE.IFS.ADK.GetBeansVersionCommand";

    /** The adk command key for the current user. */
    public static final String GET_CURRENT_USER_COMMAND = "ORACLE.IFS.ADK.GetCurrentUserCommand";

    /** The adk command key for HandlePublicObjectVersioning. */
    public static final String HANDLE_PUBLIC_OBJECT_VERSIONING_COMMAND = "ORACLE.IFS.ADK.HandlePublicObjectVersioningCommand";

    /** The adk command key for the HelpString displayer. */
    public static final String HELP_STRING_COMMAND = "ORACLE.IFS.ADK.HelpStringCommand";

    /** The adk command key for is checked out. */
    public static final String IS_CHECKED_OUT_COMMAND = "ORACLE.IFS.ADK.IsCheckedOutCommand";

    /** The adk command key for is versioned. */
    public static final String IS_VERSIONED_COMMAND = "ORACLE.IFS.ADK.IsVersionedCommand";

    /** The adk command key for the InvokeSelectorAndListOutput. */
    public static final String INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND = "ORACLE.IFS.ADK.InvokeSelectorAndListOutputCommand";

    /** The adk command key for the InvokeSelector. */
    public static final String INVOKE_SELECTOR_COMMAND = "ORACLE.IFS.ADK.InvokeSelectorCommand";

    /** The adk command key for the ListString facility. */
    public static final String LIST_STRING_COMMAND = "ORACLE.IFS.ADK.ListStringCommand";

    /** The adk command key for Login. */
    public static final String LOGIN_COMMAND = "ORACLE.IFS.ADK.LoginCommand";

    /** The adk command key for Logout. */
    public static final String LOGOUT_COMMAND = "ORACLE.IFS.ADK.LogoutCommand";

    /** The adk command key for Move. */
    public static final String MOVE_COMMAND = "ORACLE.IFS.ADK.MoveCommand";

    /** The adk command key to open a socket. */
    public static final String OPEN_SOCKET_COMMAND = "ORACLE.IFS.ADK.OpenSocketCommand";

    /** The adk command key to parse a stream. */
    public static final String PARSE_STREAM_COMMAND = "ORACLE.IFS.ADK.ParseStreamCommand";

    /** The adk command key for Pasv. */
    public static final String PASV_COMMAND = "ORACLE.IFS.ADK.PasvCommand";

    /** The adk command key for RemoveFolderRelationship. */
    public static final String REMOVE_FOLDER_RELATIONSHIP_COMMAND = "ORACLE.IFS.ADK.RemoveFolderRelationshipCommand";

    /** The adk command key for RenderAsRaci. */
    public static final String RENDER_AS_RACI_COMMAND = "ORACLE.IFS.ADK.RenderAsRaciCommand";

    /** The adk command key for RenderAsReader. */
    public static final String RENDER_AS_READER_COMMAND = "ORACLE.IFS.ADK.RenderAsReaderCommand";

    /** The adk command key for RenderAsStream. */
    public static final String RENDER_AS_STREAM_COMMAND = "ORACLE.IFS.ADK.RenderAsStreamCommand";

    /** The adk command key for SetAttributes. */
    public static final String SET_ATTRIBUTES_COMMAND = "ORACLE.IFS.ADK.SetAttributesCommand";

    /** The adk command key for ShowAllPaths. */
    public static final String SHOW_ALL_PATHS_COMMAND = "ORACLE.IFS.ADK.ShowAllPathsCommand";

    /** The adk command key for Upload. */
    public static final String UPLOAD_FILE_COMMAND = "ORACLE.IFS.ADK.UploadFileCommand";

    /** The adk command key for VerifyCookie. */
    public static final String VERIFY_COOKIE_COMMAND = "ORACLE.IFS.ADK.VerifyCookieCommand";

    /** The name of the value default containing the command library lookup. */
    private final static String COMMAND_VALUE_DEFAULT_NAME = "IFS.ADK.Commands";


    /**
     * Maps each command key to the OpaqueCommand that binds its command, translators and context
     * pool.
     */
    private Hashtable    m_OpaqueCommands;
    /**
     * Caches constructed commands by command name, not by class name.
     */
    private Hashtable    m_Commands;
    /**
     * Used both to resolve command class names and to report construction failures.
     */
    private LibrarySession m_Session;


    /**
     * Create a CommandInvoker for use by applications.
     *
     * @param session The LibrarySession context in which the commands should run for this invoker
     */
    public CommandInvoker(LibrarySession session)
    {
        m_Session = session;
        m_OpaqueCommands = new Hashtable();
        m_Commands = new Hashtable();
    }

    /**
     * Invokes a <code>Command</code> previously registered to a command key
     * through one of the <code>registerCommand</code> methods.
     *
     * @param invoker    A parameter used to denote the agent that calls this command.
     * @param args       A parameter to be passed in to the
     *                   <code>ArgumentTranslator</code>.
     * @param cmdKey     The key under which the command was registered.
     *
     * @exception IfsException
     *                   If the key is null or not registered, or an error
     *                   occurs during execution of a <code>Command</code>
     */
    public void invoke(Object invoker, Object args, Object cmdKey)
           throws IfsException
    {
        // Checked first because Hashtable rejects null keys with NullPointerException; this
        // reports the case as IfsException 68027 instead.
        if( cmdKey == null )
            throw new IfsException(68027);

        OpaqueCommand cmd = (OpaqueCommand) m_OpaqueCommands.get(cmdKey);
        // An unregistered key throws 68026 carrying the key.
        if( cmd !=null )
        {
            try
            {
                cmd.invoke(invoker,args);
            }
            catch( IfsException ie )
            {
                // IfsExceptions pass through unchanged so their own error code is kept.
                throw ie;
            }
            catch( Exception e )
            {
                // Every other Exception, unchecked ones included, is wrapped as 68028 with the key
                // and the cause. So a RuntimeException rethrown by a ResultTranslator still
                // surfaces here as IfsException.
                throw new IfsException(68028, new Object[] { cmdKey }, e);
            }
        }
        else
            throw new IfsException(68026, new Object[] { cmdKey } );
    }

    /**
     * Registers a command with the <code>CommandInvoker</code> to associate an
     * object with a command key and translator mechanisms for invoking.
     *
     * Registering two commands with the same command key will cause the
     * command key to point to the command that was registered last.
     *
     * If the passed in <code>Command</code> object is already registered by a
     * different command key, then you may experience concurrency issues depending
     * on how the <code>Command</code> was designed.  If in doubt, pass in
     * a uniquely created version of the <code>Command</code> for each call to
     * registerCommand.
     *
     * @param cmdKey     The command key under which the <code>Command</code>
     * should be loaded.  This is the command key passed to <code>invoke</code>.
     *
     * @param cmd        The Command to be registered.
     *
     * @param argTrans   An ArgumentTranslator to be used to fill the
     * CommandContext object from the arguments passed into
     * the <code>invoke</code> method.  Can be null.
     *
     * @param resTrans   A ResultTranslator which may be used to post-process
     * any exceptions thrown by the command or argument translator.  Can be
     * null, in which case exceptions are rethrown.
     */
    public void registerCommand(Object cmdKey, Command cmd,
                                ArgumentTranslator argTrans,
                                ResultTranslator resTrans)
           throws IfsException
    {
        // Each registration gets its own OpaqueCommand and therefore its own context pool, even
        // when the same Command instance is registered under several keys.
        OpaqueCommand oCmd = new OpaqueCommand(cmd,cmdKey,argTrans,resTrans);
        // Replaces any earlier registration under the same key. A null key throws
        // NullPointerException from Hashtable.
        m_OpaqueCommands.put(cmdKey,oCmd);
    }

    /**
     * Registers a command, looked up by name through <code>getCommand</code>,
     * with the <code>CommandInvoker</code> to associate it with a command key
     * and translator mechanisms for invoking.
     *
     * Registering two commands with the same command key will cause the
     * command key to point to the command that was registered last.
     *
     * @param cmdKey     The command key under which the <code>Command</code>
     *                   should be loaded.
     * @param cmd        The command name, e.g. one of the constants of the
     *                   <code>CommandInvoker</code>, or a class name.
     * @param argTrans   An ArgumentTranslator to be used to fill the CommandContext
     *                   from the arguments passed into the <code>invoke</code> method.  Can be null.
     *
     * @param resTrans   A ResultTranslator which may be used to post-process
     *                   any exceptions thrown by the command or argument
     *                   translator.  Can be null.
     *
     * @exception IfsException
     *                   If the command cannot be constructed.
     */
    public void registerCommand(Object cmdKey, String cmd,
                                ArgumentTranslator argTrans,
                                ResultTranslator resTrans)
           throws IfsException
    {
        // May return the instance cached by name, so registering the same name under two keys
        // shares one Command object between them.
        Command theCmd = getCommand(cmd);
        OpaqueCommand oCmd = new OpaqueCommand(theCmd,cmdKey,argTrans,resTrans);
        m_OpaqueCommands.put(cmdKey, oCmd);
    }

    /**
     * Returns a command that has already been instantiated for the given name.
     *
     * The class of the command is looked up in the command property bundle
     * of the value default; when no mapping exists the name itself is used
     * as the class name.  If no cached instance of that class exists, an
     * instance of it will be created.
     *
     * @param cmdName    The name of the command that should be loaded.
     *
     * @return           A loaded Command cached by the <code>CommandInvoker</code>.
     */
    public Command getCommand(String cmdName)
           throws IfsException
    {
        // Resolved on every call, so the session's value defaults are queried each time.
        String cmdClassName = getCommandClassname(cmdName);

        // rebuild the command when it is not cached or its mapped class changed
        Command cmd = (Command) m_Commands.get(cmdName);
        // A changed mapping replaces the cached instance; OpaqueCommands registered earlier keep
        // the old instance.
        if( cmd == null || !cmd.getClass().getName().equals(cmdClassName) )
        {
            cmd = constructCommand(cmdName, cmdClassName);
        }
        return cmd;
    }

    /** Returns the class name for the given command name */
    private String getCommandClassname(String cmdName)
    {
        // Stays null whenever any step of the lookup finds nothing, and the name itself then
        // becomes the class name.
        String cmdClassName = null;
        // Only IfsException from the lookup is absorbed; a failed lookup then shows up only as a
        // class-loading failure for cmdName.
        try
        {
            // Chain: the value default named COMMAND_VALUE_DEFAULT_NAME, its property bundle, the
            // public object that bundle references, and in that PropertyBundle the property named
            // cmdName.
            Collection c = m_Session.getValueDefaultCollection();
            if( c != null )
            {
                ValueDefault vd = (ValueDefault) c.getItems(COMMAND_VALUE_DEFAULT_NAME);
                if( vd != null )
                {
                    ValueDefaultPropertyBundle vdpb = vd.getValueDefaultPropertyBundle();
                    if( vdpb != null )
                    {
                        AttributeValue av = vdpb.getPropertyValue();
                        if( av != null )
                        {
                            PublicObject po = av.getPublicObject(m_Session);
                            // Any other object type is treated like a missing mapping.
                            if( po instanceof PropertyBundle )
                            {
                                PropertyBundle pb = (PropertyBundle)po;
                                if( pb != null )
                                {
                                    av = pb.getPropertyValue(cmdName);
                                    if( av != null )
                                    {
                                        cmdClassName = av.getString(m_Session);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch(IfsException ie)
        {
            // not defined by default
        }
        if( cmdClassName == null )
        {
            // For example, a fully qualified class name passed as cmdName with no bundle entry is
            // loaded directly.
            cmdClassName = cmdName;
        }
        return cmdClassName;
    }

    /** Constructs the actual command */
    private Command constructCommand(String cmdName, String cmdClassName)
        throws IfsException
    {
        Command cmd = null;
        try
        {
            // The one-argument Class.forName loads through the class loader of this class.
            Class cmdClass   = Class.forName(cmdClassName);
            // Requires an accessible no-argument constructor. A class that does not implement
            // Command fails this cast with a ClassCastException that is not translated.
            cmd = (Command) cmdClass.newInstance();
            // Runs before caching: if it throws, nothing is cached and the next getCommand
            // constructs a fresh instance. A lookup of the same name from inside it does not see
            // this instance.
            cmd.populateNestedCommands(this);
            m_Commands.put(cmdName, cmd);
            return cmd;
        }
        catch(InstantiationException ie)
        {
            // Each reflective failure becomes 21002 carrying the class name, not the command name.
            throw new IfsException(21002, new Object[] { cmdClassName, "{IFS-21001-0-04}" }, m_Session );
        }
        catch(IllegalAccessException ia)
        {
            throw new IfsException(21002, new Object[] { cmdClassName, "{IFS-21001-0-05}" }, m_Session );
        }
        catch(ClassNotFoundException cnf)
        {
            throw new IfsException(21002, new Object[] { cmdClassName, "{IFS-21001-0-05}" }, m_Session );
        }
    }
}

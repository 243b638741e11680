package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * IfsDoesPublicObjectExistByPathCommand determines if a PublicObject 
 * with a given path exists in the Center.  It uses the
 * IfsFindPublicObjectByPathCommand to lookup the PublicObject.
 *
 * <p>
 * If found, the <code>results</code> property of the <b>Context</b> 
 * object will contain "true".
 * 
 * <p>
 * If not found, the <code>results</code> property of the <b>Context</b> 
 * object will contain "false".
 * 
 * @see oracle.ifs.adk.framework.common.IfsCommand
 * @see oracle.ifs.adk.framework.commands.IfsFindPublicObjectByPathCommand
 * @see oracle.ifs.adk.framework.commands
 */ 
public class IfsDoesPublicObjectExistByPathCommand extends IfsCommand
{ 
       
    /**
     * Creates a new IfsDoesPublicObjectExistByPathCommand.
     *
     */
    public IfsDoesPublicObjectExistByPathCommand()
    {
    }

    /**
     * {@inheritDoc}
     */
    public void populateNestedCommands( CommandInvoker invoker )
        throws IfsException
    {
        // The cast throws ClassCastException if the invoker holds a different type under this
        // name. This replaces any command and pool that getFindPOByPathCommand created earlier.
        m_FindPOByPathCommand = 
          (IfsFindPublicObjectByPathCommand)invoker.getCommand(
          "ORACLE.IFS.ADK.FindPublicObjectByPathCommand" );
        // The pool belongs to the command just fetched, so the two are always replaced together.
        m_FindPOByPathContextPool = new CommandContextPool( m_FindPOByPathCommand );
        
    }
    
    protected void execute( CommandContext ctx ) throws IfsException
    {
        if ( ctx instanceof DoesPublicObjectExistByPathContext ) {
            // The cast selects the typed overload; without it, this call would resolve to this
            // same method and recurse without end.
            execute( (DoesPublicObjectExistByPathContext)ctx );
        } 
        else {
            super.execute( ctx );
        }
        
    }

    /**
     * Execute the command logic.
     * <ul>
     *   <li>
     *      Determine if we were given enough information to perform
     *      this operation.
     *      If not, throw an IfsException.
     *   <li>
     *      Run the IfsFindPublicObjectByPathCommand
     *      to get the PublicObject.
     *      If not found or exception thrown,
     *      Set the results to "false".
     *   <li>
     *      If found, set the results to "true".
     * </ul>
     *
     * @param  ctx  The command context.
     *
     */
    protected void execute( DoesPublicObjectExistByPathContext ctx ) 
        throws IfsException
    {
        LibrarySession session;
        String path;
        FolderPathResolver fpr;
        PublicObject po = null;

        session = ctx.getLibrarySession();
        path = ctx.getPath();
        // The resolver is optional and is not checked. A null one is passed on, and the find
        // command then builds its own for the session.
        fpr = ctx.getFolderPathResolver();
        
        // Only the session and path are required. A missing one throws instead of reporting false.
        if ( (null == session) || (null == path) ) {
            throw new IfsException(68051);
        }

        try {
            // Any IfsException from the lookup, including a failed path resolution, is reported as
            // not found rather than passed on.
            po = runFindPOByPathCommand( session, path, fpr );
        }
        catch ( IfsException ex ) {
            po = null;
        }

        if ( po != null ) 
            ctx.setResults( true );
        else 
            ctx.setResults( false );
        
    }
     
    /**
     * {@inheritDoc}
     */
    public CommandContext createCommandContext() throws IfsException
    {
        return new IfsDoesPublicObjectExistByPathContext();   
    }

    /**
     * Returns the PublicObject, given a library session and a PublicObject path.
     *
     * @param  session  the session.
     * @param  path     the path of the PublicObject.
     * @param  fpr      the folder path resolver to use.
     *
     * @return  The PublicObject.
     *
     * @exception  IfsException
     *      an error occurred.
     */
    protected PublicObject runFindPOByPathCommand( LibrarySession session, 
                                                   String path,
                                                   FolderPathResolver fpr )
        throws IfsException
    {
        // This must run before the pool is used, since it creates the command and its pool
        // together when populateNestedCommands has not run.
        IfsFindPublicObjectByPathCommand command = getFindPOByPathCommand();
        FindPublicObjectByPathContext ctx = 
          (FindPublicObjectByPathContext)m_FindPOByPathContextPool.getCommandContext();
        PublicObject po = null;

        try
        {
            ctx.setLibrarySession( session );
            ctx.setPath( path );
            // The resolver is set on every call, null included, so a pooled context never keeps
            // the resolver of an earlier lookup.
            ctx.setFolderPathResolver( fpr );
            
            command.run( ctx );
            // The result is read while the context is still held, before the finally block hands
            // it back to the pool.
            po = ctx.getPublicObject();
        }
        finally
        {
            // The context goes back to the pool even when the command throws.
            m_FindPOByPathContextPool.returnCommandContext( ctx );
        }

        return po;

    } 
    
    protected IfsFindPublicObjectByPathCommand getFindPOByPathCommand() 
        throws IfsException
    {
        if ( null == m_FindPOByPathCommand ) {
            m_FindPOByPathCommand = new IfsFindPublicObjectByPathCommand();
            m_FindPOByPathContextPool = new CommandContextPool( m_FindPOByPathCommand );
        }
        
        return m_FindPOByPathCommand;
        
    }

    private IfsFindPublicObjectByPathCommand m_FindPOByPathCommand;
    
    private CommandContextPool m_FindPOByPathContextPool;

    
} // end class IfsDoesPublicObjectExistByPathCommand

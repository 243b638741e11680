package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * IfsDoesPublicObjectExistByIdCommand determines if a PublicObject 
 * with a given id exists in the Center.  It uses the
 * IfsFindPublicObjectByIdCommand to lookup the PublicObject.
 *
 * <p>
 * If found, the <code>results</code> property of the <b>Context</b> 
 * object will contain "true".
 * <p>
 * If not found, the <code>results</code> property of the <b>Context</b> 
 * object will contain "false".
 *
 * @see oracle.ifs.adk.framework.common.IfsCommand
 * @see oracle.ifs.adk.framework.commands.IfsFindPublicObjectByIdCommand
 * @see oracle.ifs.adk.framework.commands
 */ 
public class IfsDoesPublicObjectExistByIdCommand extends IfsCommand
{ 
    
    /**
     * Creates a new IfsDoesPublicObjectExistByIdCommand.
     *
     */
    public IfsDoesPublicObjectExistByIdCommand()
    {
    }

    /**
     * {@inheritDoc}
     */
    public void populateNestedCommands( CommandInvoker invoker )
        throws IfsException
    {
        // The cast throws ClassCastException if the invoker holds a different type under this
        // name. This replaces any command and pool that getFindPOByIdCommand created earlier.
        m_FindPOByIdCommand = 
          (IfsFindPublicObjectByIdCommand)invoker.getCommand(
            "ORACLE.IFS.ADK.FindPublicObjectByIdCommand" );
        // The pool belongs to the command just fetched, so the two are always replaced together.
        m_FindPOByIdContextPool = new CommandContextPool( m_FindPOByIdCommand );
        
    }
    
    protected void execute( CommandContext ctx ) throws IfsException
    {
        if ( ctx instanceof DoesPublicObjectExistByIdContext ) {
            // The cast selects the typed overload; without it, this call would resolve to this
            // same method and recurse without end.
            execute( (DoesPublicObjectExistByIdContext)ctx );
        } 
        else {
            // Contexts of any other type are left to the superclass.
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
     *      Run the IfsFindPublicObjectByIdCommand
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
    protected void execute( DoesPublicObjectExistByIdContext ctx ) 
        throws IfsException
    {
        LibrarySession session;
        Long id;
        PublicObject po = null;

        session = ctx.getLibrarySession();
        id = ctx.getId();
        
        // Only the session and id are checked. A missing one throws instead of reporting false.
        if ( (null == session) || (null == id) ) {
            throw new IfsException(68051);
        }

        // Any IfsException from the lookup is reported as not found rather than passed on.
        try {
            po = runFindPOByIdCommand( session, id );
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
        return new IfsDoesPublicObjectExistByIdContext();   
    }

    /**
     * Returns the PublicObject given a library session and a PublicObject id.
     *
     * @param  session  the session.
     * @param  id       the id of the PublicObject.
     *
     * @return  The PublicObject.
     *
     * @exception  IfsException
     *      an error occurred.
     */
    protected PublicObject runFindPOByIdCommand( LibrarySession session, 
                                                 Long id )
        throws IfsException
    {
        // This must run before the pool is used, since it creates the command and its pool
        // together when populateNestedCommands has not run.
        IfsFindPublicObjectByIdCommand command = getFindPOByIdCommand();
        FindPublicObjectByIdContext ctx = 
          (FindPublicObjectByIdContext)m_FindPOByIdContextPool.getCommandContext();
        PublicObject po = null;

        try
        {
            ctx.setLibrarySession( session );
            ctx.setId( id );
            command.run( ctx );
            // The result is read while the context is still held, before the finally block hands
            // it back to the pool.
            po = ctx.getPublicObject();
        }
        finally
        {
            // The context goes back to the pool even when the command throws.
            m_FindPOByIdContextPool.returnCommandContext( ctx );
        }

        return po;
    } 

    protected IfsFindPublicObjectByIdCommand getFindPOByIdCommand() 
        throws IfsException
    {
        if ( null == m_FindPOByIdCommand ) {
            m_FindPOByIdCommand = new IfsFindPublicObjectByIdCommand();
            m_FindPOByIdContextPool = new CommandContextPool( m_FindPOByIdCommand );
        }
        
        return m_FindPOByIdCommand;

    }

    private IfsFindPublicObjectByIdCommand m_FindPOByIdCommand;

    private CommandContextPool m_FindPOByIdContextPool;

} // end class IfsDoesPublicObjectExistByIdCommand

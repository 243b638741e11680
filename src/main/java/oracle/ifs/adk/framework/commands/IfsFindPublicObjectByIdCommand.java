package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * IfsFindPublicObjectByIdCommand finds the PublicObject
 * with the Id given.
 *
 * @see oracle.ifs.adk.framework.common.IfsCommand
 * @see oracle.ifs.beans.PublicObject
 * @see oracle.ifs.adk.framework.commands
 */    
public class IfsFindPublicObjectByIdCommand extends IfsCommand
{

    /**
     * Default constructor.
     */
    public IfsFindPublicObjectByIdCommand()
    {
    }

    protected void execute( CommandContext ctx ) throws IfsException
    {
        if ( ctx instanceof FindPublicObjectByIdContext ) {
            // The cast selects the typed overload; without it, this call would resolve to this
            // same method and recurse without end.
            execute( (FindPublicObjectByIdContext)ctx );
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
     *      Invoke the getPublicObject() method on the session
     *      to get the PublicObject.
     *      Set the PublicObject in the context.
     * </ul>
     *
     * @param  ctx  The command context.
     *
     */
    protected void execute( FindPublicObjectByIdContext ctx ) throws IfsException
    {
        LibrarySession session;
        Long id;
        PublicObject po = null;

        session = ctx.getLibrarySession();
        id = ctx.getId();
        
        // Both inputs are required; nothing is looked up without them.
        if ( (null == session) || (null == id) ) {
            throw new IfsException(68051);
        }

        // The result is stored exactly as returned, null included. The exist-by-id command treats
        // a null result as not found.
        po = session.getPublicObject( id );
        ctx.setPublicObject( po );        
        
    }

    public CommandContext createCommandContext() throws IfsException
    {
        return new IfsFindPublicObjectByIdContext();
    }
    
} // end class IfsFindPublicObjectByIdCommand

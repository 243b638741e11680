package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * IfsGetBeansVersionCommand returns the LibrarySession's getVersionString()
 * method return value.
 *
 * @see oracle.ifs.beans.LibrarySession
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.adk.framework.common
 * @see oracle.ifs.adk.framework
 */
public class IfsGetBeansVersionCommand extends IfsCommand
{

    /**
     * Default constructor.
     */
    public IfsGetBeansVersionCommand()
    {
    }

    protected void execute( CommandContext ctx ) throws IfsException
    {
        if ( ctx instanceof GetBeansVersionContext ) {
            // The cast selects the typed overload; without it, this call would resolve to this
            // same method and recurse without end.
            execute( (GetBeansVersionContext)ctx );
        } 
        else {
            super.execute( ctx );
        }
        
    }

    /**
     * Execute the command logic.
     *
     * @param  ctx  The command context.
     *
     */
    protected void execute( GetBeansVersionContext ctx ) throws IfsException
    {
        LibrarySession session = ctx.getLibrarySession();
        // The session is the only required input. Without it, the command throws before any call
        // on the session.
        if ( null == session )
            throw new IfsException( 68051 );
        ctx.setVersionString( session.getVersionString() );
    }

    public CommandContext createCommandContext() throws IfsException
    {
        return new IfsGetBeansVersionContext();
    }
    
} // end class IfsGetBeansVersionCommand

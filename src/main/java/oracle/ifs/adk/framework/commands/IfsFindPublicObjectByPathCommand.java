package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * IfsFindPublicObjectByPathCommand finds the PublicObject with a given PublicObject 
 * path in the given Center.
 *
 * @see oracle.ifs.adk.framework.common.IfsCommand
 * @see oracle.ifs.beans.PublicObject
 * @see oracle.ifs.adk.framework.commands
 */
public class IfsFindPublicObjectByPathCommand extends IfsCommand
{

    /**
     * Default constructor.
     */
    public IfsFindPublicObjectByPathCommand()
    {
    }

    protected void execute( CommandContext ctx ) throws IfsException
    {
        if ( ctx instanceof FindPublicObjectByPathContext ) {
            // The cast selects the typed overload; without it, this call would resolve to this
            // same method and recurse without end.
            execute( (FindPublicObjectByPathContext)ctx );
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
     *      If no FolderPathResolver was provided, create one.
     *   <li>
     *      Invoke the findPublicObjectByPath() method on the FolderPathResolver
     *      to get the PublicObject.
     *      Set the PublicObject in the context.
     * </ul>
     *
     * @param  ctx  The command context.
     *
     */
    protected void execute( FindPublicObjectByPathContext ctx ) throws IfsException
    {
        LibrarySession session;
        String path;
        PublicObject po = null;
        FolderPathResolver fpr;
        
        session = ctx.getLibrarySession();
        path = ctx.getPath();
        fpr = ctx.getFolderPathResolver();

        // Only session and path are required. The resolver is optional.
        if ( (null == session) || (null == path) ) {
            throw new IfsException(68051);
        }
        if ( null != fpr ) {
            po = fpr.findPublicObjectByPath( path );
        } 
        else {
            // A resolver built here serves this call only and is not stored back in the context,
            // so each run without one builds a new one.
            fpr = new FolderPathResolver( session );
            po = fpr.findPublicObjectByPath( path );
        }
        // Stored exactly as returned, null included.
        ctx.setPublicObject( po );
        
    }

    public CommandContext createCommandContext() throws IfsException
    {
        return new IfsFindPublicObjectByPathContext();
    }
    
} // end class IfsFindPublicObjectByPathCommand

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * COMMAND {@value #FULLNAME determineacl}.  
 * Determines the ACL to be applied to a resource.
 * <p>
 * The context carries a LibraryObjectDefinition, parent folder, etc.
 * that can be used to determine the final ACL; this implementation
 * uses the default ACL passed in as input.
 * <p>
 */
public class IfsDetermineAclCommand extends IfsCommand
{
    

   /*
    *      COMMAND {@value #FULLNAME determineacl}.
    */
    
    protected void execute(CommandContext context) throws IfsException
    {
        // Dispatches on the context interface. Other context types go to the superclass execution.
        if (context instanceof DetermineAclContext) {
            execute((DetermineAclContext)context);
        }
        else {
            super.execute(context);
        } 
    }
    
    /**
    * Command Execution
    * <p>
    * @param context the DetermineAclContext
    */
    protected void execute(DetermineAclContext context) throws IfsException
    {
        // Only the session is checked. A null default ACL is passed through as the result.
        LibrarySession session = context.getLibrarySession();

        if (session == null) {
            throw new IfsException(68051);   // Should never happen.
        }                                                                

        if( ! session.isConnected()) {
            throw new IfsException(21000);
        }        
        
        AccessControlList defaultAcl = context.getDefaultAcl();
        // The result is the default ACL unchanged. The definition, name and parent folder in the
        // context are not consulted here.
        context.setDeterminedAcl(defaultAcl);
    }
            
    /**
     * Creates an instance of the command context class
     * @return DetermineAclContext.
     */
    public CommandContext createCommandContext() throws IfsException
    {
        return new IfsDetermineAclContext();
    }
} // end IfsDetermineAclCommand

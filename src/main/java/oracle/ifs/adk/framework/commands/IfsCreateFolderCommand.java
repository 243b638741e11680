package oracle.ifs.adk.framework.commands;

import java.util.StringTokenizer;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * COMMAND {@value #FULLNAME createfolder}.  
 * Creates a Folder object
 * <p>
 */
public class IfsCreateFolderCommand extends IfsCommand
{
    
    /**
     * Set either by populateNestedCommands or lazily by getDetermineAclCommand; each time it is
     * assigned, the context pool below is rebuilt from it, so pooled contexts always come from the
     * current command.
     */
    protected IfsDetermineAclCommand m_DetermineAclCommand;
    protected CommandContextPool m_DetermineAclContextPool;   
    
   /*
     *      COMMAND {@value #FULLNAME createfolder}.
     */

    protected void execute (CommandContext context) throws IfsException
    {
        // Dispatches on the context interface. Any other context type is handed to the superclass
        // execution.
        if (context instanceof CreateFolderContext) {
            execute ((CreateFolderContext)context);
        } 
        else {
            super.execute (context);
        } 
    } 
    
    /**
    * Command Execution
    * <p>
    * @param context the CreateFolderContext.
    */
    protected void execute (CreateFolderContext context) throws IfsException
    {
        LibrarySession session = context.getLibrarySession ( );
        String folderPath = context.getFolderPathName( );
        AccessControlList acl = context.getAcl( );        
        boolean aclFromParent = context.getAclFromParent( );
        context.getCreateParentsFlag( );
 
        // Only the session and the path are required; the ACL may be null and aclFromParent false.
        if ( session == null || folderPath == null ) {
            throw new IfsException (68051);   // Should never happen.
        } 
        
        // The whole path, including the leaf, is walked and created in one call.
        Folder folder = createParentFolderPath (session, folderPath, 
                                                acl, aclFromParent);
        context.setFolder (folder);
    } // end execute
  
    /**
     * Create all the folders in the folderPathName (including the leaf).
     * The folders of the existing path are remembered while walking it,
     * so they are not looked up again.   This is how it works ...
     * <p>
     * As each existing folder along the path specified by folderPathName is
     * found, the pathBrowsing flag remains TRUE.  When the first non-existing 
     * folder occurs in the path (for instance the next folder), pathBrowsing=FALSE.
     * Then the remaining folders (from the path given in folderPathName) are created,
     * each under the previous.
     *
     * @param session active library session.
     * @param folderPathName the path to the folder desired where the 
     *        last component in path is considered to be the folder name
     *        and the rest of the path, the parent folders.
     * @param acl determined based on inputs.
     * @param aclFromParent determined based on inputs.
     * @return the last folder of the path.
     */
    protected Folder createParentFolderPath (LibrarySession session,
                                 String folderPathName, AccessControlList acl,
                                 boolean aclFromParent) throws IfsException
    {
        Transaction trans = null;
        Folder folder = null;
        
        try {
            // One transaction covers every lookup and creation, so a failure partway through
            // aborts the folders already created in this call.
            trans = session.beginTransaction ( );
            FolderPathResolver fpr = new FolderPathResolver (session);
            fpr.setRootFolder ( );                  // top of the path.
            String delim = session.getFolderPathDelimiter ( );

            // Split the string into its components. It may be for instance:
            // private/users/infrastruc where 'infrastruc' is the new folder name.
            
            int i, count = 0;
            StringTokenizer st = null;
            String fName = null;
            
            if (folderPathName != null) {
                // StringTokenizer skips empty tokens, so leading, trailing or doubled delimiters
                // add no components. With "/" as the delimiter, "/a//b/" gives the two components
                // a and b.
                st = new StringTokenizer (folderPathName, delim);
                count = (st == null) ? 0 : st.countTokens ( );
            } 
            // A null path, or one made only of delimiters, has zero components and is rejected
            // before any folder is touched.
            if (count == 0) {
                throw new IfsException (44003);
            }
            
            folder = session.getRootFolder ( );
            PublicObject po;
            boolean pathBrowsing = true;   // TRUE iff encountered folders already exist.

            // Process each folder until the very last of the folders components
            // is created - the folder name.
            for ( i = 0; i < count; i++ ) {
                fName = st.nextToken ( );
                if (pathBrowsing) {
                    po = null;
                    // Any lookup failure is treated as "not found" and switches the walk into
                    // create mode.
                    try {
                        po = fpr.findPublicObjectByPath (fName);
                    } catch (IfsException IGNORE) {
                        po = null;
                    }
                    
                    if (po != null) {
                        if (po instanceof Folder) {
                            folder = (Folder) po;
                            // The resolver advances only after the component is confirmed to be a
                            // Folder, so the next lookup is relative to it.
                            fpr.setRelativePath (fName);  // next loop.
                        } 
                        else {
                            // An existing object on the path that is not a Folder stops the walk,
                            // and nothing is created beneath it.
                            throw new IfsException (44001, new Object[]{folderPathName});
                        }
                    }
                    else {      // Folder not found. Switch to create mode.
                        // Once false, it stays false. Every later component is created under the
                        // one just created, with no further lookups.
                        pathBrowsing = false;
                        folder = createFolder (session, fName, acl,
                                               aclFromParent, folder);
                    } 
                } 
                else {    // pathBrowsing = false. 
                    folder = createFolder (session, fName, acl,
                                           aclFromParent, folder);
                } 
            } // end for

            // Every component already existed, so nothing was created. This is reported as an
            // error rather than returning the existing folder.
            if (pathBrowsing) {
                throw new IfsException (44002, new Object[]{folderPathName});
            } 
            session.completeTransaction (trans);
            trans = null;
        } 
        catch (IfsException e) {
            // The cause is passed to the abort. trans is cleared so the finally block does not
            // abort a second time, and the exception is rethrown.
            session.abortTransaction (trans, e);
            trans = null;
            throw e;
        } 
        finally {
            // A live transaction remains here only when something other than an IfsException left
            // the try block.
            if (trans != null) {
                try {
                    session.abortTransaction (trans);
                    trans = null;
                } 
                catch (IfsException ee) {
                    trans = null;
                }
            }
        }     
         
        // This is the leaf folder, created during this call.
        return folder;
    } // end createParentFolderPath

    protected Folder createFolder (LibrarySession session,
                                 String name, AccessControlList acl,
                                 boolean aclFromParent,
                                 Folder parentFolder) throws IfsException
    {
        FolderDefinition fdef;
        Folder folder = null;

        // With aclFromParent, the acl argument is replaced by the parent's ACL before
        // determination, so parentFolder must be non-null here.
        if (aclFromParent) {
            acl = parentFolder.getAcl ( );
        } 

            fdef = new FolderDefinition (session);
            fdef.setName (name);
            if (parentFolder != null) {
                fdef.setAddToFolderOption (parentFolder);
            } 
            // Determine the ACL sepcifically for this folder definition
            // based on its name, location relative to the original parent
            // folder, etc ...
            acl = performDetermineAcl(fdef, name, 
                                      parentFolder, session, 
                                      acl); 
            // Set the determined ACL directly as the definition's ACL attribute.
            fdef.setAttributeByUpperCaseName ("ACL", 
                                             AttributeValue.newAttributeValue (acl));
            // The ACL attribute set above is the value returned by performDetermineAcl, which may
            // differ from the acl argument.
            folder = (Folder) session.createPublicObject (fdef);
    
        return folder;
    } // end createFolder()   
    protected AccessControlList performDetermineAcl(FolderDefinition def,
                                      String name,  
                                      Folder parentFolder,
                                      LibrarySession sess,
                                      AccessControlList defaultAcl) throws IfsException                          
    {
        
        // This must run before the pool is used, because getDetermineAclCommand creates the pool
        // when no command has been set.
        IfsDetermineAclCommand command = getDetermineAclCommand();
        // The pooled context is returned in the finally block even when the command throws, so it
        // always goes back to the pool.
        DetermineAclContext dac = (DetermineAclContext)m_DetermineAclContextPool.getCommandContext(); 
        AccessControlList determinedAcl = defaultAcl;
        try {
            dac.setLibraryObjectDefinition(def);
            dac.setName(name);
            dac.setParentFolder(parentFolder);
            dac.setLibrarySession(sess);
            dac.setDefaultAcl(defaultAcl);
            command.run(dac);
            determinedAcl = dac.getDeterminedAcl();
        }
        finally {
            m_DetermineAclContextPool.returnCommandContext(dac);   
        }
        return determinedAcl;
    }
    
    /**
    * populateNestedCommands
    * <p>
    * @param commandInvoker The CommandInvoker.
    */
    public void populateNestedCommands(CommandInvoker commandInvoker) throws IfsException
    {
        // The command is looked up by its registered name, and a fresh pool is built for it, so
        // contexts from an earlier command are not reused.
        m_DetermineAclCommand = (IfsDetermineAclCommand)commandInvoker.getCommand("ORACLE.IFS.ADK.DetermineAclCommand");
        m_DetermineAclContextPool = new CommandContextPool(m_DetermineAclCommand);  
    } 
    protected IfsDetermineAclCommand getDetermineAclCommand() throws IfsException
    {       
        // This is the fallback when populateNestedCommands was never called: a plain
        // IfsDetermineAclCommand, which returns the default ACL unchanged.
        if (m_DetermineAclCommand == null) {
            m_DetermineAclCommand = new IfsDetermineAclCommand();
            m_DetermineAclContextPool = new CommandContextPool(m_DetermineAclCommand);     
        }
        return m_DetermineAclCommand;   
    }      
        
   /**
    * Creates an instance of the command context class
    * @return an instance of the command context for creating a folder
    */

    public CommandContext createCommandContext ( ) throws IfsException
    {
        // execute accepts this context because it implements CreateFolderContext.
        return new IfsCreateFolderContext ( );
    } 
} // end IfsCreateFolderCommand

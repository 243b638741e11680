package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * Holds the inputs for IfsCreateFolderCommand (session, path, ACL and flags). The created leaf
 * folder is written back through setFolder.
 */
public class IfsCreateFolderContext extends IfsCommandContext
                implements CreateFolderContext
{
    private LibrarySession m_Session;
    private String         m_FolderPathName;
    private Folder         m_ParentFolder;
    private AccessControlList m_Acl;
    private boolean        m_AclFromParent;
    private boolean        m_CreateParents;
    /**
     * Output only. Both constructors leave it null until the command has run.
     */
    private Folder         m_Folder;
    

    /**
     * The no-argument form is used by createCommandContext; fields are then filled through the
     * setters.
     */
    public IfsCreateFolderContext (  ) throws oracle.ifs.common.IfsException
    {
    }

    
    /**
    * @param session the LibrarySession
    * @param pathname the folder pathname
    * @param parentFolder the parent folder 
    * @param acl the ACL
    * @param aclFromParent the flag to indcate if the ACL is inherited from parent
    * @param createParents the flag to indicate whether to create the parents
    */
    public IfsCreateFolderContext (LibrarySession session, String pathname, 
                                   Folder parentFolder,
                                   AccessControlList acl, 
                                   boolean aclFromParent, 
                                   boolean createParents
                                   ) throws IfsException
    {
        // m_Folder is not set here and stays null until execution.
        this.m_Session = session;
        this.m_FolderPathName = pathname;
        this.m_ParentFolder = parentFolder;
        this.m_Acl = acl;
        this.m_AclFromParent = aclFromParent;
        this.m_CreateParents = createParents;
        
    }
    
    /**
    * Clear
    */
    public void clear (  )
    {
        // Resets every input and the output folder, so a context that is cleared and reused
        // carries nothing from the previous run. super.clear runs last.
        m_Session = null;
        m_FolderPathName = null;
        m_ParentFolder = null;
        m_Acl = null;
        m_AclFromParent = false;
        m_CreateParents = false;
        m_Folder = null;
        super.clear ( );
    }
    
    /**
    * Get the Library Session
    * @return LibrarySession
    */
    public LibrarySession getLibrarySession (  ) throws oracle.ifs.common.IfsException
    {

        return m_Session;
    } 

    /**
    * Set the LibrarySession.
    * @param session the library session
    */
    public void setLibrarySession (LibrarySession session) throws oracle.ifs.common.IfsException
    {

        this.m_Session = session;
    } 

        /**
    * Get the FolderPathName
    * @return  FolderPathName
    */

    public String getFolderPathName (  ) throws oracle.ifs.common.IfsException
    {
        return m_FolderPathName;
    }

    /**
    * Set the FolderPathName
    * @param folderPath the folder pathname
    */

    public void setFolderPathName (String folderPath) throws oracle.ifs.common.IfsException
    {
        this.m_FolderPathName = folderPath;
    }
    
    /**
    * Get the Parent Folder
    * @return  Parent Folder
    */

    public Folder getParentFolder (  ) throws oracle.ifs.common.IfsException
    {
        return m_ParentFolder;
    }

    /**
    * Set the Parent Folder
    * @param parentFolder the parent folder
    */

    public void setParentFolder (Folder parentFolder) throws oracle.ifs.common.IfsException
    {
        this.m_ParentFolder = parentFolder;
    }
    
    /**
     * Get the AccessControlList
     * @return AccessControlList
     */
    public AccessControlList getAcl() throws oracle.ifs.common.IfsException
    {
        return m_Acl;
    }
    
    /**
     * Set the AccessControlList
     * @param acl the Access Control List instance
     */
    public void setAcl (AccessControlList acl) throws oracle.ifs.common.IfsException
    {
        m_Acl = acl;
    }
    
    /**
     * Get the AclFromParent flag value
     * @return Acl From Parent
     */
    public boolean getAclFromParent() throws oracle.ifs.common.IfsException
    {
        return m_AclFromParent;
    }
    
    /**
     * Set the Acl From Parent flag value
     * @param aclFromParent flag value
     */
    public void setAclFromParent (boolean aclFromParent) throws oracle.ifs.common.IfsException
    {
        m_AclFromParent = aclFromParent;
    }
    
    /**
     * Get the Create parents.
     * @return Create parents
     */
    public boolean getCreateParentsFlag() throws oracle.ifs.common.IfsException
    {
        return m_CreateParents;
    }
    
    /**
     * Set the CreateParents flag value
     * @param createParents flag value
     */
    public void setCreateParentsFlag (boolean createParents) throws oracle.ifs.common.IfsException
    {
        m_CreateParents = createParents;
    }
    
    public Folder getFolder() throws oracle.ifs.common.IfsException {
        // Null until the command has completed successfully.
        return m_Folder;
    }
    
    public void setFolder(Folder folder) throws oracle.ifs.common.IfsException {
        m_Folder = folder;
    }
    
    
} // end IfsCreateFolderContext

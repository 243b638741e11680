/*
 * Carries the inputs and the output of the determine-ACL command: the session, default ACL, parent
 * folder, object name and object definition go in, and the determined ACL comes out.
 * IfsCreateFolderCommand.performDetermineAcl takes an instance from a pool, sets the inputs, runs
 * the command, reads getDeterminedAcl, and then returns the instance to the pool.
 * IfsDetermineAclCommand checks only the session and copies the default ACL into the determined
 * ACL.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

public class IfsDetermineAclContext extends IfsCommandContext
                implements DetermineAclContext
{
    private AccessControlList m_DefaultAcl;
    private Folder            m_ParentFolder;
    private String            m_ObjectName;
    private LibrarySession    m_Session;
    private LibraryObjectDefinition m_LoDef;
    /**
     * Stays null until a command sets it, and clear resets it to null.
     */
    private AccessControlList  m_DeterminedAcl;

    public IfsDetermineAclContext ( ) throws IfsException
    {
    }
    
    /**
    * Clear 
    */
    public void clear ( )
    {
        // A pooled instance is reused, so every field is reset here. Otherwise the next caller
        // would inherit the previous folder's ACL, parent and definition.
        m_DefaultAcl = null;
        m_ParentFolder = null;
        m_ObjectName = null;
        m_Session = null;
        m_LoDef = null;
        m_DeterminedAcl = null;
        // Also resets whatever state the base context holds.
        super.clear ( );
    }

    /**
    * Get the Library Session
    * @return LibrarySession
    */
    public LibrarySession getLibrarySession ( ) throws oracle.ifs.common.IfsException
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
    
    public AccessControlList getDefaultAcl () throws oracle.ifs.common.IfsException
    {
        return m_DefaultAcl;
    }
    
    public void setDefaultAcl(AccessControlList defaultAcl) throws oracle.ifs.common.IfsException
    {
        m_DefaultAcl = defaultAcl;
    }
    
    public Folder getParentFolder () throws oracle.ifs.common.IfsException
    {
        return m_ParentFolder;
    } 
    
    public void setParentFolder (Folder parent) throws oracle.ifs.common.IfsException
    {
        m_ParentFolder = parent;
    }
    
    public LibraryObjectDefinition getLibraryObjectDefinition () throws oracle.ifs.common.IfsException
    {
        return m_LoDef;
    } 
    
    public void setLibraryObjectDefinition (LibraryObjectDefinition loDef) throws oracle.ifs.common.IfsException
    {
        m_LoDef = loDef;
    }    
    
    public String getName() throws oracle.ifs.common.IfsException
    {
        return m_ObjectName;
    }
    
    public void setName(String name) throws oracle.ifs.common.IfsException 
    {
        m_ObjectName = name;
    }
    
    /**
     * In the document, performDetermineAcl uses this value as the final ACL for the new folder.
     */
    public AccessControlList getDeterminedAcl() throws oracle.ifs.common.IfsException 
    {
        return m_DeterminedAcl;
    }
    
    public void setDeterminedAcl(AccessControlList acl) throws oracle.ifs.common.IfsException 
    {
        m_DeterminedAcl = acl;
    }
} // end IfsDetermineAclContext

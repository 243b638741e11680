package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * IfsDoesPublicObjectExistByPathContext represents the input to 
 * IfsDoesPublicObjectExistByPathCommand and accepts the results
 * of the command.
 *
 * @see oracle.ifs.beans.LibrarySession
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.beans.FolderPathResolver
 * @see oracle.ifs.adk.framework.common.IfsCommandContext
 * @see oracle.ifs.adk.framework.commands
 */  
public class IfsDoesPublicObjectExistByPathContext 
    extends     IfsCommandContext
    implements  DoesPublicObjectExistByPathContext
{   

    /**
     * The session.
     */
    private LibrarySession m_Session;

    /**
     * The path of the PublicObject.
     */
    private String m_Path;
    
    /**
     * The folder path resolver to use.
     */
    private FolderPathResolver m_Fpr;

    /**
     * The results indicating whether the PublicObject exists.
     */
    private boolean m_Results;

    /**
     * Session, path and resolver stay null and results false until the setters fill them. The
     * command throws unless session and path are set.
     */
    public IfsDoesPublicObjectExistByPathContext() throws IfsException
    {
    }
    
    public IfsDoesPublicObjectExistByPathContext( LibrarySession session,
                                                  String path,
                                                  FolderPathResolver fpr ) throws IfsException
    {
        // The resolver may be null; only session and path are required by the command.
        m_Session = session;
        m_Path = path;
        m_Fpr = fpr;
        
    }

    /**
     * {@inheritDoc}
     */
    public void clear()
    {
        // Every field is reset, and results return to false, so a reused context carries nothing
        // from an earlier check. The superclass is reset last.
        m_Session = null;
        m_Path = null;
        m_Fpr = null;
        m_Results = false;
        super.clear();
    }
     
    /**
     * {@inheritDoc}
     */
    public LibrarySession getLibrarySession() 
    throws IfsException
    {
        return m_Session; 
    }  
          
    /**
     * {@inheritDoc}
     */
    public void setLibrarySession( LibrarySession session )
        throws IfsException
    { 
        m_Session = session;    
    }

    /**
     * {@inheritDoc}
     */
    public String getPath() throws IfsException
    {
        return m_Path; 
    }  
          
    /**
     * {@inheritDoc}
     */
    public void setPath( String path )
        throws IfsException
    { 
        m_Path = path;    
    }
    
    /**
     * {@inheritDoc}
     */
    public FolderPathResolver getFolderPathResolver()
        throws IfsException
    {
        // May be null. The find command then builds a resolver for the session on each run.
        return m_Fpr;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setFolderPathResolver( FolderPathResolver fpr )
        throws IfsException
    { 
        m_Fpr = fpr;    
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean getResults() throws IfsException
    {
        // False until the command has run, and again after clear.
        return m_Results; 
    }  
         
    /**
     * {@inheritDoc}
     */
    public void setResults( boolean results ) throws IfsException
    {
        m_Results = results; 
    }

    
} // end class IfsDoesPublicObjectExistByPathContext

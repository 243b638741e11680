package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * IfsFindPublicObjectByPathContext represents the input to 
 * IfsFindPublicObjectByPathCommand and accepts the results
 * of the command.
 *
 * @see oracle.ifs.beans.LibrarySession
 * @see oracle.ifs.beans.PublicObject
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.beans.FolderPathResolver
 * @see oracle.ifs.adk.framework.common.IfsCommandContext
 * @see oracle.ifs.adk.framework.commands
 */
public class IfsFindPublicObjectByPathContext 
    extends IfsCommandContext
    implements FindPublicObjectByPathContext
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
     * The object found.
     */
    private PublicObject m_PublicObject;


    /**
     * Creates a new default IfsFindPublicObjectByPathContext object.
     */
    public IfsFindPublicObjectByPathContext() throws IfsException
    {
    }

    /**
     * Creates a new IfsFindPublicObjectByPathContext object with session
     * and path of the object to find.
     * 
     * @param session The center's session.
     * @param path The PublicObject path.
     * @param fpr Folder path resolver to use.
     */
    public IfsFindPublicObjectByPathContext( LibrarySession session,
                                             String path, 
                                             FolderPathResolver fpr )
        throws IfsException
    {
        // The resolver may be null. The found object is not taken here and stays null until the
        // command sets it.
        m_Session = session;
        m_Path = path;
        m_Fpr = fpr;
    }

    /**
     * {@inheritDoc}
     */
    public void clear()
    {
        // Inputs, resolver and found object are all reset, so a reused context never carries an
        // earlier resolver or result. A field added here must be reset too. The superclass is
        // reset last.
        m_Session = null;
        m_Path = null;
        m_Fpr = null;
        m_PublicObject = null;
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
        // May be null. The command then builds a resolver for the session, used for that run only.
        return m_Fpr;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setFolderPathResolver( FolderPathResolver fpr )
        throws IfsException
    {
        // Null is allowed and makes the command build its own resolver.
        m_Fpr = fpr;
    }
    
    /**
     * {@inheritDoc}
     */
    public PublicObject getPublicObject() throws IfsException
    {
        // Null until the command has run, after clear, or when the lookup gave null.
        return m_PublicObject; 
    }  
          
    /**
     * {@inheritDoc}
     */
    public void setPublicObject( PublicObject po )
        throws IfsException
    { 
        m_PublicObject = po;    
    }
    
    
} // end class IfsFindPublicObjectByPathContext

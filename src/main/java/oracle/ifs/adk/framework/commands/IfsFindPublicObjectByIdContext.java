package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * IfsFindPublicObjectByIdContext represents the input to 
 * IfsFindPublicObjectByIdCommand and accepts the results
 * of the command.
 *
 * @see oracle.ifs.beans.LibrarySession
 * @see oracle.ifs.beans.PublicObject
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.adk.framework.common.IfsCommandContext
 * @see oracle.ifs.adk.framework.commands
 */
public class IfsFindPublicObjectByIdContext 
  extends IfsCommandContext
  implements FindPublicObjectByIdContext
{
    /**
     * The session.
     */
    private LibrarySession m_Session;
    
    /**
     * The id of the PublicObject.
     */
    private Long m_Id;
    
    /**
     * The object found.
     */
    private PublicObject m_PublicObject;


    /**
     * Creates a new default IfsFindPublicObjectByIdContext object.
     */
    public IfsFindPublicObjectByIdContext() throws IfsException
    {
    }

    /**
     * Creates a new IfsFindPublicObjectByIdContext object with session
     * and id of the object to find.
     * 
     * @param session The center's session.
     * @param id The id of the PublicObject.
     */
    public IfsFindPublicObjectByIdContext( LibrarySession session, Long id )
        throws IfsException
    {
        // The found object is not taken here. It stays null until the command sets it.
        m_Session = session;
        m_Id = id;
        
    }

    /**
     * {@inheritDoc}
     */
    public void clear()
    {
        // Inputs and the found object are all reset, so a reused context never returns an earlier
        // result. A field added here must be reset too. The superclass is reset last.
        m_Session = null;
        m_Id = null;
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
    public Long getId() throws IfsException
    {
        return m_Id;
    }
          
    /**
     * {@inheritDoc}
     */
    public void setId( Long id )
        throws IfsException
    { 
        m_Id = id;    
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
    
    
} // end class IfsFindPublicObjectByIdContext

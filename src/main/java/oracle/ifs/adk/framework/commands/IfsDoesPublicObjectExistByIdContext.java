package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * IfsDoesPublicObjectExistByIdContext represents the input to 
 * IfsDoesPublicObjectExistByIdCommand and accepts the results
 * of the command.
 *
 * @see oracle.ifs.beans.LibrarySession
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.adk.framework.common.IfsCommandContext
 * @see oracle.ifs.adk.framework.commands
 */  
public class IfsDoesPublicObjectExistByIdContext 
    extends     IfsCommandContext 
    implements  DoesPublicObjectExistByIdContext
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
     * The results indicating whether the PublicObject exists.
     */
    private boolean m_Results;

    /**
     * Session and id stay null and results false until the setters fill them. The command throws
     * unless session and id are set.
     */
    public IfsDoesPublicObjectExistByIdContext() throws IfsException
    {
    }
    
    public IfsDoesPublicObjectExistByIdContext( LibrarySession session,
                                                Long id ) throws IfsException
    {
        m_Session = session;
        m_Id = id;
    }

    /**
     * {@inheritDoc}
     */
    public void clear()
    {
        // Results go back to false, so a reused context reports not found until the command sets
        // it again. The superclass is reset last.
        m_Session = null;
        m_Id = null;
        m_Results = false;
        super.clear();
    }
     
    /**
     * {@inheritDoc}
     */
    public LibrarySession getLibrarySession() throws IfsException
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
    
} // end class IfsDoesPublicObjectExistByIdContext

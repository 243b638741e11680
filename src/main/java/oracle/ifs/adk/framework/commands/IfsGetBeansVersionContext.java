package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * IfsGetBeansVersionContext represents a GetBeansVersionContext including the
 * LibrarySession's version string which may be retrieved using
 * <code>getVersionString()</code>.
 *
 * @see oracle.ifs.adk.framework.commands
 * @see oracle.ifs.adk.framework.common
 * @see oracle.ifs.beans.LibrarySession
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.adk.framework
 */
public class IfsGetBeansVersionContext 
    extends IfsCommandContext 
    implements GetBeansVersionContext
{
    /**
     * The session.
     */
    private LibrarySession m_Session;
    
    /**
     * The version string.
     */
    private String m_VersionString;

    /**
     * Creates a new default IfsGetBeansVersionContext object.
     */
    public IfsGetBeansVersionContext() throws IfsException
    {
    }     

    /**
     * Creates a new IfsGetBeansVersionContext object with the given
     * library session.
     * @exception IfsException Could not create a new IfsGetBeansVersionContext object.
     * @param  session  The library session
     */
    public IfsGetBeansVersionContext( LibrarySession session ) 
        throws IfsException
    {
        // The version string is not taken here. It stays null until the command runs.
        m_Session = session;
    }

    /**
     * {@inheritDoc}
     */
    public void clear()
    {
        // Both the session and the result are reset, so a reused context never reports an earlier
        // version. The superclass is reset last.
        m_Session = null;
        m_VersionString = null;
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
    public String getVersionString() throws IfsException
    {
        // Null until the command has run, and again after clear.
        return m_VersionString;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setVersionString( String version )
        throws IfsException
    {
        m_VersionString = version;
    }
     
    
} // end IfsGetBeansVersionContext

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;

/**
 * An IfsLoginContext is an CommandContext that captures
 * the state needed to login to the database with a given
 * credential and set required server settings.
 */
public class IfsLoginContext extends IfsCommandContext
							 implements LoginContext 
	{
	/**
	 * Null means not logged in. The login command connects only when this is null, so a pooled
	 * context must be cleared before it is reused for a different login.
	 */
	private LibrarySession m_Session;
	/**
	 * Not set by the two-argument constructor. setServiceName must be called before the login
	 * command runs, because the command rejects a null name.
	 */
	private String m_ServiceName;
	/**
	 * Required by the login command, which throws if it is null and no session is present.
	 */
	private Credential m_Credential;
	private ConnectOptions m_ConnectOptions;

	/**
	 * Default constructor.
	 */
	public IfsLoginContext() throws IfsException
		{
		}
		
	/**
	 * Constructor
	 */
	public IfsLoginContext(Credential credential, ConnectOptions connectOptions) 
		throws IfsException 
		{
		// Session and service name stay null here.
		m_Credential = credential;
		m_ConnectOptions = connectOptions;
		}

	/**
	 * Method needed to provide the mechanism to re-initialize a pooled CommandContext.
	 */
	public void clear()
		{
		// Clearing the session is what makes the next login on a pooled context connect again; a
		// leftover session would be returned unchanged. This only drops the reference and does not
		// disconnect the session.
		m_Session        = null;
		m_Credential     = null;
		m_ConnectOptions = null;
		m_ServiceName    = null;
		
		// Base class state is reset as well.
		super.clear();
		}

	/**
     * Get the service name.
     * @return serviceName The service name.
     * @throws oracle.ifs.common.IfsException
     */
    public String getServiceName() throws IfsException
        {
        return m_ServiceName;
        }

    /**
     * Set the service name.
     * @param service The service name.
     * @throws oracle.ifs.common.IfsException
     */
    public void setServiceName(String service) throws IfsException
    	{
        m_ServiceName = service;
        }

	/**
	 * Get the LibrarySession.
	 * @return librarySession The LibrarySesion
	 * @throws oracle.ifs.common.IfsException
	 */
	public LibrarySession getLibrarySession() throws IfsException
		{
		return m_Session;
		}

		
	/**
	 * Set the LibrarySession.
	 * @param session The LibrarySession.
	 * @throws oracle.ifs.common.IfsException
	 */
	 public void setLibrarySession(LibrarySession session) throws IfsException
		{
		m_Session = session;
		}

	/**
	 * Get the Credential.
	 * @return Credential
	 * @throws oracle.ifs.common.IfsException
	 */
	public Credential getCredential() throws IfsException
		{
		return m_Credential;
		}

	/**
	 * Set the Credential.
	 * @param credential
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setCredential(Credential credential) throws IfsException
		{
		m_Credential = credential;
		}

	/**
	 * Get the ConnectOptions.
	 * @return ConnectOptions
	 * @throws oracle.ifs.common.IfsException
	 */
	public ConnectOptions getConnectOptions() throws IfsException
		{
		return m_ConnectOptions;
		}

	/**
	 * Set the ConnectOptions.
	 * @param connectOptions
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setConnectOptions(ConnectOptions connectOptions) throws IfsException
		{
		m_ConnectOptions = connectOptions;
		}
	}	// IfsLoginContext

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * An IfsLogoutContext is an CommandContext that captures
 * the state needed to logout of the database.
 */
public class IfsLogoutContext extends IfsCommandContext
							  implements LogoutContext 
	{
	/**
	 * The logout command sets this to null after a successful disconnect, and clear also sets it
	 * to null.
	 */
	private LibrarySession m_Session;

	/**
	 * Default constructor.
	 */
	public IfsLogoutContext() throws IfsException
		{
		}
		
	/**
	 * Constructor
	 */
	public IfsLogoutContext(LibrarySession session) 
		throws IfsException 
		{
		m_Session = session;
		}

	/**
	 * Method needed to provide the mechanism to re-initialize a pooled CommandContext.
	 */
	public void clear()
		{
		// This only drops the reference; it does not disconnect the session.
		m_Session = null;
		
		super.clear();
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
	}	// IfsLogoutContext

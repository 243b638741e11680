package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * An IfsIsVersionedContext is an CommandContext that captures
 * the state needed to perform IsVersioned on a public object.
 */
public class IfsIsVersionedContext extends IfsCommandContext
							        implements IsVersionedContext 
	{
	/**
	 * Required by the command, which throws if it is null.
	 */
	private LibrarySession	m_Session;
	private PublicObject	m_PublicObject;
	/**
	 * Defaults to false. Reading it before the command runs, or after clear, therefore reports
	 * "not versioned".
	 */
	private boolean	        m_Results;
	
	/**
	 * Default constructor.
	 */
	public IfsIsVersionedContext() throws IfsException
		{
		}
		
	/**
	 * Constructor
	 * @param session   LibrarySession.
	 * @param publicObject The public object.
	 */
	public IfsIsVersionedContext(LibrarySession session, PublicObject publicObject) 
		throws IfsException 
		{
		// No result is set here; it stays false until the command stores one.
		m_Session		= session;
		m_PublicObject	= publicObject;
		}	
	
	/**
	 * Method needed to provide the mechanism to re-initialize a pooled CommandContext.
	 */
	public void clear()
		{
		// Inputs and result are reset so that a pooled context starts its next use as if newly
		// built.
		m_Session		= null;
		m_PublicObject	= null;
		m_Results       = false;
		// Base class state is reset as well.
		super.clear();
		}


	/**
	 * Get a LibrarySession.
	 * @return librarySession The LibrarySession.
	 * @throws oracle.ifs.common.IfsException
	 */
	public LibrarySession getLibrarySession() throws IfsException
		{
		return m_Session;
		}

		
	/**
	 * Set a LibrarySession.
	 * @param session The LibrarySession.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setLibrarySession(LibrarySession session) throws IfsException
		{
		m_Session = session;
		}

	
	/**
	 * get the public object.
	 * @return the public object
	 * @throws oracle.ifs.common.IfsException
	 */
	public PublicObject getPublicObject() throws IfsException
		{
		return m_PublicObject;
		}

		
	/**
	 * Set the public object.
	 * @param object The public object.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setPublicObject(PublicObject object) throws IfsException
		{
		m_PublicObject = object;
		}

	/**
	 * get the command results.
	 * @return whether the public object is versioned
	 * @throws oracle.ifs.common.IfsException
	 */
	public boolean getResults() throws IfsException
		{
		// False both when the object is not versioned and when the command has not run.
		return m_Results;
		}
		
	/**
	 * Set the results.
	 * @param isVersioned Whether the public object is versioned.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setResults(boolean isVersioned) throws IfsException
		{
		m_Results = isVersioned;
		}		

	}	// IfsIsVersionedContext

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

/**
 * An IfsIsCheckedOutContext is an CommandContext that captures
 * the state needed to perform IsCheckedout on a version series.
 */
public class IfsIsCheckedOutContext extends IfsCommandContext
							        implements IsCheckedOutContext 
	{
	private LibrarySession	m_Session;
	private VersionSeries	m_VersionSeries;
	/**
	 * Defaults to false. Reading it before the command runs, or after clear, therefore reports
	 * "not checked out".
	 */
	private boolean	        m_Results;
	
	/**
	 * Default constructor.
	 */
	public IfsIsCheckedOutContext() throws IfsException
		{
		}
		
	/**
	 * Constructor
	 * @param session	LibrarySession.
	 * @param vs		The version series.
	 */
	public IfsIsCheckedOutContext(LibrarySession session, VersionSeries vs) 
		throws IfsException 
		{
		// No result is set here; it stays false until the command stores one.
		m_Session		= session;
		m_VersionSeries	= vs;
		}	
	
	/**
	 * Method needed to provide the mechanism to re-initialize a pooled CommandContext.
	 */
	public void clear()
		{
		// Inputs and result are reset so that a pooled context starts its next use as if newly
		// built.
		m_Session		= null;
		m_VersionSeries	= null;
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
	 * get the version series.
	 * @return vs
	 * @throws oracle.ifs.common.IfsException
	 */
	public VersionSeries getVersionSeries() throws IfsException
		{
		return m_VersionSeries;
		}

		
	/**
	 * Set the version series.
	 * @param vs The version series.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setVersionSeries(VersionSeries vs) throws IfsException
		{
		m_VersionSeries = vs;
		}

	/**
	 * get the command results.
	 * @return whether the version series is checked out
	 * @throws oracle.ifs.common.IfsException
	 */
	public boolean getResults() throws IfsException
		{
		// False both when the series is not reserved and when the command has not run, so this
		// value alone cannot tell the two cases apart.
		return m_Results;
		}
		
	/**
	 * Set the results.
	 * @param isCheckedOut Whether the version series is checked out.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setResults(boolean isCheckedOut) throws IfsException
		{
		m_Results = isCheckedOut;
		}		
	}	// IfsIsCheckedOutContext

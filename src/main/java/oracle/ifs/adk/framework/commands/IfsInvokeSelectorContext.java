package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * An IfsInvokeSelectorContext is an CommandContext that captures
 * the state needed to perform Selector search.
 */
public class IfsInvokeSelectorContext extends IfsCommandContext
									  implements InvokeSelectorContext 
	{
	/**
	 * Holds the search output. It stays null until setResult is called, and clear sets it back to
	 * null, so callers must handle null as well as an empty array.
	 */
	private LibraryObject[]			m_Result;
	/**
	 * Class to search on. Together with the where clause and the sort specification it makes up
	 * the search input.
	 */
	private String					m_Classname;
	private String					m_WhereClause;
	/**
	 * May be null, since the constructor documents sorting as optional.
	 */
	private SortSpecification		m_SortSpecification;
	private LibrarySession			m_LibrarySession;
	
	/**
	 * Default constructor.
	 */
	public IfsInvokeSelectorContext() throws IfsException
		{
		}
		
		
	/**
	 * Constructor
	 * @param librarySession The LibrarySession
	 * @param classname The classname to search on.
	 * @param whereClause The search criteria. Example (NAME LIKE 'TEST%')
	 * @param sortSpecification The optional sort criteria. 
	 */
	public IfsInvokeSelectorContext(LibrarySession librarySession, 
									String classname, 
									String whereClause, 
									SortSpecification sortSpecification) 
		throws IfsException 
		{
		// Values are stored as given with no checks here, so a null session or class name is only
		// caught by whatever consumes this context.
		m_LibrarySession	 = librarySession;
		m_Classname			 = classname;
		m_WhereClause		 = whereClause;
		m_SortSpecification = sortSpecification;
		}	// constructor
	
	
	/**
	 * Method needed to provide the mechanism to re-initialize a pooled CommandContext.
	 */
	public void clear()
		{
		// Every field, including the result, is reset so that a context taken again from the pool
		// carries no search input or result from its previous use.
		m_LibrarySession	 = null;
		m_Classname			 = null;
		m_WhereClause		 = null;
		m_SortSpecification = null;
		m_Result 	         = null;

		// Base class state is reset too. An override of clear that skipped this call would leave
		// that state set on reuse.
		super.clear();
		}


	/**
	 * Get an LibrarySession.
	 * @throws oracle.ifs.common.IfsException
	 */
	public LibrarySession getLibrarySession() throws IfsException
		{
		return m_LibrarySession;
		}

		
	/**
	 * Set an LibrarySession.
	 * @param librarySession The LibrarySession.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setLibrarySession(LibrarySession librarySession) throws IfsException
		{
		m_LibrarySession = librarySession;
		}
	
	/**
	 * Get search results.
	 * @throws oracle.ifs.common.IfsException
	 */
	public LibraryObject [] getResult() throws IfsException
		{
		return m_Result;
		}

		
	/**
	 * Set search results.
	 * @param results The search results.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setResult(LibraryObject[] results) throws IfsException
		{
		m_Result = results;
		}

	/**
	 * Get the search active class.
	 * @throws oracle.ifs.common.IfsException
	 */
	public String getSearchClassname() throws IfsException
		{
		return m_Classname;
		}

		
	/**
	 * Set search active class.
	 * @param className The active class to search.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setSearchClassname(String className) throws IfsException
		{
		m_Classname = className;
		}
		

	/**
	 * Get the where clause.
	 * @throws oracle.ifs.common.IfsException
	 */
	public String getWhereClause() throws IfsException
		{
		return m_WhereClause;
		}

		
	/**
	 * Set the where clause.
	 * @param whereClause The where clause.
	 * @throws oracle.ifs.common.IfsException
	 */	
	public void setWhereClause(String whereClause) throws IfsException
		{
		m_WhereClause = whereClause;
		}


	/**
	 * Get the SortSpecification.
	 *  @throws oracle.ifs.common.IfsException
	 */
	public SortSpecification getSortSpecification() throws IfsException
		{
		return m_SortSpecification;
		}

		
	/**
	 * Set the SortSpecification.
	 * @param sortSpecification The SortSpecification.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setSortSpecification(SortSpecification sortSpecification) throws IfsException
		{
		m_SortSpecification = sortSpecification;
		}

	}	// IfsInvokeSelectorContext

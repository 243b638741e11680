package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * This class defines a CommandContext with which to specify parameters for
 * invoking a Selector then producing a listing.
 */
public class IfsInvokeSelectorAndListOutputContext extends IfsCommandContext 
implements InvokeSelectorAndListOutputContext {

	// inputs
	private LibrarySession m_LibrarySession; // the LibrarySession for running the operation
	private String         m_Classname;      // the search classname
	private String         m_WhereClause;    // the segment of SQL specifying the WHERE
	private SortSpecification m_SortSpecification; // the segment of SQL specifying the ORDER BY
	/**
	 * Defaults to 2, which the command treats as listing attribute names only.
	 */
	private int       m_ListingOption;
	private String[]  m_AttributeNames;
	/**
	 * False unless set, including after clear and after the six-argument constructor.
	 */
	private boolean   m_Obfuscate;

	// outputs
	private StringBuffer m_Result;                  // the listing performed


	public IfsInvokeSelectorAndListOutputContext() throws IfsException {
		// The same default that clear restores, so a new context and a cleared one behave alike.
		m_ListingOption = LISTING_OPTION_NAME;
	}

	/**
	 * Constructs an IfsInvokeSelectorAndListOutputContext Command with the inputs to invoke
	 * the selector.
	 * @param session 	The LibrarySession in which to invoke the selector.
	 * @param classname	The search classname used for the Selector.
	 * @param whereClause A WHERE Clause. Optional when null.
	 * @param sortSpec   Sort Specification. Optional when null.
	 * @param listingOption The desired listing option.
	 * @param attributeNames Only applicable if listing option is LISTING_OPTION_SUPPLIED_ATTRIBUTES.
	 */
	public IfsInvokeSelectorAndListOutputContext(
			LibrarySession	session,
			String	classname,
			String	whereClause,
			SortSpecification	sortSpec,
			int		listingOption,
			String[] attributeNames
	) throws IfsException {

		//
		// Call base class constructor.
		//
		super();

		//
		// Assign specified values to the private instance variables.
		//
		m_LibrarySession = session;
		m_Classname      = classname;
		m_WhereClause    = whereClause;
		m_SortSpecification    = sortSpec;
		m_ListingOption  = listingOption;
		m_AttributeNames = attributeNames;
	}

	/**
	 * Implementation of the CommandContext method.
	 */
	public void clear() {   

		m_LibrarySession = null;
		m_Classname      = null;
		m_WhereClause    = null;
		m_SortSpecification    = null;
		// The output is reset together with the inputs, so a reused context does not return a
		// stale listing.
		m_Result         = null;
		// Must match the constructor's default, otherwise a reused context would list differently
		// from a new one.
		m_ListingOption  = LISTING_OPTION_NAME;
		m_AttributeNames = null;
		m_Obfuscate      = false;

		super.clear();
	}

	/**
	 * Implementation of the InvokeSelectorAndListOutputContext method.
	 */
	public LibrarySession getLibrarySession() throws IfsException  {
		return m_LibrarySession;
	}

	/**
	 * Implementation of the InvokeSelectorAndListOutputContext method.
	 */
	public void setLibrarySession(LibrarySession session) throws IfsException {
		m_LibrarySession = session;
	}

	/**
	 * Accesses the result of running the Command. The complete result is is
	 * encapsulated in the StringBuffer.
	 * 
	 * @return StringBuffer The listing display generated.
	 */
	public StringBuffer getResult() throws IfsException {
		return m_Result;
	}

	/**
	 * Assigns the result computed by the Command.
	 * 
	 * Usually only the Command will use this method.
	 * 
	 * @param StringBuffer The listing display generated.
	 */
	public void setResult(StringBuffer result) throws IfsException {
		m_Result = result;
	}

	/**
	 * Obtains the search classname used for the Selector.
	 * 
	 * @return String   The search classname used for the Selector.
	 */
	public String getSearchClassname() throws IfsException {
		return m_Classname;
	}

	/**
	 * Assigns the search classname to be used for the Selector.
	 * 
	 * @param String   The search classname to be used for the Selector.
	 */
	public void setSearchClassname(String classname) throws IfsException {
		m_Classname = classname;
	}

	/**
	 * Obtains the WHERE Clause for the SQL specifying the search condition.
	 * 
	 * @return String   The WHERE Clause or null.
	 */
	public String getWhereClause() throws IfsException {
		return m_WhereClause;
	}

	/**
	 * Sets the WHERE Clause for specifying the search condition or null.
	 * 
	 * @param String   The WHERE Clause or null if the Selectory should be 
	 * invoked without a WHERE Clause.
	 */
	public void setWhereClause(String whereClause) throws IfsException {
		m_WhereClause = whereClause;
	}

	/**
	 * Obtains the sort specification used for producing a sorted Collector
	 * from a Selector.
	 * 
	 * @return SortSpecification  The specification or null.
	 */
	public SortSpecification getSortSpecification() throws IfsException {
		return m_SortSpecification;
	}

	/**
	 * Assigns the sort specification for producing a sorted Collector from
	 * a Selector or null.
	 * 
	 * @param SortSpecification The specification or null.
	 */
	public void setSortSpecification(SortSpecification sortSpecification) throws IfsException {
		m_SortSpecification = sortSpecification;
	}

	/**
	 * If the list option is to display a list of attributes then those attributes
	 * to be displayed must be obtainable from this method OR the retuend value
	 * will be ignored.
	 * 
	 * @return String[] The attribute names to be displayed under name=value pairs.
	 */
	public String[] getAttributeNames() throws IfsException {
		// Used only with listing option 1. The command then requires a non-empty array.
		return m_AttributeNames;
	}

	/**
	 * If list option is to dispaly a list of attributes then those attributes to be
	 * displayed must be assigned to this method OR they will be be ignored.
	 * 
	 * @param String[] The attribute names to be displayed under name=value pairs.
	 */
	public void setAttributeNames(String[] attributeNames) throws IfsException {
		m_AttributeNames = attributeNames;
	}

	/**
	 * Obtains the listing option used for the display.
	 * 
	 * @return int  The desired listing option.
	 */
	public int getListingOption() throws IfsException {
		// Values other than 0, 1 and 3 all fall through to attribute names only.
		return m_ListingOption;
	}

	/**
	 * Assigns the desired listing option.
	 * 
	 * @param int   The desired listing option.
	 */
	public void setListingOption(int value) throws IfsException {
		m_ListingOption = value;
	}

	/**
	 * Obtains whether the display of string values is to mask themselves with colons
	 * or display in the normal form.
	 * 
	 * @return boolean  Whether the listing is to be obfuscated as it displays string
	 * values. When true the displaying of string values will prepend a colon and 
	 * append a colon to the displayed string values. The default is to NOT obfuscate
	 * the display of string values.
	 */
	public boolean getIsObfuscated() throws IfsException {
		// When true, a displayed string value "abc" becomes ":abc:".
		return m_Obfuscate;
	}

	/**
	 * Assigns whether the display of string values is to mask themselves with colons
	 * or display in the normal form.
	 * 
	 * @param boolean  Whether the listing is to be obfuscated as it displays string
	 * values. When true the displaying of string values will prepend a colon and 
	 * append a colon to the displayed string values. The default is to NOT obfuscate
	 * the display of string values.
	 * @throws IfsException On any error.
	 */
	public void setIsObfuscated(boolean obfuscate) throws IfsException {
		m_Obfuscate = obfuscate;
	}
}

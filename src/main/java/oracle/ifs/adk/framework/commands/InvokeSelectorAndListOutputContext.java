/*
 * Declares the properties of a search whose matches are written out as text. Implementations carry
 * a search class name, a where clause and a sort specification as the query, and a session to run
 * it under. Attribute names and a listing option shape the output, and a StringBuffer receives it.
 * clear() is redeclared so every implementation must offer a reset.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * Unlike InvokeSelectorContext, the result is a StringBuffer of text rather than an array of
 * objects, and two further inputs choose what each line shows.
 */
public interface InvokeSelectorAndListOutputContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // InvokeSelectorAndListOutputContext Public Constants

  public int LISTING_OPTION_ALL = 0;
  /**
   * Interface fields are implicitly public static final, so LISTING_OPTION_ALL and the three
   * constants below it are fixed values 0 to 3, matching the int that setListingOption takes.
   */
  public int LISTING_OPTION_SUPPLIED_ATTRIBUTES = 1;
  public int LISTING_OPTION_NAME = 2;
  public int LISTING_OPTION_LONG = 3;

  // -------------------------------------------------------------------------------------------
  // InvokeSelectorAndListOutputContext Public Methods

  public void clear();

  // -------------------------------------------------------------------------------------------
  // InvokeSelectorAndListOutputContext Public Method Declarations

  /**
   *
   * @return StringBuffer
   */
  public StringBuffer getResult()
    throws IfsException;

  /**
   *
   * @param result
   */
  public void setResult(StringBuffer result)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getSearchClassname()
    throws IfsException;

  /**
   *
   * @param searchClassname
   */
  public void setSearchClassname(String searchClassname)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getWhereClause()
    throws IfsException;

  /**
   *
   * @param whereClause
   */
  public void setWhereClause(String whereClause)
    throws IfsException;

  /**
   *
   * @return SortSpecification
   */
  public SortSpecification getSortSpecification()
    throws IfsException;

  /**
   *
   * @param sortSpecification
   */
  public void setSortSpecification(SortSpecification sortSpecification)
    throws IfsException;

  /**
   *
   * @return String[]
   */
  public String[] getAttributeNames()
    throws IfsException;

  /**
   *
   * @param attributeNames
   */
  public void setAttributeNames(String[] attributeNames)
    throws IfsException;

  /**
   *
   * @return LibrarySession
   */
  public LibrarySession getLibrarySession()
    throws IfsException;

  /**
   *
   * @param session
   */
  public void setLibrarySession(LibrarySession session)
    throws IfsException;

  /**
   *
   * @return int
   */
  public int getListingOption()
    throws IfsException;

  /**
   *
   * @param listingOption
   */
  public void setListingOption(int listingOption)
    throws IfsException;

  /**
   *
   * @return boolean
   */
  public boolean getIsObfuscated()
    throws IfsException;

  /**
   *
   * @param isObfuscated
   */
  public void setIsObfuscated(boolean isObfuscated)
    throws IfsException;
}

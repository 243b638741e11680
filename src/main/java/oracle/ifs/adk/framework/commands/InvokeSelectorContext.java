/*
 * Declares the properties of a search whose result is an array of library objects. A search class
 * name, a where clause, a sort specification and a session are the inputs, and a LibraryObject
 * array holds the matches. clear() is redeclared so every implementation must offer a reset.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * Compared with InvokeSelectorAndListOutputContext, it has no attribute names and no listing
 * option, and its result is objects rather than formatted text.
 */
public interface InvokeSelectorContext
    extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // InvokeSelectorContext Public Methods

  public void clear();

  // -------------------------------------------------------------------------------------------
  // InvokeSelectorContext Public Method Declarations

  /**
   *
   * @return LibraryObject[]
   */
  public LibraryObject[] getResult()
    throws IfsException;

  /**
   *
   * @param result
   */
  public void setResult(LibraryObject[] result)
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
}

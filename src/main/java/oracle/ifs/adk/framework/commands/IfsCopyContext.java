package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * <P>The default Copy Context.  Creating a Copy Context defaults with no source
 * or target details set.</P>
 * See IfsCopyCommand regarding the command this can be executed with.
 */
public class IfsCopyContext extends IfsCommandContext
        implements CopyContext
{
  /** LibrarySession for this context. */
  private LibrarySession m_Session;

  /** The source Public Object for the copy. */
  private PublicObject m_SrcPO;

  /** The target Folder for the Copy. */
  private Folder m_DestFolder;

  /** The new name for the copy (the target destination object name). */
  private String m_NewName;

  /**
   * A flag specifying if this copy should over-write the existing object.
   * If there is naming conflicts, normally a "copy" is made automatically
   * with generated names (i.e. Copy of myDoc.doc)
   */
  private boolean m_Overwrite;

  /**
   * The default constructor, creates a new default Copy Context
   *
   * @see IfsCommandContext
   */
  public IfsCopyContext() throws IfsException
  {
  } // IfsCopyContext

  /**
   * This constructor initializes all member=context variables
   * based on the given parameters.
   *
   * @param session library session passed through context
   * @param srcPO source object to copy
   * @param destFolder target destination folder to copy object to
   * @param newName the new name for the target
   * @param overwrite flag indicating whether clobbering is allowed
   */
  public IfsCopyContext(LibrarySession session,
                        PublicObject srcPO,
                        Folder destFolder,
                        String newName,
                        boolean overwrite)
          throws IfsException
  {
    // No argument is validated here; nulls are accepted and only rejected when the copy command
    // executes.
    m_Session = session;
    m_SrcPO = srcPO;
    m_DestFolder = destFolder;
    m_NewName = newName;
    m_Overwrite = overwrite;
  } // IfsCopyContext

  /**
   * Clears this context. This method calls
   * <code>super.clear()</code> so that these command context pool
   * objects can be recycled. This method resets all member variables
   * to <code>null</code> or <code>false</code>.
   *
   * @see IfsCommandContext#clear
   */
  public void clear()
  {
    // Every field is reset so that a pooled context carries no session, objects or name into its
    // next use.
    m_Session = null;
    m_SrcPO = null;
    m_DestFolder = null;
    m_NewName = null;
    // False is the default: a name conflict then produces a generated "Copy of" name instead of
    // replacing the existing object.
    m_Overwrite = false;

    // The superclass is cleared after this class's own fields, so the whole context is empty
    // before it is returned to the pool.
    super.clear();
  } // clear

  /**
   * Get the library session that the copy should execute against.  This is
   * required to execute your copy.
   *
   * @return the library session
   * @exception IfsException if this method fails to get the library session
   */
  public LibrarySession getLibrarySession() throws IfsException
  {
    return m_Session;
  } // getLibrarySession

  /**
   * Set the library session the copy should execute against.  This is required
   * to execute your copy.
   *
   * @param session The library session to execute in
   * @exception IfsException if this method fails to set the library session
   */
  public void setLibrarySession(LibrarySession session) throws IfsException
  {
    m_Session = session;
  } // setLibrarySession

  /**
   * Get the target destination folder of this copy, where the source public
   * object will be copied to.
   *
   * @return the destination parent folder
   * @exception IfsException if this method fails to get the destination folder
   */
  public Folder getDestinationParentFolder() throws IfsException
  {
    // Null until set; the copy command refuses to run without a destination folder.
    return m_DestFolder;
  } // getDestinationParentFolder

  /**
   * Set the destination target destination folder of this copy.
   *
   * @param dest The new folder to copy into
   * @exception IfsException if this method fails to set the destination folder
   */
  public void setDestinationParentFolder(Folder dest) throws IfsException
  {
    m_DestFolder = dest;
  } // setDestinationParentFolder

  /**
   * Get the source object, this is the first operand in the copy, the object
   * being copied.
   *
   * @return the source object to copy
   * @exception IfsException if this method fails to get the source PO
   */
  public PublicObject getSourcePublicObject() throws IfsException
  {
    // This may be a Family; the copy command resolves it before copying.
    return m_SrcPO;
  } // getSourcePublicObject

  /**
   * Set the source object, this is basically what is going to be copied.
   *
   * @param src the source object to execute against
   * @exception IfsException if this method fails to set the source PO
   */
  public void setSourcePublicObject(PublicObject src) throws IfsException
  {
    m_SrcPO = src;
  } // setSourcePublicObject

  /**
   * Get the new name of the object (the destination object in the target
   * folder target).
   *
   * @return the new name
   * @exception IfsException if this method fails to get a new name
   */
  public String getNewName() throws IfsException
  {
    // May be null. The copy then sets no NAME on the duplicate, and conflict handling works with
    // the null value.
    return m_NewName;
  } // getNewName

  /**
   * Set the new name of the destination object (the target copied object).
   *
   * @param name the new name
   * @exception IfsException if this method fails to set a new name
   */
  public void setNewName(String name) throws IfsException
  {
    m_NewName = name;
  } // setNewName

  /**
   * Get the flag specifying whether to over-write the existing object or not
   * on copy.  If not set, and there is already an object in the target folder,
   * the copied object will be named "Copy of " etc.
   *
   * @return the over-write flag
   * @exception IfsException if this method fails to get a the overwrite flag
   */
  public boolean getOverwriteFlag() throws IfsException
  {
    // On a conflict, true replaces a file, merges into a folder, or versions a versioned object;
    // false generates a "Copy of" name.
    return m_Overwrite;
  } // getOverwriteFlag

  /**
   * Set the flag specifying whether to over-write the existing object or not
   * on copy.
   *
   * @param flag The new Overwrite flag
   * @exception IfsException if this method fails to set the overwrite flag
   */
  public void setOverwriteFlag(boolean flag) throws IfsException
  {
    m_Overwrite = flag;
  } // setOverwriteFlag
} // IfsCopyContext

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * This class implements HandlePublicObjectVersioningContext interface.
 */
public class IfsHandlePublicObjectVersioningContext extends IfsCommandContext
implements HandlePublicObjectVersioningContext
{
	//
	// Definition of the private instance variables.
	//
	private LibrarySession 	m_Session;
	private PublicObject   	m_PublicObject;
	private Folder			m_Folder;
	/**
	 * Optional. Null lets the command build a default comment when it checks in.
	 */
	private String			m_Comment;

	/**
	 * Constructs an IfsHandlePublicObjectVersioningContext object.
	 * 
	 * @exception IfsException Thrown if an error occurs.
	 */
	public IfsHandlePublicObjectVersioningContext() throws IfsException
	{
		// All fields start null. The command rejects the context until the session, object and
		// folder are set.
		super();
	}

	/**
	 * Constructs an IfsHandlePublicObjectVersioningContext object.
	 * 
	 * @param session The LibrarySession.
	 * @param po      The PublicObject.
	 * @param folder  The Folder.
	 * @param comment The Comment.
	 * 
	 * @exception IfsException Thrown if an error occurs.
	 */
	public IfsHandlePublicObjectVersioningContext(
			LibrarySession session,
			PublicObject po,
			Folder folder,
			String comment) 
	throws IfsException{
		//
		// Call base class constructor.
		//
		super();

		//
		// Assign specified values to the private instance variables.
		//
		m_Session = session;
		// No field is validated here. The command checks for nulls when it runs.
		m_PublicObject = po;
		m_Folder = folder;
		m_Comment = comment;
	}


	/**
	 * Implementation of the CommandContext method.
	 */
	public void clear()
	{
		// Resets every field so a reused context starts like a new one. The superclass clear runs
		// last.
		m_Session = null;
		m_PublicObject = null;
		m_Folder = null;
		m_Comment = null;
		super.clear();
	}

	/**
	 * Implementation of the HandlePublicObjectVersioningContext method.
	 */
	public LibrarySession getLibrarySession() throws IfsException
	{
		return m_Session;
	}

	/**
	 * Implementation of the HandlePublicObjectVersioningContext method.
	 */
	public void setLibrarySession(LibrarySession session) throws IfsException
	{
		m_Session = session;
	}

	/**
	 * Implementation of the HandlePublicObjectVersioningContext method.
	 */
	public PublicObject getPublicObject() throws IfsException
	{
		return m_PublicObject;	
	}

	/**
	 * Implementation of the HandlePublicObjectVersioningContext method.
	 */
	public void setPublicObject(PublicObject po) throws IfsException
	{
		m_PublicObject = po;
	}

	/**
	 * Implementation of the HandlePublicObjectVersioningContext method.
	 */
	public Folder getFolder() throws IfsException {
		return m_Folder;
	}

	/**
	 * Implementation of the HandlePublicObjectVersioningContext method.
	 */
	public void setFolder(Folder folder) throws IfsException {
		m_Folder = folder;
	}

	/**
	 * Implementation of the HandlePublicObjectVersioningContext method.
	 */
	public String getCheckInComment() throws IfsException {
		// May be null. The command then builds its own comment, but only when it performs the
		// check-in itself.
		return m_Comment;
	}

	/**
	 * Implementation of the HandlePublicObjectVersioningContext method.
	 */
	public void setCheckInComment(String comment) throws IfsException {
		m_Comment = comment;
	}

}

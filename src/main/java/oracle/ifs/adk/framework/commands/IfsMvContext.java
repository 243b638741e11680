package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * An IfsMvContext is a CommandContext that captures
 * the state needed to perform an Mv using Ifs Beans.
 */
public class IfsMvContext extends IfsCommandContext
						  implements MvContext
	{
	/**
	 * All five fields are required; the move command throws if any of them is null.
	 */
	private PublicObject		m_PublicObject;
	private Folder				m_SourceFolder;
	private Folder				m_DestinationFolder;
	/**
	 * Name under which the object is placed in the destination. If that name already exists there,
	 * the move goes through versioning.
	 */
	private String				m_NewName;
	private LibrarySession		m_LibrarySession;
	
	/**
	 * Default constructor.
	 */
	public IfsMvContext() throws IfsException
		{
		}
		
	/**
	 * Constructor
	 * @param librarySession Library Session identifies the client and context of
	 * the client connection.
	 * @param publicObject The file or PublicObject to move.
	 * @param sourceFolder The folder the file or PublicObject is moved from.
	 * @param destinationFolder The destination to place the file or PublicObject.
	 * @param newName The new name of the PublicObject in the destination folder.
	 */
	public IfsMvContext(LibrarySession librarySession, PublicObject publicObject, Folder sourceFolder,Folder destinationFolder, String newName) 
		throws IfsException 
		{
		// Stored without checks; validation happens in the move command.
		m_LibrarySession		= librarySession;
		m_PublicObject			= publicObject;
		m_SourceFolder			= sourceFolder;
		m_DestinationFolder		= destinationFolder;
		m_NewName				= newName;
		}
	
	/**
	 * Method need to provide the mechanism to re-initialize a pooled CommandContext.
	 */
	public void clear()
		{
		// All inputs are reset so that a pooled context carries nothing over to its next move.
		m_PublicObject			= null;
		m_SourceFolder			= null;
		m_DestinationFolder		= null;
		m_NewName				= null;
		m_LibrarySession		= null;
		}	
		
		
	/**
	 * Get the PublicObject which is to be moved.
	 * @return publicObject
	 * @throws oracle.ifs.common.IfsException
	 */
	public PublicObject getPublicObject() throws IfsException
		{
		return m_PublicObject;
		}

		
	/**
	 * Set the publicObject.
	 * @param publicObject  The file or PublicObject to move.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setPublicObject(PublicObject publicObject) throws IfsException
		{
		m_PublicObject = publicObject;
		}


	/**
	 * Get the source folder whose publicObject is to be moved.
	 * @return m_sourceFolder 
	 * @throws oracle.ifs.common.IfsException
	 */
	public Folder getSourceFolder() throws IfsException
		{
		return m_SourceFolder;
		}
		
	/**
	 * Set the source folder.
	 * @param sourceFolder The source of the PublicObject.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setSourceFolder(Folder sourceFolder) throws IfsException
		{
		m_SourceFolder = sourceFolder;
		}	
		
	/**
	 * Get the destination folder.
	 * @return m_DestinationFolder 
	 * @throws oracle.ifs.common.IfsException
	 */
	public Folder getDestinationFolder() throws IfsException
		{
		return m_DestinationFolder;
		}
		
	/**
	 * Set the destination folder. 
	 * @param destinationFolder The destination of the PublicObject.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setDestinationFolder(Folder destinationFolder) throws IfsException
		{
		m_DestinationFolder = destinationFolder;
		}
	
	/**
	 * Get the new name of the PublicObject
	 * @return newName.
	 * @throws oracle.ifs.common.IfsException
	 */
	public String getNewName() throws IfsException
		{
		return m_NewName;
		}
		
	/**
	 * Set the new name of the PublicObject.
	 * @param newName The new name of the PublicObject.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setNewName(String newName) throws IfsException
		{
		// Not compared with the current name. Passing the current name moves the object without
		// renaming it.
		m_NewName = newName;
		}
	
	
	/**
	 * Get the LibrarySession. This is used to correlate client and database
	 * context.
	 * @return librarySession
	 * @throws oracle.ifs.common.IfsException
	 */
	public LibrarySession getLibrarySession() throws IfsException
		{
		// Besides being non-null, this session must be connected, or the move command throws
		// before starting a transaction.
		return m_LibrarySession;
		}
		
	/**
	 * Set the Library Session.
	 * @param librarySession The current library session.
	 * @throws oracle.ifs.common.IfsException
	 */
	public void setLibrarySession(LibrarySession librarySession) throws IfsException
		{
	    m_LibrarySession = librarySession;
		}
	}	// IfsMvContext

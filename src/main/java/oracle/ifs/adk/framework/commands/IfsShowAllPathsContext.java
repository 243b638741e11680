/*
 * Holds a session and a library object as input, and the folder path array as output, for
 * IfsShowAllPathsCommand.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

public class IfsShowAllPathsContext extends IfsCommandContext implements
		ShowAllPathsContext {
	/**
	 * The shown command reads only the library object from this context and never reads the
	 * session.
	 */
	private LibrarySession m_LibrarySession;

	/**
	 * Output slot that is filled only by setAllPaths. The two-argument constructor leaves it null.
	 */
	private String[] m_Paths;

	private LibraryObject m_LibraryObject;

	public IfsShowAllPathsContext() throws IfsException {
		super();
	}

	public IfsShowAllPathsContext(LibrarySession session, LibraryObject obj)
			throws IfsException {
		super();
		m_LibrarySession = session;
		m_LibraryObject = obj;
	}

	/**
	 * Clears input and output alike, so a reused context does not report paths from an earlier
	 * run.
	 */
	public void clear() {
		m_LibrarySession = null;
		m_Paths = null;
		m_LibraryObject = null;
		super.clear();
	}

	public LibrarySession getLibrarySession() throws IfsException {
		return m_LibrarySession;
	}

	public void setLibrarySession(LibrarySession session) throws IfsException {
		m_LibrarySession = session;
	}

	public String[] getAllPaths() throws IfsException {
		return m_Paths;
	}

	public void setAllPaths(String[] paths) throws IfsException {
		m_Paths = paths;
	}

	public LibraryObject getLibraryObject() throws IfsException {
		return m_LibraryObject;
	}

	public void setLibraryObject(LibraryObject lo) throws IfsException {
		m_LibraryObject = lo;
	}
}

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

public class IfsStringListContext extends IfsCommandContext implements
		StringListContext {
	private LibraryObject[] m_Objs;

	private LibrarySession m_Session;

	/**
	 * Per-object name lists, indexed like the object array. When this array is set, it takes
	 * precedence over the shared list.
	 */
	private String[][] m_AttrNames;

	/**
	 * Used for every object, but only while the per-object array is null.
	 */
	private String[] m_SharedAttrNames;

	private boolean m_DisplayAll;

	private boolean m_NamesOnly;

	private StringBuffer m_Buffer;

	private boolean m_Obfuscate;

	public IfsStringListContext() throws IfsException {
		super();
		m_NamesOnly = true;
		m_DisplayAll = false;
		m_Obfuscate = false;

	}

	public void clear() {
		m_Objs = null;
		m_AttrNames = null;
		m_SharedAttrNames = null;
		m_DisplayAll = false;
		m_NamesOnly = true;
		m_Obfuscate = false;
		m_Buffer = null;
		m_Session = null;
		super.clear();
	}

	public LibraryObject[] getLibraryObjects() throws IfsException {
		return m_Objs;
	}

	public void setLibraryObjects(LibraryObject[] objs) throws IfsException {
		m_Objs = objs;
	}

	public LibrarySession getLibrarySession() throws IfsException {
		return m_Session;
	}

	public void setLibrarySession(LibrarySession session) throws IfsException {
		m_Session = session;
	}

	public String[][] getAttributeNames() throws IfsException {
		return m_AttrNames;
	}

	/**
	 * Falls back to the shared list only when the whole per-object array is null. An array shorter
	 * than the object array throws ArrayIndexOutOfBoundsException, and a null row yields null
	 * rather than the shared list.
	 */
	public String[] getAttributeNames(int index) throws IfsException {
		if (m_AttrNames == null)
			return m_SharedAttrNames;
		else
			return m_AttrNames[index];
	}

	public void setAttributeNames(String[][] attrNames) throws IfsException {
		m_AttrNames = attrNames;
	}

	/**
	 * This overload sets the shared list and leaves any per-object array in place, and that array
	 * still takes precedence.
	 */
	public void setAttributeNames(String[] attrNames) throws IfsException {
		m_SharedAttrNames = attrNames;
	}

	public boolean getNamesOnly() throws IfsException {
		return m_NamesOnly;
	}

	public void setNamesOnly(boolean namesOnly) throws IfsException {
		m_NamesOnly = namesOnly;
	}

	public boolean getDisplayAllAttributes() throws IfsException {
		return m_DisplayAll;
	}

	public void setDisplayAllAttributes(boolean displayAll)
			throws IfsException {
		m_DisplayAll = displayAll;
	}

	public StringBuffer getDisplayBuffer() throws IfsException {
		return m_Buffer;
	}

	public void setDisplayBuffer(StringBuffer buffer) throws IfsException {
		m_Buffer = buffer;
	}

	public boolean getIsObfuscated() throws IfsException {
		return m_Obfuscate;
	}

	public void setIsObfuscated(boolean obfuscate) throws IfsException {
		m_Obfuscate = obfuscate;
	}
}

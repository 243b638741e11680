/*
 * Holds the inputs that a render-as-stream command reads: a library object, a renderer type and
 * name, an options table and an input stream. Each field is a plain reference with a paired getter
 * and setter, with no checks or copies. clear() nulls all five fields and then calls the
 * superclass clear, so the instance can be reused.
 */
package oracle.ifs.adk.framework.commands;

import java.io.InputStream;
import java.util.Hashtable;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

public class IfsRenderAsStreamContext extends IfsCommandContext implements
		RenderAsStreamContext {
	private LibraryObject m_Lo;

	private String m_Type;

	private String m_Name;

	private Hashtable m_Options;

	private InputStream m_In;

	public IfsRenderAsStreamContext() throws IfsException {
		super();
	}

	/**
	 * Nulls the local fields before the superclass clear, so no reference from the previous use
	 * survives into the next one.
	 */
	public void clear() {
		m_Lo = null;
		m_Type = null;
		m_Name = null;
		m_Options = null;
		m_In = null;
		super.clear();
	}

	public LibraryObject getLibraryObject() throws IfsException {
		return m_Lo;
	}

	public void setLibraryObject(LibraryObject lo) throws IfsException {
		m_Lo = lo;
	}

	public String getRendererType() throws IfsException {
		return m_Type;
	}

	public void setRendererType(String rendererType) throws IfsException {
		m_Type = rendererType;
	}

	public String getRendererName() throws IfsException {
		return m_Name;
	}

	public void setRendererName(String rendererName) throws IfsException {
		m_Name = rendererName;
	}

	public Hashtable getRendererOptions() throws IfsException {
		return m_Options;
	}

	public void setRendererOptions(Hashtable rendererOptions)
			throws IfsException {
		m_Options = rendererOptions;
	}

	public InputStream getInputStream() throws IfsException {
		return m_In;
	}

	public void setInputStream(InputStream in) throws IfsException {
		m_In = in;
	}
}

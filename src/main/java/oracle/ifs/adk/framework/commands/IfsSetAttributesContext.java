/*
 * Carries the object array, attribute name and value that IfsSetAttributesCommand reads. They are
 * set either through the three-argument constructor or through setters on a no-argument instance.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class IfsSetAttributesContext extends IfsCommandContext implements
		SetAttributesContext {
	private LibraryObject[] m_Objs;

	private String m_AttrName;

	private AttributeValue m_AttrValue;

	public IfsSetAttributesContext() throws IfsException {
		super();
	}

	/**
	 * Stores the caller's array reference as it is, so later changes to that array are seen by the
	 * command.
	 */
	public IfsSetAttributesContext(LibraryObject[] objs, String attrName,
			AttributeValue attrValue) throws IfsException {
		super();
		m_Objs = objs;
		m_AttrName = attrName;
		m_AttrValue = attrValue;
	}

	/**
	 * Resets all three fields to null. The command then rejects the context with 68051 until the
	 * fields are set again.
	 */
	public void clear() {
		m_Objs = null;
		m_AttrName = null;
		m_AttrValue = null;
		super.clear();
	}

	public LibraryObject[] getLibraryObjects() throws IfsException {
		return m_Objs;
	}

	public void setLibraryObjects(LibraryObject[] objs) throws IfsException {
		m_Objs = objs;
	}

	public String getAttributeName() throws IfsException {
		return m_AttrName;
	}

	public void setAttributeName(String name) throws IfsException {
		m_AttrName = name;
	}

	public AttributeValue getAttributeValue() throws IfsException {
		return m_AttrValue;
	}

	public void setAttributeValue(AttributeValue value) throws IfsException {
		m_AttrValue = value;
	}
}

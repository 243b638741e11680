package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * IfsAttributeStringDisplayContext is an implementation of the 
 * AttributeStringDisplayContext interface.
*/

public class IfsAttributeStringDisplayContext extends IfsCommandContext implements AttributeStringDisplayContext
{

  // Private data
  private LibraryObject m_Obj;
  /**
   * A null attribute array makes the command use the name-only or long form; a non-null one makes
   * it print one line per attribute.
   */
  private AttributeValue m_Attrs[];
  private LibrarySession m_Session;
  /**
   * Null makes the command allocate its own buffer; a non-null buffer is appended to.
   */
  private StringBuffer m_DisplayString;
  /**
   * Defaults are name-only output with nothing hidden. clear restores exactly these, so a reused
   * context behaves like a new one.
   */
  private boolean m_NamesOnly = true;
  private boolean m_Obfuscate = false;

  /**
   * ctor 
   *
   * @throws IfsException
   */
  public IfsAttributeStringDisplayContext() throws IfsException
  {

  } 
  

  /**
   * Clear Method - To be called PRIOR to destructor.
   *
   */
  public void clear()
  {
    // Reset every field to its declared default before the base clear.
    m_Obj = null;
    m_Attrs = null;
    m_Session = null;
    m_NamesOnly = true;
    m_DisplayString = null;
    m_Obfuscate = false;

    super.clear();
  }


  public boolean getNamesOnly() throws IfsException
  {
    return m_NamesOnly;
  }

  public void setNamesOnly(boolean namesOnly) throws IfsException
  {
    m_NamesOnly = namesOnly;
  }

  /**
   * Get LibraryObject 
   *
   * @throws IfsException
   */
  public LibraryObject getLibraryObject() throws IfsException
  {
    return m_Obj;
  }

  /**
   * Set LibraryObject.
   *
   * @param obj LibraryObject.
   * @throws IfsException.
   */
  public void setLibraryObject(LibraryObject obj) throws IfsException
  {
    m_Obj = obj;
  }


  /**
   * Get Attribute List
   *
   * @throws IfsException
   */
  public AttributeValue[] getAttributes() throws IfsException
  {
    return m_Attrs;
  }

  /**
   * Set Attribute List
   *
   * @param attrs AttributeValue[].
   * @throws IfsException.
   */
  public void setAttributes(AttributeValue[] attrs) throws IfsException
  {
    // The caller's array itself is kept, so later changes to it are seen by the command.
    m_Attrs = attrs;
  }


  /**
   * Get LibrarySession 
   *
   * @throws IfsException
   */
  public LibrarySession getLibrarySession() throws IfsException
  {
    return m_Session;
  }

  /**
   * Set LibrarySession.
   *
   * @param session LibrarySession.
   * @throws IfsException.
   */
  public void setLibrarySession(LibrarySession session) throws IfsException
  {
    m_Session = session;
  }


  /**
   * Get DisplayBuffer 
   *
   * @throws IfsException
   */
  public StringBuffer getDisplayBuffer() throws IfsException
  {
    return m_DisplayString;
  }

  /**
   * Set DisplayBuffer.
   *
   * @param displayString StringBuffer.
   * @throws IfsException.
   */
  public void setDisplayBuffer(StringBuffer displayString) throws IfsException
  {
    // The command writes its result here after every run, whether or not a buffer was supplied.
    m_DisplayString = displayString;
  }


  public boolean getIsObfuscated() throws IfsException
  {
    return m_Obfuscate;
  }
  
  /**
   * Set Obfuscate.
   *
   * @param obfuscate boolean.
   * @throws IfsException.
   */
  public void setIsObfuscated(boolean obfuscate) throws IfsException
  {
    m_Obfuscate = obfuscate;
  }


}

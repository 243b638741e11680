package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * IfsGetAttributesContext represents the input to
 * IfsGetAttributesCommand and accepts the results
 * of the command.
 *
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.adk.framework.common.IfsCommandContext
 * @see oracle.ifs.adk.framework
 */
public class IfsGetAttributesContext 
    extends IfsCommandContext
    implements GetAttributesContext
{
    /**
     * The object.
     */
    private LibraryObject m_Obj;
    
    /**
     * The attributes.
     */
    private AttributeValue[] m_Attrs;
   
    /**
     * The attribute names.
     */
    private String[] m_AttrNames;

    /**
     * Creates a new default IfsGetAttributesContext object.
     */
    public IfsGetAttributesContext() throws IfsException
    {
    }     
    
    /**
     * Creates a new IfsGetAttributesContext object with library object
     * and attribute names to get.
     *
     * @param obj The library object.
     * @param attrNames The attribute names.
     * @exception IfsException Could not create a new IfsGetAttributesContext object.
     */
    public IfsGetAttributesContext( LibraryObject obj, 
                                    String[] attrNames ) throws IfsException
    { 
        // Attribute values are not taken here. They stay null until the command runs.
        m_Obj = obj;
        m_AttrNames = attrNames;
    }
    
    /**
     * {@inheritDoc}
     */
    public void clear()
    {
        // Object, names and values are all reset, so a reused context never returns earlier
        // values. The superclass is reset last.
        m_Obj = null;
        m_Attrs = null;
        m_AttrNames = null;
        super.clear();
    } 

    /**
     * {@inheritDoc}
     */
    public LibraryObject getLibraryObject() throws IfsException
    {
        return m_Obj;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setLibraryObject( LibraryObject obj )
        throws IfsException
    { 
        m_Obj = obj;    
    }
    
    /**
     * {@inheritDoc}
     */
    public String[] getAttributeNames() throws IfsException
    {
        return m_AttrNames;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setAttributeNames( String[] attrNames )
        throws IfsException
    {
        // New names do not reset earlier values. Those stay until the command runs again or clear
        // is called.
        m_AttrNames = attrNames;
    }
    
    /**
     * {@inheritDoc}
     */
    public AttributeValue[] getAttributes() throws IfsException
    {
        // Null until the command has run. Once set, it holds one entry per name, in the same
        // order.
        return m_Attrs;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setAttributes( AttributeValue[] attrs )
        throws IfsException
    {
        m_Attrs = attrs;
    }

     
    
} // end IfsGetAttributesContext

package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

/**
 * IfsGetAttributeNamesContext represents the input to
 * IfsGetAttributeNamesCommand and accepts the results
 * of the command.
 *
 * @see oracle.ifs.common.IfsException
 * @see oracle.ifs.adk.framework.common.IfsCommandContext
 * @see oracle.ifs.adk.framework
 */
public class IfsGetAttributeNamesContext 
    extends IfsCommandContext
    implements GetAttributeNamesContext
{
    /**
     * The object.
     */
    private LibraryObject m_Obj;
    
    /**
     * The attribute names.
     */
    private String[] m_AttrNames;
   

    /**
     * Creates a new default IfsGetAttributeNamesContext object.
     */
    public IfsGetAttributeNamesContext() throws IfsException
    {
    }     

    /**
     * {@inheritDoc}
     */
    public void clear()
    {
        // Both the input object and the result are reset, so a reused context holds no earlier
        // names. The superclass is reset last.
        m_Obj = null;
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
        // Null until the command has run. After it, CLASSNAME comes first, followed by the class
        // attribute names.
        return m_AttrNames;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setAttributeNames( String[] attrNames )
        throws IfsException
    {
        m_AttrNames = attrNames;
    }
    
} // end IfsGetAttributeNamesContext

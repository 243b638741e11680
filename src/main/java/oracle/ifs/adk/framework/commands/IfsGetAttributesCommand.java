package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * Returns the value of a given set of attributes for
 * any library object, given an array of attribute names.
 * Returns an array of attribute values corresponding to
 * the input array of names.
 *
 * @see oracle.ifs.beans.LibraryObject
 * @see oracle.ifs.beans.Attribute
 * @see oracle.ifs.adk.framework.common.IfsCommandContext
 * @see oracle.ifs.adk.framework
 */
public class IfsGetAttributesCommand extends IfsCommand
{

    /**
     * Default constructor.
     */
    public IfsGetAttributesCommand()
    {
    }

    protected void execute( CommandContext ctx ) throws IfsException
    {
        if ( ctx instanceof GetAttributesContext ) {
            execute( (GetAttributesContext)ctx );
        } 
        else {
            super.execute( ctx );
        }
        
    }

    /**
     * Execute the command logic. Returns the value of a set of attributes
     * of any library object, given an array of attribute names.
     *
     * @param  ctx  The command context.
     * @exception IfsException If the parameters are missing or an attribute
     *      could not be read.
     * @see GetAttributesContext
     */
    protected void execute( GetAttributesContext ctx ) throws IfsException
    {
        LibraryObject obj;
        String[] attrs;

        obj = ctx.getLibraryObject();
        attrs = ctx.getAttributeNames();

        // Both inputs are required. An empty name array is allowed and yields an empty result.
        if ( (null == obj) || (null == attrs) ) {
            throw new IfsException(68051);
        }
        
        // Values are stored only after every name has been read. A failure on any name leaves the
        // context's attributes as they were.
        ctx.setAttributes( getAttributes( obj, attrs ) );
        
    }

    /**
     * Returns the value of an object's attributes given an array
     * of names of attributes. CLASSNAME and SIZE are computed
     * rather than read as attributes; SIZE is only valid for Documents.
     *
     * @param  obj    The LibraryObject to get the attributes for.
     * @param  attrs  The attribute names.
     *
     * @exception  IfsException
     *      an error occurred.
     */
    protected AttributeValue[] getAttributes( LibraryObject obj, String[] attrs )
        throws IfsException
    {
        int length = ( null == attrs ) ? 0 : attrs.length;
        // There is one value per name, in the same order. The names {"CLASSNAME", "SIZE"} give the
        // class name in values[0] and the content size in values[1].
        AttributeValue[] values = new AttributeValue[length];
        for ( int i=0; i<length; i++ )
        {
            // Only CLASSNAME and SIZE are matched without regard to case. A null entry among the
            // names throws NullPointerException.
            String upperAttrName = attrs[i].toUpperCase();
            if ( upperAttrName.equals( "CLASSNAME" ) ) {
                AttributeValue av = AttributeValue.newAttributeValue( obj.getClassname() );
                av.setName( "CLASSNAME" );
                values[i] = av;
            }
            else if ( upperAttrName.equals( "SIZE" ) ) {
                // SIZE on anything but a Document aborts the whole call with IfsException 10407;
                // the slot is not simply left empty.
                if ( !(obj instanceof Document) ) {
                    throw new IfsException( 10407,
                                        new Object[] { "SIZE" } );
                }
                AttributeValue av = AttributeValue.newAttributeValue( ((Document)obj).getContentSize() );
                av.setName( "SIZE" );
                values[i] = av;
            }
            else {
                // Other names are passed on in their original case.
                values[i] = obj.getAttribute( attrs[i] );
            }
        }
        
        return values;
        
    } // end getAttributes

   
    public CommandContext createCommandContext() throws IfsException
    {
        return new IfsGetAttributesContext();
    }
    
} // end class IfsGetAttributesCommand

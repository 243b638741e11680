package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

/**
 * IfsGetAttributeNamesCommand returns the attribute names of a
 * library object: the &quot;virtual&quot; <b>CLASSNAME</b> attribute
 * first, followed by the names of the effective class attributes
 * of the object's class.
 *
 * @see oracle.ifs.beans.LibraryObject
 * @see oracle.ifs.beans.ClassObject
 * @see oracle.ifs.beans.Attribute
 * @see oracle.ifs.adk.framework.common.IfsCommandContext
 * @see oracle.ifs.adk.framework
 */
public class IfsGetAttributeNamesCommand extends IfsCommand
{

    /**
     * Default constructor.
     */
    public IfsGetAttributeNamesCommand()
    {
    }

    protected void execute( CommandContext ctx ) throws IfsException
    {
        if ( ctx instanceof GetAttributeNamesContext ) {
            // The cast selects the typed overload; without it, this call would resolve to this
            // same method and recurse without end.
            execute( (GetAttributeNamesContext)ctx );
        } 
        else {
            super.execute( ctx );
        }
        
    }

    /**
     * Execute the command logic. Get the list of attributes.
     *
     * @param  ctx  The command context.
     *
     * @exception IfsException
     */
    protected void execute( GetAttributeNamesContext ctx ) throws IfsException
    {
        LibraryObject obj;

        obj = ctx.getLibraryObject();
        // The object is the only required input.
        if ( null == obj ) {
            throw new IfsException(68051);
        }
        
        String[] attrNames = getAttributeNameList( obj );
        ctx.setAttributeNames( attrNames );
        
    }

    /**
     * Returns the name of the &quot;CLASSNAME&quot; attribute, and the names
     * of all effective class attributes of the given library object.
     *
     * @param  lo  The LibraryObject to get the attributes for.
     *
     * @exception  IfsException
     *      an error occurred.
     */
    protected String[] getAttributeNameList( LibraryObject lo )
        throws IfsException
    {
        String[] attrNames = null;
        ClassObject clss = lo.getClassObject();
        // A null array is treated as having no attributes, which gives just CLASSNAME.
        Attribute[] attrs = clss.getEffectiveClassAttributes();
        
        int numAttrs = ( null == attrs ) ? 0 : attrs.length;
        
        // Slot 0 always holds CLASSNAME, so every class attribute moves up by one. With 3
        // effective attributes the array has 4 entries, and attrs[2] lands at index 3.
        attrNames = new String[ 1 + numAttrs ];
        attrNames[0] = "CLASSNAME";
        for ( int thisAttr = 1; thisAttr<numAttrs+1; thisAttr++ )
        {
            attrNames[thisAttr] = attrs[thisAttr-1].getName();
        }
        
        return attrNames;
        
    } // end getAttributeNameList

    public CommandContext createCommandContext() throws IfsException
    {
        return new IfsGetAttributeNamesContext();
    }
    
 } // end class IfsGetAttributeNamesCommand

// Stand-in for the repository service's property bundle definition. Not the real product.
package oracle.ifs.beans;

public class PropertyBundleDefinition extends PublicObjectDefinition
{
    public PropertyBundleDefinition(LibrarySession session) { super(session, PropertyBundle.class, "PROPERTYBUNDLE"); }

    protected PropertyBundleDefinition(LibrarySession session, Class<? extends LibraryObject> beanClass, String classname)
    {
        super(session, beanClass, classname);
    }
}

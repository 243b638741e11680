// Stand-in for the repository service's property bundle definition. Not the real product.
package oracle.ifs.beans;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class PropertyBundleDefinition extends PublicObjectDefinition
{
    public PropertyBundleDefinition(LibrarySession session) { super(session, PropertyBundle.class, "PROPERTYBUNDLE"); }

    protected PropertyBundleDefinition(LibrarySession session, Class<? extends LibraryObject> beanClass, String classname)
    {
        super(session, beanClass, classname);
    }

    private final Map<String, AttributeValue> m_Properties = new LinkedHashMap<String, AttributeValue>();

    /** A property that the bundle created from this definition holds. */
    public void addPropertyValue(String name, AttributeValue av) throws IfsException
    {
        m_Properties.put(name, av);
    }

    protected void applyTo(LibraryObject obj) throws IfsException
    {
        super.applyTo(obj);
        for (Map.Entry<String, AttributeValue> e : m_Properties.entrySet())
        {
            ((PropertyBundle) obj).putPropertyValue(e.getKey(), e.getValue());
        }
    }
}

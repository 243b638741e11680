// Stand-in for the repository service's property bundle: named attribute values. Not the real product.
package oracle.ifs.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class PropertyBundle extends PublicObject
{
    /** The value under the name, or null. */
    public AttributeValue getPropertyValue(String name) throws IfsException
    {
        checkLive();
        return (AttributeValue) m_State.extra.get("PROPERTY." + name.toUpperCase(Locale.ENGLISH));
    }

    /** Puts a value under its own name. */
    public void putPropertyValue(AttributeValue av) throws IfsException
    {
        checkLive();
        m_State.extra.put("PROPERTY." + av.getName().toUpperCase(Locale.ENGLISH), av);
    }

    public void putPropertyValue(String name, AttributeValue av) throws IfsException
    {
        av.setName(name);
        putPropertyValue(av);
    }

    public Property[] getProperties() throws IfsException
    {
        List<Property> out = new ArrayList<Property>();
        for (Map.Entry<String, Object> e : m_State.extra.entrySet())
        {
            if (e.getKey().startsWith("PROPERTY."))
            {
                out.add(new Property((AttributeValue) e.getValue()));
            }
        }
        return out.toArray(new Property[out.size()]);
    }
}

// Stand-in for the repository service's object definition: the class, name and attributes of an object to create or update. Not the real product.
package oracle.ifs.beans;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class LibraryObjectDefinition
{
    protected LibrarySession m_Session;
    private final Map<String, AttributeValue> m_Attributes = new LinkedHashMap<String, AttributeValue>();
    private final Class<? extends LibraryObject> m_BeanClass;
    private String m_Classname;

    public LibraryObjectDefinition() { this(null); }

    public LibraryObjectDefinition(LibrarySession session)
    {
        this(session, LibraryObject.class, "LIBRARYOBJECT");
    }

    protected LibraryObjectDefinition(LibrarySession session, Class<? extends LibraryObject> beanClass, String classname)
    {
        m_Session = session;
        m_BeanClass = beanClass;
        m_Classname = classname;
    }

    /** The class of the object to create, by its class object. */
    public void setClassObject(ClassObject co) throws IfsException { m_Classname = co.getName(); }

    public Class<? extends LibraryObject> getBeanClass() { return m_BeanClass; }

    public String getClassname() { return m_Classname; }

    public void setName(String name) throws IfsException { setAttribute("NAME", AttributeValue.newAttributeValue(name)); }

    public String getName()
    {
        AttributeValue av = m_Attributes.get("NAME");
        return (av == null || av.isNullValue()) ? null : av.getObject().toString();
    }

    public void setAttribute(String name, AttributeValue av) throws IfsException
    {
        m_Attributes.put(name.toUpperCase(Locale.ENGLISH), av);
    }

    public void setAttributeByUpperCaseName(String name, AttributeValue av) throws IfsException { setAttribute(name, av); }

    public AttributeValue getAttribute(String name) throws IfsException
    {
        return m_Attributes.get(name.toUpperCase(Locale.ENGLISH));
    }

    public Map<String, AttributeValue> getAttributeMap() { return m_Attributes; }

    /** Gives a newly created object the definition's attributes. */
    protected void applyTo(LibraryObject obj) throws IfsException
    {
        for (Map.Entry<String, AttributeValue> e : m_Attributes.entrySet())
        {
            if (!e.getKey().equals("NAME"))
            {
                obj.put(e.getKey(), e.getValue());
            }
        }
    }
}

// Stand-in for the repository service's class object: a class, its superclass and its attributes. Not the real product.
package oracle.ifs.beans;

import java.util.ArrayList;
import java.util.List;

import oracle.ifs.common.IfsException;

public class ClassObject extends SchemaObject
{
    @SuppressWarnings("unchecked")
    private List<State> declared()
    {
        List<State> l = (List<State>) m_State.extra.get("ATTRIBUTES");
        if (l == null)
        {
            l = new ArrayList<State>();
            m_State.extra.put("ATTRIBUTES", l);
        }
        return l;
    }

    public ClassObject getSuperclass() throws IfsException { return (ClassObject) view((State) m_State.extra.get("SUPERCLASS")); }

    /** The attributes of this class and its superclasses, the superclasses' first. */
    public Attribute[] getEffectiveClassAttributes() throws IfsException
    {
        List<Attribute> out = new ArrayList<Attribute>();
        ClassObject sup = getSuperclass();
        if (sup != null)
        {
            for (Attribute a : sup.getEffectiveClassAttributes())
            {
                out.add(a);
            }
        }
        for (State s : declared())
        {
            out.add((Attribute) view(s));
        }
        return out.toArray(new Attribute[out.size()]);
    }

    public Attribute getClassAttribute(String name) throws IfsException
    {
        for (Attribute a : getEffectiveClassAttributes())
        {
            if (a.getName().equalsIgnoreCase(name))
            {
                return a;
            }
        }
        return null;
    }

    public boolean hasAttribute(String name) throws IfsException { return getClassAttribute(name) != null; }

    public boolean isSubclassOf(ClassObject co) throws IfsException
    {
        for (ClassObject c = this; c != null; c = c.getSuperclass())
        {
            if (c.equals(co))
            {
                return true;
            }
        }
        return false;
    }

    /** Declares an attribute of this class (the stand-in's schema set-up). */
    public void declare(String name, int dataType)
    {
        State s = m_Session.newState(Attribute.class, "ATTRIBUTE", name);
        s.attributes.put("DATATYPE", oracle.ifs.common.AttributeValue.newAttributeValue(dataType));
        declared().add(s);
    }
}

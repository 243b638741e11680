// Stand-in for the repository service's library object: a session's view of a shared in-memory record. Not the real product.
package oracle.ifs.beans;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;

public class LibraryObject
{
    /** The shared record behind every session's view of one object. */
    public static final class State
    {
        public final Repository repository;
        public final long id;
        public final Class<? extends LibraryObject> type;
        public final String classname;
        public final Map<String, AttributeValue> attributes = new LinkedHashMap<String, AttributeValue>();
        public final List<State> items = new ArrayList<State>();
        public final List<State> parents = new ArrayList<State>();
        public final Map<String, Object> extra = new LinkedHashMap<String, Object>();
        public byte[] content;
        public boolean deleted;
        public boolean freed;

        State(Repository repository, long id, Class<? extends LibraryObject> type, String classname)
        {
            this.repository = repository;
            this.id = id;
            this.type = type;
            this.classname = classname;
        }
    }

    protected LibrarySession m_Session;
    protected State m_State;

    /** Binds a new view; used by the repository stand-in only. */
    final LibraryObject bind(LibrarySession session, State state)
    {
        m_Session = session;
        m_State = state;
        return this;
    }

    public State getState() { return m_State; }

    public LibrarySession getSession() { return m_Session; }

    /** This object as seen by another session. */
    public LibraryObject viewIn(LibrarySession session)
    {
        return (session == null || session == m_Session) ? this : session.view(m_State);
    }

    protected LibraryObject view(State state) { return (state == null) ? null : m_Session.view(state); }

    protected void checkLive() throws IfsException
    {
        if (m_State.freed)
        {
            throw new IfsException(10200, new Object[] { Long.valueOf(m_State.id) });
        }
    }

    public Long getId() { return Long.valueOf(m_State.id); }

    public String getStringIdentifier() { return String.valueOf(m_State.id); }

    public String getClassname() { return m_State.classname; }

    public ClassObject getClassObject() throws IfsException
    {
        return (ClassObject) m_Session.getClassObjectCollection().getItems(m_State.classname);
    }

    public boolean isInstanceOf(ClassObject co) throws IfsException
    {
        return co != null && getClassObject().isSubclassOf(co);
    }

    public String getName() throws IfsException { return raw("NAME") == null ? null : raw("NAME").toString(); }

    /** Renames; a name already standing beside it in one of its folders is refused (30011). */
    public void setName(String name) throws IfsException
    {
        checkLive();
        for (State parent : m_State.parents)
        {
            for (State sibling : parent.items)
            {
                if (sibling != m_State && name != null && name.equalsIgnoreCase(String.valueOf(sibling.attributes.get("NAME"))))
                {
                    throw new IfsException(30011, new Object[] { name });
                }
            }
        }
        final AttributeValue old = m_State.attributes.get("NAME");
        put("NAME", AttributeValue.newAttributeValue(name));
        m_Session.recordUndo(() -> m_State.attributes.put("NAME", old));
    }

    Object raw(String name)
    {
        AttributeValue av = m_State.attributes.get(name.toUpperCase(Locale.ENGLISH));
        return (av == null) ? null : av.getObject();
    }

    protected void put(String name, AttributeValue av)
    {
        String key = name.toUpperCase(Locale.ENGLISH);
        if (av != null)
        {
            av.setName(key);
        }
        m_State.attributes.put(key, av);
        if (!key.equals("LASTMODIFYDATE"))
        {
            put("LASTMODIFYDATE", AttributeValue.newAttributeValue(new Date()));
        }
    }

    protected LibraryObject object(String name)
    {
        Object o = raw(name);
        return (o instanceof LibraryObject) ? ((LibraryObject) o).viewIn(m_Session) : null;
    }

    /** The value of an attribute of this object's class; an unknown name is refused (30003). */
    public AttributeValue getAttribute(String name) throws IfsException
    {
        String key = name.toUpperCase(Locale.ENGLISH);
        AttributeValue av = m_State.attributes.get(key);
        if (av == null)
        {
            if (!getClassObject().hasAttribute(key))
            {
                throw new IfsException(30003, new Object[] { name, m_State.classname });
            }
            Attribute attr = getClassObject().getClassAttribute(key);
            av = new NullValue(attr.getDataType());
            av.setName(key);
        }
        return av;
    }

    public AttributeValue getAttributeByUpperCaseName(String name) throws IfsException { return getAttribute(name); }

    public AttributeValue[] getAttributes(String[] names) throws IfsException
    {
        AttributeValue[] out = new AttributeValue[names.length];
        for (int i = 0; i < names.length; i++)
        {
            out[i] = getAttribute(names[i]);
        }
        return out;
    }

    /** The values of all attributes of this object's class. */
    public AttributeValue[] getAttributes() throws IfsException
    {
        Attribute[] attrs = getClassObject().getEffectiveClassAttributes();
        AttributeValue[] out = new AttributeValue[attrs.length];
        for (int i = 0; i < attrs.length; i++)
        {
            out[i] = getAttribute(attrs[i].getName());
        }
        return out;
    }

    public void setAttribute(String name, AttributeValue av) throws IfsException
    {
        checkLive();
        String key = name.toUpperCase(Locale.ENGLISH);
        if (!getClassObject().hasAttribute(key))
        {
            throw new IfsException(30003, new Object[] { name, m_State.classname });
        }
        if (key.equals("NAME"))
        {
            setName(av == null ? null : av.getString(m_Session));
        }
        else
        {
            put(key, av);
        }
    }

    public void setAttributes(String[] names, AttributeValue[] avs) throws IfsException
    {
        for (int i = 0; i < names.length; i++)
        {
            setAttribute(names[i], avs[i]);
        }
    }

    /** Applies the attributes and options of a definition: it is added to the folder that a public object definition names. */
    public void update(LibraryObjectDefinition def) throws IfsException
    {
        checkLive();
        for (Map.Entry<String, AttributeValue> e : def.getAttributeMap().entrySet())
        {
            setAttribute(e.getKey(), e.getValue());
        }
        Folder folder = (def instanceof PublicObjectDefinition) ? ((PublicObjectDefinition) def).getAddToFolderOption() : null;
        if (folder != null)
        {
            folder.addItem((PublicObject) this);
        }
    }

    public void free() throws IfsException { free(null); }

    /** Removes the object from its folders and from the repository. */
    public void free(LibraryObjectDefinition def) throws IfsException
    {
        checkLive();
        m_State.repository.free(m_State);
    }

    public byte[] getContentBytes() { return (m_State.content == null) ? new byte[0] : m_State.content; }

    /**
     * The renderer type, renderer name and options are all ignored here, and the stored content
     * bytes come back unchanged, unlike the real product, which passes the object through the
     * renderer that the type and name select.
     */
    public InputStream renderAsStream(String rendererType, String rendererName, Hashtable options) throws IfsException
    {
        checkLive();
        return new ByteArrayInputStream(getContentBytes());
    }

    public Reader renderAsReader(String rendererType, String rendererName, Hashtable options) throws IfsException
    {
        String cs = (raw("CHARACTERSET") == null) ? "UTF-8" : raw("CHARACTERSET").toString();
        try
        {
            return new InputStreamReader(renderAsStream(rendererType, rendererName, options), cs);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IfsException(10201, new Object[] { cs }, e);
        }
    }

    public RandomAccessContentInterface renderAsRandomAccessContent(String rendererType, String rendererName,
            boolean writeable, Hashtable options) throws IfsException
    {
        checkLive();
        final byte[] data = getContentBytes();
        return new RandomAccessContentInterface()
        {
            private int m_Pos;

            public long length() { return data.length; }

            public void seek(long pos) throws IOException
            {
                if (pos < 0 || pos > data.length)
                {
                    throw new IOException("seek past the end: " + pos);
                }
                m_Pos = (int) pos;
            }

            public int read(byte[] b, int off, int len)
            {
                if (m_Pos >= data.length)
                {
                    return -1;
                }
                int n = Math.min(len, data.length - m_Pos);
                System.arraycopy(data, m_Pos, b, off, n);
                m_Pos += n;
                return n;
            }

            public void close() { }
        };
    }

    public boolean equals(Object o)
    {
        return (o instanceof LibraryObject) && ((LibraryObject) o).m_State == m_State;
    }

    public int hashCode() { return (int) m_State.id; }

    public String toString()
    {
        return m_State.classname + ":" + m_State.id + ":" + raw("NAME");
    }

    /** A typed null value of an attribute that is not set. */
    private static final class NullValue extends AttributeValue
    {
        NullValue(int type) { super(type, null); }
    }
}

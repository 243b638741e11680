// Stand-in for the repository service's folder: an ordered set of public objects, each name once. Not the real product.
package oracle.ifs.beans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

public class Folder extends PublicObject
{
    private SortSpecification m_Sort;

    public void setSortSpecification(SortSpecification sort) { m_Sort = sort; }

    /** The items, leaving out deleted ones, in the order of the sort specification where one is set. */
    public PublicObject[] getItems() throws IfsException
    {
        checkLive();
        List<PublicObject> out = new ArrayList<PublicObject>();
        for (State s : m_State.items)
        {
            if (!s.deleted)
            {
                out.add((PublicObject) view(s));
            }
        }
        PublicObject[] items = out.toArray(new PublicObject[out.size()]);
        if (m_Sort != null)
        {
            Arrays.sort(items, comparator(m_Sort));
        }
        return items;
    }

    /** Orders objects by the attributes of a sort specification. */
    public static Comparator<LibraryObject> comparator(final SortSpecification sort)
    {
        return new Comparator<LibraryObject>()
        {
            public int compare(LibraryObject a, LibraryObject b)
            {
                String[] attrs = sort.getAttributes();
                for (int i = 0; i < attrs.length; i++)
                {
                    int c = compareValues(a.raw(attrs[i]), b.raw(attrs[i]));
                    if (c != 0)
                    {
                        return (sort.getAscending() == null || sort.getAscending()[i]) ? c : -c;
                    }
                }
                return 0;
            }
        };
    }

    @SuppressWarnings("unchecked")
    static int compareValues(Object x, Object y)
    {
        if (x == null || y == null)
        {
            return (x == null) ? ((y == null) ? 0 : -1) : 1;
        }
        if (x instanceof String && y instanceof String)
        {
            return ((String) x).compareToIgnoreCase((String) y);
        }
        if (x instanceof Comparable && x.getClass() == y.getClass())
        {
            return ((Comparable<Object>) x).compareTo(y);
        }
        return x.toString().compareTo(y.toString());
    }

    private State child(String name)
    {
        for (State s : m_State.items)
        {
            if (name.equalsIgnoreCase(String.valueOf(s.attributes.get("NAME"))))
            {
                return s;
            }
        }
        return null;
    }

    /** Adds an object beside any of the same name; the object already here is refused (30002). */
    public void addItem(PublicObject po) throws IfsException
    {
        checkLive();
        State s = po.getState();
        if (s.parents.contains(m_State))
        {
            throw new IfsException(30002, new Object[] { po.getName(), getName() });
        }
        for (State up = m_State; up != null; up = up.parents.isEmpty() ? null : up.parents.get(0))
        {
            if (up == s)
            {
                throw new IfsException(30004, new Object[] { po.getName(), getName() });
            }
        }
        m_State.items.add(s);
        s.parents.add(m_State);
        m_Session.recordUndo(() -> {
            if (m_State.items.remove(s)) s.parents.remove(m_State);
        });
        put("LASTMODIFYDATE", AttributeValue.newAttributeValue(new Date()));
    }

    public void removeItem(PublicObject po) throws IfsException { removeItem(po, null); }

    /** Removes an object from this folder; it is freed where the definition asks so and no folder holds it any more. */
    public void removeItem(PublicObject po, PublicObjectDefinition def) throws IfsException
    {
        checkLive();
        State s = po.getState();
        if (!m_State.items.remove(s))
        {
            throw new IfsException(30005, new Object[] { po.getName(), getName() });
        }
        s.parents.remove(m_State);
        m_Session.recordUndo(() -> {
            if (!s.freed && !m_State.items.contains(s)) { m_State.items.add(s); s.parents.add(m_State); }
        });
        if (def != null && def.getFreeIfLastFolderReferenceOption() && s.parents.isEmpty())
        {
            po.free();
        }
    }

    /** A copy of the folder that holds copies of its items, recursively. */
    public PublicObject copy(PublicObjectDefinition def) throws IfsException
    {
        PublicObject[] items = getItems();
        Folder copy = (Folder) super.copy(def);
        for (PublicObject item : items)
        {
            PublicObjectDefinition into = new PublicObjectDefinition(m_Session);
            into.setAddToFolderOption(copy);
            item.copy(into);
        }
        return copy;
    }

    public boolean checkExistenceOfPublicObjectByPath(String path) throws IfsException
    {
        return resolve(path) != null;
    }

    /** The object at a path relative to this folder; 30001 when there is none. */
    public PublicObject findPublicObjectByPath(String path) throws IfsException
    {
        State s = resolve(path);
        if (s == null)
        {
            throw new IfsException(30001, new Object[] { path });
        }
        return (PublicObject) view(s);
    }

    State resolve(String path) throws IfsException
    {
        checkLive();
        if (path == null)
        {
            return null;
        }
        State cur = m_State;
        StringTokenizer st = new StringTokenizer(path, "/");
        while (cur != null && st.hasMoreTokens())
        {
            String name = st.nextToken();
            if (name.equals("."))
            {
                continue;
            }
            if (name.equals(".."))
            {
                cur = cur.parents.isEmpty() ? cur : cur.parents.get(0);
                continue;
            }
            if (!Folder.class.isAssignableFrom(cur.type))
            {
                return null;
            }
            cur = ((Folder) view(cur)).child(name);
        }
        return cur;
    }

    /** Frees the folder; one that holds items is refused (32605) unless the definition's depth option is 1 (the whole tree). */
    public void free(LibraryObjectDefinition def) throws IfsException
    {
        checkLive();
        int depth = (def instanceof FolderDefinition) ? ((FolderDefinition) def).getFolderDepthOption() : 0;
        if (!m_State.items.isEmpty() && depth != 1)
        {
            throw new IfsException(32605, new Object[] { getName() });
        }
        for (State s : new ArrayList<State>(m_State.items))
        {
            PublicObject item = (PublicObject) view(s);
            removeItem(item);
            if (s.parents.isEmpty())
            {
                item.free(def);
            }
        }
        super.free(def);
    }
}

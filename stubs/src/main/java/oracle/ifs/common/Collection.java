// Stand-in for the repository service's named collections (value defaults, class objects, formats, users ...). Not the real product.
package oracle.ifs.common;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Collection
{
    private final Map<String, Object> m_Items = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);

    public synchronized void put(String name, Object item) { m_Items.put(name, item); }

    public synchronized void remove(String name) { m_Items.remove(name); }

    /** The item under name, or null. */
    public synchronized Object getItems(String name) throws IfsException { return get(name); }

    /** The item under name, or null (the stand-in's own lookups). */
    public synchronized Object get(String name) { return m_Items.get(name); }

    public Object getItemByUpperCaseName(String name) { return get(name.toUpperCase(Locale.ENGLISH)); }

    public synchronized Object[] getItems() { return m_Items.values().toArray(); }
}

// Stand-in for the repository service's search engine: a search specification evaluated on the service's objects. Not the real product.
package oracle.ifs.search;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public final class SearchEvaluator
{
    private SearchEvaluator() { }

    /** The objects of the result class that meet the specification, in the order of its sort. */
    public static List<LibraryObject> run(LibrarySession session, SearchSpecification spec) throws IfsException
    {
        SearchClassSpecification classes = spec.getSearchClassSpecification();
        String primary = upper(classes.getSearchClassname());
        Map<Object, Object> cache = new HashMap<Object, Object>();
        ClassObject searched = classObject(session, primary);
        List<Row> rows = new ArrayList<Row>();
        for (LibraryObject.State s : session.getRepository().allStates())
        {
            ClassObject co = (ClassObject) session.getClassObjectCollection().getItems(s.classname);
            if (co == null || !co.isSubclassOf(searched))
            {
                continue;
            }
            Row row = new Row(session, spec, primary, cache);
            row.put(primary, session.view(s));
            SearchQualification q = spec.getSearchQualification();
            if (q == null || (q.bind(row) && q.test(row)))
            {
                rows.add(row);
            }
        }
        sort(rows, spec.getSearchSortSpecification());
        List<LibraryObject> out = new ArrayList<LibraryObject>();
        for (Row row : rows)
        {
            out.add(row.get(classes.getResultClassname()));
        }
        return out;
    }

    private static void sort(List<Row> rows, final SearchSortSpecification sort)
    {
        if (sort == null)
        {
            return;
        }
        Collections.sort(rows, new Comparator<Row>()
        {
            public int compare(Row a, Row b)
            {
                for (int i = 0; i < sort.m_Keys.size(); i++)
                {
                    String[] key = sort.m_Keys.get(i);
                    int c = SearchEvaluator.compare(a.value(key[0], key[1]), b.value(key[0], key[1]));
                    if (c != 0)
                    {
                        return sort.m_Ascending.get(i).booleanValue() ? c : -c;
                    }
                }
                return 0;
            }
        });
    }

    static ClassObject classObject(LibrarySession session, String classname) throws IfsException
    {
        ClassObject co = (ClassObject) session.getClassObjectCollection().getItems(classname);
        if (co == null)
        {
            throw new IfsException(30012, new Object[] { classname });
        }
        return co;
    }

    /** Orders two attribute values: objects by id, numbers by value, strings without regard to case; null first. */
    static int compare(Object x, Object y)
    {
        x = (x instanceof LibraryObject) ? ((LibraryObject) x).getId() : x;
        y = (y instanceof LibraryObject) ? ((LibraryObject) y).getId() : y;
        if (x == null || y == null)
        {
            return (x == null) ? ((y == null) ? 0 : -1) : 1;
        }
        if (x instanceof Number && y instanceof Number)
        {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        if (x instanceof java.util.Date && y instanceof java.util.Date)
        {
            return ((java.util.Date) x).compareTo((java.util.Date) y);
        }
        return x.toString().compareToIgnoreCase(y.toString());
    }

    /** The words of a text, lower case, one space apart. */
    static String words(String text)
    {
        StringBuilder out = new StringBuilder();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
        {
            if (w.length() > 0)
            {
                out.append(out.length() == 0 ? "" : " ").append(w);
            }
        }
        return out.toString();
    }

    private static String upper(String s) { return (s == null) ? null : s.toUpperCase(Locale.ENGLISH); }

    /** One candidate: the objects bound to the classes of a search. */
    static final class Row
    {
        private final LibrarySession m_Session;
        private final SearchSpecification m_Spec;
        private final String m_Primary;
        private final Map<Object, Object> m_Cache;
        private final Map<String, LibraryObject> m_Bound = new HashMap<String, LibraryObject>();

        Row(LibrarySession session, SearchSpecification spec, String primary, Map<Object, Object> cache)
        {
            m_Session = session;
            m_Spec = spec;
            m_Primary = primary;
            m_Cache = cache;
        }

        LibrarySession session() { return m_Session; }

        /** The object bound to a class; a null class is the first class searched. */
        LibraryObject get(String classname) { return m_Bound.get((classname == null) ? m_Primary : upper(classname)); }

        void put(String classname, LibraryObject obj) { m_Bound.put(upper(classname), obj); }

        ClassObject classObject(String classname) throws IfsException
        {
            return SearchEvaluator.classObject(m_Session, (classname == null) ? m_Primary : upper(classname));
        }

        Object cached(Object key) { return m_Cache.get(key); }

        void cache(Object key, Object value) { m_Cache.put(key, value); }

        Object value(String classname, String attribute)
        {
            LibraryObject obj = get(classname);
            AttributeValue av = (obj == null) ? null : obj.getState().attributes.get(upper(attribute));
            return (av == null) ? null : av.getObject();
        }

        /** The text of the content of the object bound to the context class. */
        String text() throws IfsException
        {
            LibraryObject obj = get(m_Spec.getContextClassname());
            if (obj == null)
            {
                return null;
            }
            Object cs = value(m_Spec.getContextClassname(), "CHARACTERSET");
            try
            {
                return new String(obj.getContentBytes(), (cs == null) ? "UTF-8" : cs.toString());
            }
            catch (UnsupportedEncodingException e)
            {
                throw new IfsException(10201, new Object[] { cs }, e);
            }
        }
    }
}

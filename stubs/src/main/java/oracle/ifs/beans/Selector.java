// Stand-in for the repository service's selector: the objects of a class that match a where-clause. Not the real product.
package oracle.ifs.beans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;

/**
 * Selects the objects of a class and its subclasses whose attributes satisfy a where-clause:
 * comparisons (=, &lt;&gt;, !=, &lt;, &gt;, &lt;=, &gt;=, [NOT] LIKE with % and _, IS [NOT] NULL) of
 * attribute names and literals ('text', numbers, TRUE, FALSE, NULL), with NOT, AND, OR and
 * parentheses. An object-valued attribute compares by the object's id. An unknown class is refused
 * (30012), an attribute that the class doesn't have (30003), a clause that doesn't parse (30013).
 */
public class Selector
{
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(?:('(?:[^']|'')*')|(-?\\d+(?:\\.\\d+)?)|([A-Za-z_][A-Za-z0-9_$#]*)|(<>|!=|<=|>=|=|<|>|\\(|\\)))");

    private final LibrarySession m_Session;
    private String m_Classname;
    private String m_Selection;
    private SortSpecification m_Sort;

    // the parse of one evaluation: the tokens, the position and the object evaluated (null: check only)
    private List<String> m_Tokens;
    private int m_Pos;
    private LibraryObject m_Obj;
    private ClassObject m_Class;

    public Selector(LibrarySession session)
    {
        m_Session = session;
    }

    public void setSearchClassname(String classname) { m_Classname = classname; }

    public void setSearchSelection(String whereClause) { m_Selection = whereClause; }

    public void setSortSpecification(SortSpecification sort) { m_Sort = sort; }

    /** The matching objects, in the order of the sort specification where one is set; null when none match. */
    public synchronized LibraryObject[] getItems() throws IfsException
    {
        m_Session.checkConnected();
        m_Class = (m_Classname == null) ? null : (ClassObject) m_Session.getClassObjectCollection().getItems(m_Classname);
        if (m_Class == null)
        {
            throw new IfsException(30012, new Object[] { m_Classname });
        }
        m_Tokens = tokens(m_Selection);
        matches(null); // checks the clause once, also when no object is there to evaluate
        List<LibraryObject> out = new ArrayList<LibraryObject>();
        for (LibraryObject.State s : m_Session.getRepository().allStates())
        {
            LibraryObject obj = m_Session.view(s);
            if (!s.freed && obj.getClassObject() != null && obj.getClassObject().isSubclassOf(m_Class) && matches(obj))
            {
                out.add(obj);
            }
        }
        if (m_Sort != null)
        {
            Collections.sort(out, Folder.comparator(m_Sort));
        }
        return out.isEmpty() ? null : out.toArray(new LibraryObject[out.size()]);
    }

    private List<String> tokens(String clause) throws IfsException
    {
        List<String> out = new ArrayList<String>();
        String s = (clause == null) ? "" : clause.trim();
        Matcher m = TOKEN.matcher(s);
        int pos = 0;
        while (pos < s.length())
        {
            if (!m.find(pos) || m.start() != pos)
            {
                throw new IfsException(30013, new Object[] { clause });
            }
            for (int g = 1; g <= 4; g++)
            {
                if (m.group(g) != null)
                {
                    out.add(m.group(g));
                }
            }
            pos = m.end();
        }
        return out;
    }

    private boolean matches(LibraryObject obj) throws IfsException
    {
        if (m_Tokens.isEmpty())
        {
            return true;
        }
        m_Obj = obj;
        m_Pos = 0;
        boolean b = or();
        if (m_Pos != m_Tokens.size())
        {
            throw syntax();
        }
        return b;
    }

    private IfsException syntax() { return new IfsException(30013, new Object[] { m_Selection }); }

    private String peek() { return (m_Pos < m_Tokens.size()) ? m_Tokens.get(m_Pos) : ""; }

    private boolean accept(String word)
    {
        if (peek().equalsIgnoreCase(word))
        {
            m_Pos++;
            return true;
        }
        return false;
    }

    private void expect(String word) throws IfsException
    {
        if (!accept(word))
        {
            throw syntax();
        }
    }

    private boolean or() throws IfsException
    {
        boolean b = and();
        while (accept("OR"))
        {
            b |= and();
        }
        return b;
    }

    private boolean and() throws IfsException
    {
        boolean b = not();
        while (accept("AND"))
        {
            b &= not();
        }
        return b;
    }

    private boolean not() throws IfsException
    {
        if (accept("NOT"))
        {
            return !not();
        }
        if (accept("("))
        {
            boolean b = or();
            expect(")");
            return b;
        }
        return comparison();
    }

    private boolean comparison() throws IfsException
    {
        Object left = operand();
        if (accept("IS"))
        {
            boolean negate = accept("NOT");
            expect("NULL");
            return (left == null) != negate;
        }
        boolean negate = accept("NOT");
        if (accept("LIKE"))
        {
            Object pattern = operand();
            return (left != null && pattern != null && like(left.toString(), pattern.toString(), false)) != negate;
        }
        if (negate)
        {
            throw syntax();
        }
        String op = peek();
        m_Pos++;
        Object right = operand();
        if (left == null || right == null)
        {
            return false;
        }
        int c = compare(left, right);
        if (op.equals("=")) return c == 0;
        if (op.equals("<>") || op.equals("!=")) return c != 0;
        if (op.equals("<")) return c < 0;
        if (op.equals(">")) return c > 0;
        if (op.equals("<=")) return c <= 0;
        if (op.equals(">=")) return c >= 0;
        throw syntax();
    }

    /** A literal's value, or an attribute's value on the object evaluated: numbers as Double, objects by id. */
    private Object operand() throws IfsException
    {
        String t = peek();
        m_Pos++;
        if (t.startsWith("'"))
        {
            return t.substring(1, t.length() - 1).replace("''", "'");
        }
        if (t.length() > 0 && (Character.isDigit(t.charAt(0)) || t.charAt(0) == '-'))
        {
            return Double.valueOf(t);
        }
        if (t.equalsIgnoreCase("TRUE") || t.equalsIgnoreCase("FALSE"))
        {
            return Boolean.valueOf(t);
        }
        if (t.equalsIgnoreCase("NULL"))
        {
            return null;
        }
        if (t.length() == 0 || !Character.isLetter(t.charAt(0)) && t.charAt(0) != '_')
        {
            throw syntax();
        }
        String name = t.toUpperCase(Locale.ENGLISH);
        if (!m_Class.hasAttribute(name))
        {
            throw new IfsException(30003, new Object[] { t, m_Classname });
        }
        if (m_Obj == null)
        {
            return null;
        }
        Object v = m_Obj.raw(name);
        if (v instanceof LibraryObject)
        {
            return Double.valueOf(((LibraryObject) v).getId().doubleValue());
        }
        if (v instanceof java.util.Date)
        {
            return Double.valueOf(((java.util.Date) v).getTime());
        }
        return (v instanceof Number) ? (Object) Double.valueOf(((Number) v).doubleValue()) : v;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b)
    {
        if (a.getClass() == b.getClass() && a instanceof Comparable)
        {
            return ((Comparable<Object>) a).compareTo(b);
        }
        try
        {
            return Double.valueOf(a.toString()).compareTo(Double.valueOf(b.toString()));
        }
        catch (NumberFormatException e)
        {
            return a.toString().compareTo(b.toString());
        }
    }

    /** True where the value matches a LIKE pattern, in which % stands for any run of characters and _ for one. */
    public static boolean like(String value, String pattern, boolean ignoreCase)
    {
        StringBuilder re = new StringBuilder();
        for (char c : pattern.toCharArray())
        {
            re.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        int flags = Pattern.DOTALL | (ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
        return Pattern.compile(re.toString(), flags).matcher(value).matches();
    }
}

// Stand-in for the repository service's Localizer: a locale and the extended resource bundles named to it. Not the real product.
package oracle.ifs.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Localizer
{
    private static final ThreadLocal<Localizer> s_Current = new ThreadLocal<Localizer>();

    private final Locale m_Locale;
    private final List<String> m_Bundles = new ArrayList<String>();

    public Localizer(Locale locale)
    {
        m_Locale = (locale == null) ? Locale.getDefault() : locale;
    }

    /** The localizer of the session last connected or used on this thread. */
    public static Localizer getCurrent() { return s_Current.get(); }

    public static void setCurrent(Localizer localizer) { s_Current.set(localizer); }

    public Locale getLocale() { return m_Locale; }

    public synchronized void addExtendedResourceBundle(String name)
    {
        if (!m_Bundles.contains(name))
        {
            m_Bundles.add(name);
        }
    }

    public synchronized String[] getExtendedResourceBundles()
    {
        return m_Bundles.toArray(new String[m_Bundles.size()]);
    }

    public synchronized void setExtendedResourceBundles(String[] names)
    {
        m_Bundles.clear();
        if (names != null)
        {
            for (String name : names)
            {
                addExtendedResourceBundle(name);
            }
        }
    }

    /** The text under key in the first bundle that has it, or null. */
    public synchronized String getString(String key)
    {
        for (String name : m_Bundles)
        {
            try
            {
                ResourceBundle rb = ResourceBundle.getBundle(name, m_Locale);
                if (rb.containsKey(key))
                {
                    return rb.getString(key);
                }
            }
            catch (MissingResourceException e)
            {
                // a bundle that can't be loaded holds nothing
            }
        }
        return null;
    }
}

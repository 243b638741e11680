// Stand-in for the repository service's connect options. Not the real product.
package oracle.ifs.common;

import java.util.Locale;

public class ConnectOptions
{
    private Locale m_Locale;

    public void setLocale(Locale locale) { m_Locale = locale; }

    public Locale getLocale() { return m_Locale; }
}

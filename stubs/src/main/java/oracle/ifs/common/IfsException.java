// Stand-in for the repository service's exception: a code, its arguments and a cause. Not the real product.
package oracle.ifs.common;

import java.text.MessageFormat;
import java.util.Arrays;

import oracle.ifs.beans.LibrarySession;

public class IfsException extends Exception
{
    private final int m_Code;
    private final Object[] m_Args;
    private final Localizer m_Localizer;

    public IfsException(int code) { this(code, (Object[]) null, (Throwable) null, null); }
    public IfsException(int code, Object[] args) { this(code, args, (Throwable) null, null); }
    public IfsException(int code, Throwable cause) { this(code, null, cause, null); }
    public IfsException(int code, Object[] args, Throwable cause) { this(code, args, cause, null); }
    public IfsException(int code, Object[] args, LibrarySession session) { this(code, args, null, session); }
    public IfsException(int code, IfsException cause, LibrarySession session) { this(code, null, cause, session); }

    private IfsException(int code, Object[] args, Throwable cause, LibrarySession session)
    {
        super(cause);
        m_Code = code;
        m_Args = args;
        m_Localizer = (session != null) ? session.getLocalizer() : Localizer.getCurrent();
    }

    public int getErrorCode() { return m_Code; }

    public Object[] getArguments() { return m_Args; }

    /** True when this exception or one of its causes carries the code. */
    public boolean containsErrorCode(int code)
    {
        for (Throwable t = this; t != null; t = t.getCause())
        {
            if (t instanceof IfsException && ((IfsException) t).m_Code == code)
            {
                return true;
            }
        }
        return false;
    }

    /** The text under IFS-code in the localizer's bundles, else the code and the arguments. */
    public String getMessage()
    {
        String key = "IFS-" + m_Code;
        String text = (m_Localizer == null) ? null : m_Localizer.getString(key);
        if (text == null)
        {
            return (m_Args == null) ? key : key + " " + Arrays.asList(m_Args);
        }
        return key + ": " + ((m_Args == null) ? text : MessageFormat.format(text, m_Args));
    }
}

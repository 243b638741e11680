// Stand-in for the repository service's command-line argument: a flag with its value, or a positional value. Not the real product.
package oracle.ifs.utilities.commandline;

public class Argument
{
    /** In a description of positional arguments: the argument takes all the words that are left. */
    public static final int REST = -1;

    private final String m_Flag;
    private final String m_Value;

    Argument(String flag, String value)
    {
        m_Flag = flag;
        m_Value = value;
    }

    /** The flag, or null for a positional argument. */
    public String getFlag() { return m_Flag; }

    /** The value: the words of a positional argument, or what followed "=" after a flag (null when nothing did). */
    public String getArgValue() { return m_Value; }
}

// Stand-in for the repository service's command-line parser: flags with their values, and positional arguments. Not the real product.
package oracle.ifs.utilities.commandline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a command line into words (white space separates them; double quotes hold a word together).
 * A word that is one of the potential flags, or such a flag followed by "=value", is a flag argument.
 * The other words, in order, make the positional arguments: the i-th takes potentialArgs[i] words
 * (Argument.REST: all that are left), joined by a space; words past the described ones take one each.
 */
public class CommandlineArguments
{
    private final List<Argument> m_Flags = new ArrayList<Argument>();
    private final List<Argument> m_Positionals = new ArrayList<Argument>();

    public CommandlineArguments(String[] potentialFlags, int[] potentialArgs, String cmdline)
    {
        List<String> flags = (potentialFlags == null) ? new ArrayList<String>() : Arrays.asList(potentialFlags);
        List<String> words = new ArrayList<String>();
        for (String word : split(cmdline))
        {
            int eq = word.indexOf('=');
            if (flags.contains(word))
            {
                m_Flags.add(new Argument(word, null));
            }
            else if (eq > 0 && flags.contains(word.substring(0, eq)))
            {
                m_Flags.add(new Argument(word.substring(0, eq), word.substring(eq + 1)));
            }
            else
            {
                words.add(word);
            }
        }
        int next = 0;
        for (int i = 0; next < words.size(); i++)
        {
            int count = (potentialArgs != null && i < potentialArgs.length) ? potentialArgs[i] : 1;
            int end = (count == Argument.REST) ? words.size() : Math.min(words.size(), next + Math.max(count, 1));
            StringBuilder value = new StringBuilder();
            for (int w = next; w < end; w++)
            {
                value.append(w > next ? " " : "").append(words.get(w));
            }
            m_Positionals.add(new Argument(null, value.toString()));
            next = end;
        }
    }

    private static List<String> split(String cmdline)
    {
        List<String> words = new ArrayList<String>();
        StringBuilder word = null;
        boolean quoted = false;
        for (char c : ((cmdline == null) ? "" : cmdline).toCharArray())
        {
            if (c == '"')
            {
                quoted = !quoted;
                word = (word == null) ? new StringBuilder() : word;
            }
            else if (Character.isWhitespace(c) && !quoted)
            {
                if (word != null)
                {
                    words.add(word.toString());
                }
                word = null;
            }
            else
            {
                word = (word == null) ? new StringBuilder() : word;
                word.append(c);
            }
        }
        if (word != null)
        {
            words.add(word.toString());
        }
        return words;
    }

    /** The flags, in the order of the command line. */
    public Argument[] getFlaggedArguments() { return m_Flags.toArray(new Argument[m_Flags.size()]); }

    /** The positional arguments, in order. */
    public Argument[] getPositionalArguments() { return m_Positionals.toArray(new Argument[m_Positionals.size()]); }
}

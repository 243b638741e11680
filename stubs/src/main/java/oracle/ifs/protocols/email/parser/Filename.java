// Stand-in for the repository service's mail file name: a name made fit to stand in a folder. Not the real product.
package oracle.ifs.protocols.email.parser;

import oracle.ifs.beans.LibrarySession;

public class Filename
{
    private final String m_Name;

    /** The name with the folder path delimiter and control characters replaced by '_'. */
    public Filename(String name, LibrarySession session)
    {
        String delimiter = session.getFolderPathDelimiter();
        StringBuilder sb = new StringBuilder(name.length());
        for (char c : name.toCharArray())
        {
            sb.append((Character.isISOControl(c) || delimiter.indexOf(c) >= 0) ? '_' : c);
        }
        m_Name = sb.toString();
    }

    public String toString() { return m_Name; }
}

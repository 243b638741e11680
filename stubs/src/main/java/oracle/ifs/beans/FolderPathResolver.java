// Stand-in for the repository service's path resolver: a current folder, and paths from the root, home or current folder. Not the real product.
package oracle.ifs.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.ifs.common.IfsException;

public class FolderPathResolver
{
    private final LibrarySession m_Session;
    private Folder m_Current;

    public FolderPathResolver(LibrarySession session) throws IfsException
    {
        m_Session = session;
        m_Current = session.getRootFolder();
    }

    public void setRootFolder() throws IfsException { m_Current = m_Session.getRootFolder(); }

    /** Makes the user's home folder current (the root where the user has none). */
    public void setHomeFolder() throws IfsException
    {
        PrimaryUserProfile p = m_Session.getPrimaryUserProfile(m_Session.getDirectoryUser());
        Folder home = (p == null) ? null : p.getHomeFolder();
        m_Current = (home == null) ? m_Session.getRootFolder() : home;
    }

    public Folder getCurrentDirectory() { return m_Current; }

    public Folder getTopDirectory() throws IfsException { return m_Session.getRootFolder(); }

    /** The absolute path of the current folder. */
    public String getCurrentPath() throws IfsException { return m_Current.getAllFolderPaths()[0]; }

    /** Makes the folder at the path, absolute or relative to the current folder, current; 30001 or 68003-like 30006 otherwise. */
    public void setRelativePath(String path) throws IfsException
    {
        PublicObject po = findPublicObjectByPath(path);
        if (!(po instanceof Folder))
        {
            throw new IfsException(30006, new Object[] { path });
        }
        m_Current = (Folder) po;
    }

    /** The object at a path, absolute or relative to the current folder; 30001 when there is none. */
    public PublicObject findPublicObjectByPath(String path) throws IfsException
    {
        Folder start = path.startsWith("/") ? m_Session.getRootFolder() : m_Current;
        return start.findPublicObjectByPath(path);
    }

    /** The absolute form of a path relative to the current folder. */
    public String getAbsolutePath(String path) throws IfsException
    {
        if (path.startsWith("/"))
        {
            return path;
        }
        String cur = getCurrentPath();
        return cur.endsWith("/") ? cur + path : cur + "/" + path;
    }

    /** The items whose names match a pattern with the wildcards * and ?. */
    public static PublicObject[] filterItems(PublicObject[] items, String pattern) throws IfsException
    {
        StringBuilder re = new StringBuilder();
        for (char c : pattern.toCharArray())
        {
            re.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        Pattern p = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
        List<PublicObject> out = new ArrayList<PublicObject>();
        for (PublicObject po : items)
        {
            if (po.getName() != null && p.matcher(po.getName()).matches())
            {
                out.add(po);
            }
        }
        return out.toArray(new PublicObject[out.size()]);
    }
}

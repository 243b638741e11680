// Stand-in for the repository service's folder restriction: objects within a folder's tree, down to some levels. Not the real product.
package oracle.ifs.search;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

public class FolderRestrictQualification extends SearchQualification
{
    private String m_SearchClassname;
    private Folder m_StartFolder;
    private int m_MaxLevels;

    /** The class whose objects are restricted; the first class searched where none is set. */
    public void setSearchClassname(String classname) { m_SearchClassname = classname; }

    public void setStartFolder(Folder folder) { m_StartFolder = folder; }

    /** 1: the folder's own items, 2: theirs too, ...; none set: the whole tree. */
    public void setMaxLevels(int levels) { m_MaxLevels = levels; }

    boolean test(SearchEvaluator.Row row) throws IfsException
    {
        LibraryObject obj = row.get(m_SearchClassname);
        return obj != null && within(row).contains(obj.getState());
    }

    /**
     * The records within the start folder's tree, worked out once a search. An item that is not of
     * the restricted class (a family in the folder) stands for the object that it resolves to.
     */
    private Set<LibraryObject.State> within(SearchEvaluator.Row row) throws IfsException
    {
        @SuppressWarnings("unchecked")
        Set<LibraryObject.State> found = (Set<LibraryObject.State>) row.cached(this);
        if (found != null)
        {
            return found;
        }
        found = new HashSet<LibraryObject.State>();
        ClassObject restricted = row.classObject(m_SearchClassname);
        Folder start = (Folder) m_StartFolder.viewIn(row.session());
        List<Folder> level = new ArrayList<Folder>();
        level.add(start);
        Set<LibraryObject.State> seen = new HashSet<LibraryObject.State>();
        seen.add(start.getState());
        for (int depth = 1; !level.isEmpty() && (m_MaxLevels <= 0 || depth <= m_MaxLevels); depth++)
        {
            List<Folder> next = new ArrayList<Folder>();
            for (Folder f : level)
            {
                for (PublicObject item : f.getItems())
                {
                    found.add(item.getState());
                    PublicObject resolved = item.isInstanceOf(restricted) ? null : item.getResolvedPublicObject();
                    if (resolved != null)
                    {
                        found.add(resolved.getState());
                    }
                    if (item instanceof Folder && seen.add(item.getState()))
                    {
                        next.add((Folder) item);
                    }
                }
            }
            level = next;
        }
        row.cache(this, found);
        return found;
    }
}

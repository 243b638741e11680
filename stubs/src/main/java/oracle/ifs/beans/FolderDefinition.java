// Stand-in for the repository service's folder definition. Not the real product.
package oracle.ifs.beans;

public class FolderDefinition extends PublicObjectDefinition
{
    private int m_FolderDepth;

    public FolderDefinition() { this(null); }

    public FolderDefinition(LibrarySession session) { super(session, Folder.class, "FOLDER"); }

    protected FolderDefinition(LibrarySession session, Class<? extends LibraryObject> beanClass, String classname)
    {
        super(session, beanClass, classname);
    }

    /** 1: a free takes the folder with all it holds; 0 or 2: a free refuses a folder that holds items. */
    public void setFolderDepthOption(int depth) { m_FolderDepth = depth; }

    public int getFolderDepthOption() { return m_FolderDepth; }
}

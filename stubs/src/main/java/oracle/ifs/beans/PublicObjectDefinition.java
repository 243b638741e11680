// Stand-in for the repository service's public object definition: folder, freeing and securing options. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class PublicObjectDefinition extends LibraryObjectDefinition
{
    private Folder m_AddToFolder;
    private boolean m_FreeIfLastFolderReference;

    public PublicObjectDefinition() { this(null); }

    public PublicObjectDefinition(LibrarySession session) { super(session, PublicObject.class, "PUBLICOBJECT"); }

    protected PublicObjectDefinition(LibrarySession session, Class<? extends LibraryObject> beanClass, String classname)
    {
        super(session, beanClass, classname);
    }

    public void setAddToFolderOption(Folder folder) { m_AddToFolder = folder; }

    public Folder getAddToFolderOption() { return m_AddToFolder; }

    public void setFreeIfLastFolderReferenceOption(boolean free) { m_FreeIfLastFolderReference = free; }

    public boolean getFreeIfLastFolderReferenceOption() { return m_FreeIfLastFolderReference; }

    public void setSecuringPublicObject(PublicObject po) throws IfsException
    {
        setAttribute("SECURINGPUBLICOBJECT", AttributeValue.newAttributeValue(po));
    }
}

// Stand-in for the repository service's public object: owner, ACL, folders, versions. Not the real product.
package oracle.ifs.beans;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class PublicObject extends LibraryObject
{
    public DirectoryUser getOwner() throws IfsException { return (DirectoryUser) object("OWNER"); }

    public void setOwner(DirectoryUser owner) throws IfsException { put("OWNER", AttributeValue.newAttributeValue(owner)); }

    public AccessControlList getAcl() throws IfsException { return (AccessControlList) object("ACL"); }

    public void setAcl(AccessControlList acl) throws IfsException { put("ACL", AttributeValue.newAttributeValue(acl)); }

    public PublicObject getSecuringPublicObject() throws IfsException { return (PublicObject) object("SECURINGPUBLICOBJECT"); }

    public void setSecuringPublicObject(PublicObject po) throws IfsException { put("SECURINGPUBLICOBJECT", AttributeValue.newAttributeValue(po)); }

    /** The family this object is a version of, or null (also when the family is gone). */
    public Family getFamily() throws IfsException
    {
        Family f = (Family) object("FAMILY");
        return (f == null || f.getState().freed) ? null : f;
    }

    public boolean isVersioned() throws IfsException { return getFamily() != null; }

    /** The primary version series of this object's family, or null. */
    public VersionSeries getVersionSeries() throws IfsException
    {
        Family f = getFamily();
        return (f == null) ? null : f.getPrimaryVersionSeries();
    }

    /** The object that this one stands for: itself, for a plain object. */
    public PublicObject getResolvedPublicObject() throws IfsException { return this; }

    /** The folders that hold this object. */
    public Folder[] getFolderReferences() throws IfsException
    {
        Folder[] out = new Folder[m_State.parents.size()];
        for (int i = 0; i < out.length; i++)
        {
            out[i] = (Folder) view(m_State.parents.get(i));
        }
        return out;
    }

    /** Links a right object to this one by the relationship that the definition describes. */
    public Relationship addRelationship(LibraryObjectDefinition def) throws IfsException { return Relationship.add(this, def); }

    /** The relationships of the class whose right object this is (one per folder that holds it, among them). */
    public Relationship[] getLeftwardRelationships(ClassObject co) throws IfsException { return Relationship.leftward(this, co); }

    public Relationship[] getLeftwardRelationships(String classname) throws IfsException
    {
        return getLeftwardRelationships((ClassObject) m_Session.getClassObjectCollection().getItems(classname));
    }

    /** The relationships of the class whose left object this is (one per item of a folder, among them). */
    public Relationship[] getRightwardRelationships(ClassObject co) throws IfsException { return Relationship.rightward(this, co); }

    /** Marks the object deleted: folders and relationships leave it out until it is undeleted. */
    public void delete() throws IfsException
    {
        checkLive();
        m_State.deleted = true;
    }

    public void undelete() throws IfsException
    {
        checkLive();
        m_State.deleted = false;
    }

    /**
     * A new object of this one's class with its attributes, content and class data (not its family);
     * the definition's attributes (name, ACL ...) apply, and it goes into the definition's folder.
     */
    public PublicObject copy(PublicObjectDefinition def) throws IfsException
    {
        checkLive();
        String name = (def == null || def.getName() == null) ? getName() : def.getName();
        PublicObject copy = (PublicObject) m_Session.view(m_Session.newState(m_State.type, m_State.classname, name));
        State c = copy.getState();
        for (Map.Entry<String, AttributeValue> e : m_State.attributes.entrySet())
        {
            if (!c.attributes.containsKey(e.getKey()) && !e.getKey().equals("FAMILY") && !e.getKey().equals("SECURINGPUBLICOBJECT"))
            {
                c.attributes.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, Object> e : m_State.extra.entrySet())
        {
            if (e.getValue() instanceof AttributeValue)
            {
                c.extra.put(e.getKey(), e.getValue());
            }
        }
        c.content = m_State.content; // content is replaced, never changed in place
        if (def != null)
        {
            for (Map.Entry<String, AttributeValue> e : def.getAttributeMap().entrySet())
            {
                if (!e.getKey().equals("NAME"))
                {
                    copy.put(e.getKey(), e.getValue());
                }
            }
            if (def.getAddToFolderOption() != null)
            {
                def.getAddToFolderOption().addItem(copy);
            }
        }
        return copy;
    }

    /** The absolute path of this object in each folder that holds it. */
    public String[] getAllFolderPaths() throws IfsException
    {
        List<String> paths = new ArrayList<String>();
        paths(m_State, "", paths);
        return paths.toArray(new String[paths.size()]);
    }

    private static void paths(State s, String tail, List<String> out)
    {
        if (s == s.repository.m_Root)
        {
            out.add(tail.length() == 0 ? "/" : tail);
            return;
        }
        for (State parent : s.parents)
        {
            paths(parent, "/" + s.attributes.get("NAME") + tail, out);
        }
    }
}

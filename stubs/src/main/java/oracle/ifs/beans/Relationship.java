// Stand-in for the repository service's relationship: a typed link from a left to a right object. Not the real product.
package oracle.ifs.beans;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class Relationship extends SystemObject
{
    /** Creates the relationship a definition describes, with this object as its left object. */
    static Relationship add(PublicObject left, LibraryObjectDefinition def) throws IfsException
    {
        left.checkLive();
        LibrarySession session = left.getSession();
        Relationship rel = (Relationship) session.view(session.newState(Relationship.class, def.getClassname(), def.getName()));
        def.applyTo(rel);
        rel.put("LEFTOBJECT", AttributeValue.newAttributeValue(left));
        PublicObject right = (PublicObject) rel.object("RIGHTOBJECT");
        list(left.getState(), "RIGHTWARD").add(rel.getState());
        if (right != null)
        {
            list(right.getState(), "LEFTWARD").add(rel.getState());
        }
        return rel;
    }

    /** The relationships of the class (or a subclass) whose left object is the object: its folder items, then the rest. */
    static Relationship[] rightward(PublicObject po, ClassObject co) throws IfsException
    {
        State s = po.getState();
        List<State> rels = new ArrayList<State>();
        Map<State, State> folderRels = folderRelationships(s);
        for (State item : s.items)
        {
            if (!item.deleted)
            {
                rels.add(folderRels.get(item));
            }
        }
        for (State rel : list(s, "RIGHTWARD"))
        {
            State right = right(rel);
            if (right == null || !right.freed && !right.deleted)
            {
                rels.add(rel);
            }
        }
        return filter(po.getSession(), rels, co);
    }

    /** The relationships of the class (or a subclass) whose right object is the object: one per folder holding it, then the rest. */
    static Relationship[] leftward(PublicObject po, ClassObject co) throws IfsException
    {
        State s = po.getState();
        List<State> rels = new ArrayList<State>();
        for (State parent : s.parents)
        {
            rels.add(folderRelationships(parent).get(s));
        }
        for (State rel : list(s, "LEFTWARD"))
        {
            State left = ((LibraryObject) rel.attributes.get("LEFTOBJECT").getObject()).getState();
            if (!left.freed)
            {
                rels.add(rel);
            }
        }
        return filter(po.getSession(), rels, co);
    }

    private static Relationship[] filter(LibrarySession session, List<State> rels, ClassObject co) throws IfsException
    {
        List<Relationship> out = new ArrayList<Relationship>();
        for (State rel : rels)
        {
            Relationship r = (Relationship) session.view(rel);
            if (co == null || r.isInstanceOf(co))
            {
                out.add(r);
            }
        }
        return out.toArray(new Relationship[out.size()]);
    }

    private static State right(State rel)
    {
        AttributeValue av = rel.attributes.get("RIGHTOBJECT");
        return (av == null || av.getObject() == null) ? null : ((LibraryObject) av.getObject()).getState();
    }

    /** The folder relationship records of a folder, one per item, kept for as long as the item stays in it. */
    @SuppressWarnings("unchecked")
    private static synchronized Map<State, State> folderRelationships(State folder)
    {
        Map<State, State> rels = (Map<State, State>) folder.extra.get("FOLDERRELATIONSHIPS");
        if (rels == null)
        {
            rels = new IdentityHashMap<State, State>();
            folder.extra.put("FOLDERRELATIONSHIPS", rels);
        }
        rels.keySet().retainAll(folder.items);
        for (State item : folder.items)
        {
            if (!rels.containsKey(item))
            {
                LibrarySession system = folder.repository.getSystemSession();
                State rel = system.newState(Relationship.class, "FOLDERRELATIONSHIP", null);
                rel.attributes.put("LEFTOBJECT", named("LEFTOBJECT", system.view(folder)));
                rel.attributes.put("RIGHTOBJECT", named("RIGHTOBJECT", system.view(item)));
                rels.put(item, rel);
            }
        }
        return rels;
    }

    private static AttributeValue named(String name, LibraryObject obj)
    {
        AttributeValue av = AttributeValue.newAttributeValue((Object) obj);
        av.setName(name);
        return av;
    }

    @SuppressWarnings("unchecked")
    private static List<State> list(State s, String key)
    {
        List<State> l = (List<State>) s.extra.get(key);
        if (l == null)
        {
            l = new ArrayList<State>();
            s.extra.put(key, l);
        }
        return l;
    }
}

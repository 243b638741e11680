// Stand-in for the repository service's e-mail message: a folder of body parts, its headers as attributes. Not the real product.
package oracle.ifs.protocols.email.beans;

import java.util.Map;

import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.beans.Relationship;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class Message extends Folder
{
    public String getMessageId() throws IfsException
    {
        AttributeValue av = getAttribute("MESSAGEID");
        return av.isNullValue() ? null : av.getString(m_Session);
    }

    /** A copy of the message that holds copies of its items and of its body parts. */
    public PublicObject copy(PublicObjectDefinition def) throws IfsException
    {
        Folder copy = (Folder) super.copy(def);
        copyBodyParts(this, copy);
        return copy;
    }

    /** Links copies of the body parts of one folder (a message, a mail folder) to another. */
    static void copyBodyParts(Folder from, Folder to) throws IfsException
    {
        LibrarySession session = from.getSession();
        ClassObject bodyPart = (ClassObject) session.getClassObjectCollection().getItems("BODYPARTRELATIONSHIP");
        for (Relationship rel : from.getRightwardRelationships(bodyPart))
        {
            BodyPartRelationshipDefinition def = new BodyPartRelationshipDefinition(session);
            for (Map.Entry<String, AttributeValue> e : rel.getState().attributes.entrySet())
            {
                if (!e.getKey().equals("LEFTOBJECT"))
                {
                    def.setAttribute(e.getKey(), e.getValue());
                }
            }
            PublicObject part = rel.getAttribute("RIGHTOBJECT").getPublicObject(session);
            if (part != null)
            {
                def.setAttribute("RIGHTOBJECT", AttributeValue.newAttributeValue(part.copy(null)));
            }
            to.addRelationship(def);
        }
    }
}

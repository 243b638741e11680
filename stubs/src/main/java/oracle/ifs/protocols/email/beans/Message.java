// Stand-in for the repository service's e-mail message: a folder of body parts, its headers as attributes. Not the real product.
package oracle.ifs.protocols.email.beans;

import java.util.Map;

import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.Folder;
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

    /** The copy holds the message's body parts too: the same documents and folders, linked by copies of its relationships. */
    public PublicObject copy(PublicObjectDefinition def) throws IfsException
    {
        Message copy = (Message) super.copy(def);
        for (PublicObject item : getItems())
        {
            copy.addItem(item);
        }
        ClassObject bodyPart = (ClassObject) m_Session.getClassObjectCollection().getItems("BODYPARTRELATIONSHIP");
        for (Relationship rel : getRightwardRelationships(bodyPart))
        {
            BodyPartRelationshipDefinition rdef = new BodyPartRelationshipDefinition(m_Session);
            for (Map.Entry<String, AttributeValue> e : rel.getState().attributes.entrySet())
            {
                if (!e.getKey().equals("LEFTOBJECT"))
                {
                    rdef.setAttribute(e.getKey(), e.getValue());
                }
            }
            copy.addRelationship(rdef);
        }
        return copy;
    }
}

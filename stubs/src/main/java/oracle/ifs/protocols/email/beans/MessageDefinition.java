// Stand-in for the repository service's e-mail message definition. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class MessageDefinition extends FolderDefinition
{
    public MessageDefinition(LibrarySession session) { super(session, Message.class, "MESSAGE"); }

    /** A new message gets a message id of its own. */
    protected void applyTo(LibraryObject obj) throws IfsException
    {
        super.applyTo(obj);
        String id = "<" + obj.getId() + "." + System.currentTimeMillis() + "@" + obj.getSession().getRepository().getName() + ">";
        obj.setAttribute("MESSAGEID", AttributeValue.newAttributeValue(id));
    }
}

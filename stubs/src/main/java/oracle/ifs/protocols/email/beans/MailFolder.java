// Stand-in for the repository service's mail folder: the nested multipart body of a message. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.Folder;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.common.IfsException;

public class MailFolder extends Folder
{
    /** A copy of the mail folder that holds copies of its items and of its body parts. */
    public PublicObject copy(PublicObjectDefinition def) throws IfsException
    {
        Folder copy = (Folder) super.copy(def);
        Message.copyBodyParts(this, copy);
        return copy;
    }
}

// Stand-in for the repository service's e-mail message: a folder of body parts, its headers as attributes. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.Folder;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class Message extends Folder
{
    public String getMessageId() throws IfsException
    {
        AttributeValue av = getAttribute("MESSAGEID");
        return av.isNullValue() ? null : av.getString(m_Session);
    }
}

// Stand-in for the repository service's RFC 822 message: a document holding a whole message, its headers as attributes. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.Document;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class Rfc822Message extends Document
{
    public String getSubject() throws IfsException
    {
        AttributeValue av = getAttribute("SUBJECT");
        return av.isNullValue() ? null : av.getString(m_Session);
    }
}

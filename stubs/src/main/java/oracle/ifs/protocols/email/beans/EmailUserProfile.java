// Stand-in for the repository service's e-mail user profile: a user's address and mail folder. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class EmailUserProfile extends PublicObject
{
    public String getEmailAddress() throws IfsException
    {
        AttributeValue av = getAttribute("EMAILADDRESS");
        return av.isNullValue() ? null : av.getString(m_Session);
    }
}

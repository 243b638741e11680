// Stand-in for the repository service's e-mail user profile definition. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObjectDefinition;

public class EmailUserProfileDefinition extends PublicObjectDefinition
{
    public EmailUserProfileDefinition(LibrarySession session) { super(session, EmailUserProfile.class, "EMAILUSERPROFILE"); }
}

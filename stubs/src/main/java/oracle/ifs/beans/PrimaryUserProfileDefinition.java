// Stand-in for the repository service's primary user profile definition. Not the real product.
package oracle.ifs.beans;

public class PrimaryUserProfileDefinition extends PublicObjectDefinition
{
    public PrimaryUserProfileDefinition(LibrarySession session) { super(session, PrimaryUserProfile.class, "PRIMARYUSERPROFILE"); }
}

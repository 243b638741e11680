// Stand-in for the repository service's family definition. Not the real product.
package oracle.ifs.beans;

public class FamilyDefinition extends PublicObjectDefinition
{
    public FamilyDefinition(LibrarySession session) { super(session, Family.class, "FAMILY"); }
}

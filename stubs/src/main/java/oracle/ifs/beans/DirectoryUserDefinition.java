// Stand-in for the repository service's directory user definition. Not the real product.
package oracle.ifs.beans;

public class DirectoryUserDefinition extends PublicObjectDefinition
{
    public DirectoryUserDefinition(LibrarySession session) { super(session, DirectoryUser.class, "DIRECTORYUSER"); }
}

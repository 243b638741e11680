// Stand-in for the repository service's content quota definition. Not the real product.
package oracle.ifs.beans;

public class ContentQuotaDefinition extends PublicObjectDefinition
{
    public ContentQuotaDefinition(LibrarySession session) { super(session, ContentQuota.class, "CONTENTQUOTA"); }
}

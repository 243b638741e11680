// Stand-in for the repository service's content quota: the storage allocated to a user. Not the real product.
package oracle.ifs.beans;

public class ContentQuota extends PublicObject
{
}

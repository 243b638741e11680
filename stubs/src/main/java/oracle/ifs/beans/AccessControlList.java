// Stand-in for the repository service's access control list. Not the real product.
package oracle.ifs.beans;

public class AccessControlList extends PublicObject
{
}

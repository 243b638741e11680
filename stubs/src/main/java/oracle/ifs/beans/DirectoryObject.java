// Stand-in for the repository service's directory object. Not the real product.
package oracle.ifs.beans;

public class DirectoryObject extends PublicObject
{
}

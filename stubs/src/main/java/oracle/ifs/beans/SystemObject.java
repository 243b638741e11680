// Stand-in for the repository service's system object. Not the real product.
package oracle.ifs.beans;

public class SystemObject extends LibraryObject
{
}

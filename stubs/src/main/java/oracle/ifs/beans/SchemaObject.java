// Stand-in for the repository service's schema object. Not the real product.
package oracle.ifs.beans;

public class SchemaObject extends LibraryObject
{
}

// Stand-in for the repository service's class domain: a named set of classes. Not the real product.
package oracle.ifs.beans;

public class ClassDomain extends SchemaObject
{
}

// Stand-in for the repository service's attribute search specification: a search on objects' attributes. Not the real product.
package oracle.ifs.search;

public class AttributeSearchSpecification extends SearchSpecification
{
}

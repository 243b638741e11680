// Stand-in for the repository service's policy property bundle: policies by operation name. Not the real product.
package oracle.ifs.beans;

public class PolicyPropertyBundle extends PropertyBundle
{
}

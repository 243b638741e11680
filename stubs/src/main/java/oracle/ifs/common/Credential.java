// Stand-in for the repository service's login credential. Not the real product.
package oracle.ifs.common;

public interface Credential
{
    String getName();
}

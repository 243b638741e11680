// Stand-in for the repository service's version series. Not the real product.
package oracle.ifs.beans;

public class VersionSeries extends PublicObject
{
}

// Stand-in for the repository service's family: the versions of one object. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class Family extends PublicObject
{
    public VersionSeries getPrimaryVersionSeries() throws IfsException { return (VersionSeries) object("PRIMARYVERSIONSERIES"); }
}

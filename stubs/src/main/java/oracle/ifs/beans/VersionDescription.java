// Stand-in for the repository service's version description: one version of a version series. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class VersionDescription extends PublicObject
{
    /** The object that is this version. */
    public PublicObject getPublicObject() throws IfsException { return (PublicObject) object("PUBLICOBJECT"); }
}

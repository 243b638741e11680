// Stand-in for the repository service's family: the versions of one object. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class Family extends PublicObject
{
    public VersionSeries getPrimaryVersionSeries() throws IfsException { return (VersionSeries) object("PRIMARYVERSIONSERIES"); }

    /** A family is the family of its own versions. */
    public Family getFamily() throws IfsException { return this; }

    /** The public object of the latest version. */
    public PublicObject getResolvedPublicObject() throws IfsException
    {
        VersionSeries vs = getPrimaryVersionSeries();
        return (vs == null) ? this : vs.getResolvedPublicObject();
    }

    /** Freeing a family takes its version series with it. */
    public void free(LibraryObjectDefinition def) throws IfsException
    {
        VersionSeries vs = getPrimaryVersionSeries();
        super.free(def);
        if (vs != null)
        {
            vs.free(def);
        }
    }
}

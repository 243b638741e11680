// Stand-in for the repository service's version series definition: a series in a new family. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class VersionSeriesDefinition extends PublicObjectDefinition
{
    private FamilyDefinition m_FamilyDefinition;

    public VersionSeriesDefinition(LibrarySession session) { super(session, VersionSeries.class, "VERSIONSERIES"); }

    public void setFamilyDefinition(FamilyDefinition fd) { m_FamilyDefinition = fd; }

    /** Creates the family of the new series; the series is its primary one and takes its name. */
    protected void applyTo(LibraryObject obj) throws IfsException
    {
        super.applyTo(obj);
        Family family = (Family) m_Session.createPublicObject(m_FamilyDefinition);
        family.put("PRIMARYVERSIONSERIES", AttributeValue.newAttributeValue((PublicObject) obj));
        obj.put("NAME", AttributeValue.newAttributeValue(family.getName()));
        obj.put("FAMILY", AttributeValue.newAttributeValue(family));
    }
}

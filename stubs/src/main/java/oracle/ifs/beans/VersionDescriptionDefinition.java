// Stand-in for the repository service's version description definition: the object that becomes the next version of a series. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class VersionDescriptionDefinition extends PublicObjectDefinition
{
    private VersionSeriesDefinition m_VersionSeriesDefinition;
    private VersionSeries m_VersionSeries;
    private PublicObject m_PublicObject;
    private boolean m_NewVersionBasedOn;
    private boolean m_OwnerBasedOnPublicObject;

    public VersionDescriptionDefinition(LibrarySession session) { super(session, VersionDescription.class, "VERSIONDESCRIPTION"); }

    /** A new series (in a new family) for the first version. */
    public void setVersionSeriesDefinition(VersionSeriesDefinition vsd) { m_VersionSeriesDefinition = vsd; }

    void setVersionSeries(VersionSeries vs) { m_VersionSeries = vs; }

    public void setPublicObject(PublicObject po) { m_PublicObject = po; }

    /** Without a pending object, the new version is a copy of the latest one. */
    public void setNewVersionBasedOn(boolean basedOn) { m_NewVersionBasedOn = basedOn; }

    boolean getNewVersionBasedOn() { return m_NewVersionBasedOn; }

    /** The family, series and version take the owner of the public object. */
    public void setOwnerBasedOnPublicObjectOption(boolean option) { m_OwnerBasedOnPublicObject = option; }

    /** Appends the version to its series and makes the public object a member of the family. */
    protected void applyTo(LibraryObject obj) throws IfsException
    {
        super.applyTo(obj);
        VersionSeries vs = (m_VersionSeries != null) ? (VersionSeries) m_VersionSeries.viewIn(m_Session)
                : (VersionSeries) m_Session.createPublicObject(m_VersionSeriesDefinition);
        PublicObject po = (PublicObject) m_PublicObject.viewIn(m_Session);
        Family family = vs.getFamily();
        obj.put("NAME", AttributeValue.newAttributeValue(po.getName()));
        obj.put("PUBLICOBJECT", AttributeValue.newAttributeValue(po));
        obj.put("VERSIONSERIES", AttributeValue.newAttributeValue(vs));
        obj.put("FAMILY", AttributeValue.newAttributeValue(family));
        obj.put("VERSIONNUMBER", AttributeValue.newAttributeValue(vs.getVersionDescriptions().length + 1));
        vs.versions().add(obj.getState());
        po.put("FAMILY", AttributeValue.newAttributeValue(family));
        if (m_OwnerBasedOnPublicObject)
        {
            for (PublicObject o : new PublicObject[] { family, vs, (PublicObject) obj })
            {
                o.put("OWNER", AttributeValue.newAttributeValue(po.getOwner()));
            }
        }
    }
}

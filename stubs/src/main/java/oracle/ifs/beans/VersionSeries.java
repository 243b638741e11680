// Stand-in for the repository service's version series: the versions in order, and a reservation by one user. Not the real product.
package oracle.ifs.beans;

import java.util.ArrayList;
import java.util.List;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class VersionSeries extends PublicObject
{
    /** The records of the version descriptions, oldest first. */
    @SuppressWarnings("unchecked")
    List<State> versions()
    {
        List<State> l = (List<State>) m_State.extra.get("VERSIONS");
        if (l == null)
        {
            l = new ArrayList<State>();
            m_State.extra.put("VERSIONS", l);
        }
        return l;
    }

    public VersionDescription[] getVersionDescriptions() throws IfsException
    {
        List<VersionDescription> out = new ArrayList<VersionDescription>();
        for (State s : versions())
        {
            if (!s.freed)
            {
                out.add((VersionDescription) view(s));
            }
        }
        return out.toArray(new VersionDescription[out.size()]);
    }

    /** The latest version, or null. */
    private VersionDescription lastVersion() throws IfsException
    {
        VersionDescription[] vds = getVersionDescriptions();
        return (vds.length == 0) ? null : vds[vds.length - 1];
    }

    /** The public object of the latest version. */
    public PublicObject getResolvedPublicObject() throws IfsException
    {
        VersionDescription vd = lastVersion();
        return (vd == null) ? this : vd.getPublicObject();
    }

    /** Freeing a series takes each version with it: its description and its object. */
    public void free(LibraryObjectDefinition def) throws IfsException
    {
        for (VersionDescription vd : getVersionDescriptions())
        {
            PublicObject po = vd.getPublicObject();
            vd.free(def);
            po.free(def);
        }
        super.free(def);
    }

    public DirectoryUser getReservor() throws IfsException { return (DirectoryUser) object("RESERVOR"); }

    public boolean isReserved() throws IfsException { return getReservor() != null; }

    /** Reserves the series for the session's user; pending is the object to become the next version (or null). */
    public void reserveNext(PublicObject pending, String comment) throws IfsException
    {
        checkLive();
        put("RESERVOR", AttributeValue.newAttributeValue(m_Session.getDirectoryUser()));
        put("RESERVATIONCOMMENT", AttributeValue.newAttributeValue(comment));
        setPendingPublicObject(pending);
    }

    /** Ends the reservation; the pending object is no longer pending. */
    public void unReserve() throws IfsException
    {
        checkLive();
        put("RESERVOR", AttributeValue.newAttributeValue((DirectoryObject) null));
        put("RESERVATIONCOMMENT", AttributeValue.newAttributeValue((String) null));
        setPendingPublicObject(null);
    }

    public PublicObject getPendingPublicObject() throws IfsException { return (PublicObject) object("PENDINGPUBLICOBJECT"); }

    public void setPendingPublicObject(PublicObject po) throws IfsException
    {
        checkLive();
        put("PENDINGPUBLICOBJECT", AttributeValue.newAttributeValue(po));
    }

    /**
     * Adds a version: the pending object, else (where the definition asks so) a copy of the latest
     * version's object; then ends the reservation.
     */
    public VersionDescription newVersion(VersionDescriptionDefinition vdd) throws IfsException
    {
        checkLive();
        PublicObject po = getPendingPublicObject();
        if (po == null && vdd.getNewVersionBasedOn())
        {
            po = getResolvedPublicObject().copy(null);
        }
        if (po == null)
        {
            throw new IfsException(30020, new Object[] { getName() });
        }
        vdd.setPublicObject(po);
        vdd.setVersionSeries(this);
        VersionDescription vd = (VersionDescription) m_Session.createPublicObject(vdd);
        unReserve();
        return vd;
    }
}

// Stand-in for the repository service's public object utilities: folder paths, and documents put into folders with versioning. Not the real product.
package oracle.ifs.utils.common;

import java.io.InputStream;
import java.util.StringTokenizer;

import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.beans.VersionDescriptionDefinition;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class PublicObjectUtilities
{
    private final LibrarySession m_Session;

    public PublicObjectUtilities(LibrarySession session) { m_Session = session; }

    /** The folder at an absolute path, with the folders that are missing along it created with the ACL; a non-folder on the way is refused (30006). */
    public Folder createFolderPath(String path, AccessControlList acl) throws IfsException
    {
        Folder folder = m_Session.getRootFolder();
        StringTokenizer st = new StringTokenizer(path, m_Session.getFolderPathDelimiter());
        while (st.hasMoreTokens())
        {
            String name = st.nextToken();
            if (folder.checkExistenceOfPublicObjectByPath(name))
            {
                PublicObject po = folder.findPublicObjectByPath(name);
                if (!(po instanceof Folder))
                {
                    throw new IfsException(30006, new Object[] { path });
                }
                folder = (Folder) po;
                continue;
            }
            FolderDefinition def = new FolderDefinition(m_Session);
            def.setName(name);
            def.setAddToFolderOption(folder);
            if (acl != null)
            {
                def.setAttribute("ACL", AttributeValue.newAttributeValue(acl));
            }
            folder = (Folder) m_Session.createPublicObject(def);
        }
        return folder;
    }

    /**
     * A new document of the stream's bytes, with the format of its name's extension ("bin" where none
     * is known), put into the folder: beside nothing, or in place of what stands under the name there
     * (updateFolderedPublicObjectWithVersioning). The file system always passes false as the last
     * argument, and the stand-in gives it no meaning.
     */
    public PublicObject putAsDocumentWithVersioning(Folder folder, InputStream content, String name,
            AccessControlList acl, boolean option) throws IfsException
    {
        DocumentDefinition def = new DocumentDefinition(m_Session);
        def.setName(name);
        def.setContentStream(content);
        int dot = name.lastIndexOf('.');
        Format format = (dot > 0) ? (Format) m_Session.getFormatExtensionCollection().getItems(name.substring(dot + 1)) : null;
        def.setFormat((format != null) ? format : (Format) m_Session.getFormatExtensionCollection().getItems("bin"));
        if (acl != null)
        {
            def.setAttribute("ACL", AttributeValue.newAttributeValue(acl));
        }
        Document doc = (Document) m_Session.createPublicObject(def);
        if (folder.checkExistenceOfPublicObjectByPath(name))
        {
            return updateFolderedPublicObjectWithVersioning(folder, folder.findPublicObjectByPath(name), doc);
        }
        folder.addItem(doc);
        return doc;
    }

    /**
     * Puts po in the place of existPO in the folder. Where existPO is a family, po becomes its next
     * version (checked out and in again where the series isn't checked out; only made pending where it
     * is); any other existPO is taken out of the folder (freed where no other folder holds it) and po
     * put in. Returns po.
     */
    public PublicObject updateFolderedPublicObjectWithVersioning(Folder folder, PublicObject existPO, PublicObject po)
            throws IfsException
    {
        if (existPO instanceof Family)
        {
            VersionSeries vs = ((Family) existPO).getPrimaryVersionSeries();
            po.setSecuringPublicObject(existPO);
            if (vs.isReserved())
            {
                vs.setPendingPublicObject(po);
                return po;
            }
            String user = m_Session.getDirectoryUser().getDistinguishedName();
            vs.reserveNext(po, "reserved by " + user);
            VersionDescriptionDefinition vdd = new VersionDescriptionDefinition(m_Session);
            vdd.setAttribute("REVISIONCOMMENT", AttributeValue.newAttributeValue("checked in by " + user));
            vdd.setSecuringPublicObject(existPO);
            vs.newVersion(vdd);
            return po;
        }
        PublicObjectDefinition def = new PublicObjectDefinition(m_Session);
        def.setFreeIfLastFolderReferenceOption(true);
        folder.removeItem(existPO, def);
        folder.addItem(po);
        return po;
    }
}

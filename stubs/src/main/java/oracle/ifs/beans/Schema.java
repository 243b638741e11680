// Stand-in for the repository service's installed schema and data: classes, folders, formats, value defaults. Not the real product.
package oracle.ifs.beans;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

final class Schema
{
    /** Class name, superclass, attributes as NAME:datatype (the codes of AttributeValue). */
    private static final String[][] CLASSES = {
        { "LIBRARYOBJECT", null, "ID:4 NAME:6 CREATEDATE:1 LASTMODIFYDATE:1 DESCRIPTION:6" },
        { "SCHEMAOBJECT", "LIBRARYOBJECT", "" },
        { "SYSTEMOBJECT", "LIBRARYOBJECT", "" },
        { "PUBLICOBJECT", "LIBRARYOBJECT", "OWNER:7 CREATOR:7 LASTMODIFIER:7 ACL:11 SECURINGPUBLICOBJECT:11 FAMILY:11" },
        { "CLASSOBJECT", "SCHEMAOBJECT", "" },
        { "ATTRIBUTE", "SCHEMAOBJECT", "DATATYPE:3" },
        { "VALUEDEFAULT", "SCHEMAOBJECT", "VALUEDEFAULTPROPERTYBUNDLE:11" },
        { "CLASSDOMAIN", "SCHEMAOBJECT", "" },
        { "FORMAT", "SYSTEMOBJECT", "MIMETYPE:6 EXTENSION:6" },
        { "POLICY", "SYSTEMOBJECT", "OPERATION:6" },
        { "FOLDER", "PUBLICOBJECT", "" },
        { "DOCUMENT", "PUBLICOBJECT", "CONTENTSIZE:4 FORMAT:10 CHARACTERSET:6 LANGUAGE:6" },
        { "ACCESSCONTROLLIST", "PUBLICOBJECT", "" },
        { "DIRECTORYOBJECT", "PUBLICOBJECT", "" },
        { "DIRECTORYUSER", "DIRECTORYOBJECT", "DISTINGUISHEDNAME:6 CREDENTIALMANAGER:6 ADMINENABLED:2 SYSTEMADMINENABLED:2" },
        { "USERPROFILE", "PUBLICOBJECT", "DIRECTORYUSER:7" },
        { "PRIMARYUSERPROFILE", "USERPROFILE", "HOMEFOLDER:11 CONTENTQUOTA:11" },
        { "PROPERTYBUNDLE", "PUBLICOBJECT", "" },
        { "VALUEDEFAULTPROPERTYBUNDLE", "PROPERTYBUNDLE", "" },
        { "POLICYPROPERTYBUNDLE", "PROPERTYBUNDLE", "" },
        { "CONTENTQUOTA", "PUBLICOBJECT", "ASSOCIATEDPUBLICOBJECT:11 ALLOCATEDSTORAGE:4 ENABLED:2" },
        { "FAMILY", "PUBLICOBJECT", "PRIMARYVERSIONSERIES:11" },
        { "VERSIONSERIES", "PUBLICOBJECT", "RESERVOR:7 PENDINGPUBLICOBJECT:11 RESERVATIONCOMMENT:6" },
        { "VERSIONDESCRIPTION", "PUBLICOBJECT", "PUBLICOBJECT:11 VERSIONSERIES:11 VERSIONNUMBER:3 REVISIONCOMMENT:6" },
        { "RELATIONSHIP", "SYSTEMOBJECT", "LEFTOBJECT:11 RIGHTOBJECT:11 RELATIONSHIPLOCK:2" },
        { "FOLDERRELATIONSHIP", "RELATIONSHIP", "" },
        { "BODYPARTRELATIONSHIP", "RELATIONSHIP", "MIMEHEADER:16 MIMECONTENTTYPE:6 MIMECONTENTTYPEPARAMETERS:11 MIMECONTENTTRANSFERENCODING:6 MIMECONTENTDISPOSITION:6 MIMECONTENTDISPOSITIONPARAMETERS:11" },
        { "MESSAGE", "FOLDER", "MESSAGEID:6 SUBJECT:6 FROMADDRESS:16 SENDER:6 TOADDRESS:16 CCADDRESS:16 BCCADDRESS:16 REPLYTO:16 INREPLYTO:6 CONTENTTYPE:6 CONTENTTYPEPARAMETERS:11 CONTENTTRANSFERENCODING:6 RFC822HEADER:16 RFC822SIZE:3 MESSAGEUID:3 ANSWERED:2 MESSAGELOCK:2" },
        { "MAILFOLDER", "FOLDER", "MESSAGEOBJECT:11" },
        { "MAILDOCUMENT", "DOCUMENT", "MESSAGEOBJECT:11" },
        { "RFC822MESSAGE", "DOCUMENT", "MESSAGEID:6 SUBJECT:6 FROMADDRESS:16 TOADDRESS:16 CCADDRESS:16 BCCADDRESS:16" },
        { "EMAILUSERPROFILE", "USERPROFILE", "EMAILADDRESS:6 MAILDIRECTORYLOCATION:11" },
    };

    private Schema() { }

    /** Creates the class objects. */
    static void define(LibrarySession system)
    {
        for (String[] c : CLASSES)
        {
            defineClass(system, c[0], c[1], c[2]);
        }
    }

    /** Declares a class with its superclass and attributes. */
    static ClassObject defineClass(LibrarySession system, String name, String superclass, String attributes)
    {
        Repository repo = system.getRepository();
        ClassObject co = (ClassObject) system.view(system.newState(ClassObject.class, "CLASSOBJECT", name));
        if (superclass != null)
        {
            co.getState().extra.put("SUPERCLASS", ((ClassObject) repo.m_ClassObjects.get(superclass)).getState());
        }
        for (String a : attributes.trim().split(" +"))
        {
            if (a.length() > 0)
            {
                co.declare(a.substring(0, a.indexOf(':')), Integer.parseInt(a.substring(a.indexOf(':') + 1)));
            }
        }
        repo.m_ClassObjects.put(name, co);
        return co;
    }

    /** The installed folders, formats and value defaults. */
    static void populate(LibrarySession system) throws IfsException
    {
        Repository repo = system.getRepository();
        for (String path : repo.list("folders"))
        {
            repo.folderPath(path);
        }
        for (String f : repo.list("formats"))
        {
            String[] p = f.split("=");
            if (p.length == 2)
            {
                Format fmt = (Format) system.view(system.newState(Format.class, "FORMAT", p[1]));
                fmt.put("MIMETYPE", AttributeValue.newAttributeValue(p[1]));
                fmt.put("EXTENSION", AttributeValue.newAttributeValue(p[0]));
                repo.m_Formats.put(p[0], fmt);
            }
        }
        security(system);
        for (String vd : repo.list("valueDefaults"))
        {
            String[] p = vd.split("=");
            if (p.length == 2)
            {
                valueDefault(system, p[0], load(p[1]));
            }
        }
    }

    /** The installed ACLs, default-ACL bundles (class name -> ACL), policies and class domains. */
    private static void security(LibrarySession system) throws IfsException
    {
        Repository repo = system.getRepository();
        for (String name : repo.list("acls"))
        {
            repo.m_Installed.put(name, system.view(system.newState(AccessControlList.class, "ACCESSCONTROLLIST", name)));
        }
        for (String b : repo.list("aclBundles"))
        {
            String[] p = b.split("=");
            if (p.length == 2)
            {
                PropertyBundleDefinition def = new PropertyBundleDefinition(system);
                def.setName(p[0]);
                PropertyBundle pb = (PropertyBundle) system.createPublicObject(def);
                for (String entry : p[1].split(";"))
                {
                    String[] e = entry.split(":");
                    pb.putPropertyValue(e[0], AttributeValue.newAttributeValue((PublicObject) repo.m_Installed.get(e[1])));
                }
                repo.m_Installed.put(p[0], pb);
            }
        }
        for (String pol : repo.list("policies"))
        {
            String[] p = pol.split("=");
            if (p.length == 2)
            {
                Policy policy = (Policy) system.view(system.newState(Policy.class, "POLICY", p[0]));
                policy.put("OPERATION", AttributeValue.newAttributeValue(p[1]));
                repo.m_Policies.put(p[0], policy);
            }
        }
        for (String name : repo.list("classDomains"))
        {
            repo.m_ClassDomains.put(name, system.view(system.newState(ClassDomain.class, "CLASSDOMAIN", name)));
        }
    }

    /** A value default whose value is a property bundle of the given properties. */
    static ValueDefault valueDefault(LibrarySession system, String name, Properties props) throws IfsException
    {
        PropertyBundle pb = (PropertyBundle) system.createPublicObject(new PropertyBundleDefinition(system));
        pb.put("NAME", AttributeValue.newAttributeValue(name));
        for (String key : props.stringPropertyNames())
        {
            pb.putPropertyValue(key, AttributeValue.newAttributeValue(props.getProperty(key)));
        }
        ValueDefaultPropertyBundle vdpb = (ValueDefaultPropertyBundle) system.view(
                system.newState(ValueDefaultPropertyBundle.class, "VALUEDEFAULTPROPERTYBUNDLE", name));
        vdpb.putPropertyValue("VALUE", AttributeValue.newAttributeValue(pb));
        ValueDefault vd = (ValueDefault) system.view(system.newState(ValueDefault.class, "VALUEDEFAULT", name));
        vd.put("VALUEDEFAULTPROPERTYBUNDLE", AttributeValue.newAttributeValue(vdpb));
        system.getRepository().m_ValueDefaults.put(name, vd);
        return vd;
    }

    /** A properties resource on the class path. */
    static Properties load(String resource) throws IfsException
    {
        Properties p = new Properties();
        InputStream in = Schema.class.getClassLoader().getResourceAsStream(resource);
        if (in == null)
        {
            throw new IfsException(10700, new Object[] { resource });
        }
        try
        {
            p.load(in);
            in.close();
        }
        catch (IOException e)
        {
            throw new IfsException(10700, new Object[] { resource }, e);
        }
        return p;
    }
}

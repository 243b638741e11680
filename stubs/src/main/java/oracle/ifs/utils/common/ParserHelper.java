// Stand-in for the repository service's parser helper: a stream parsed into a folder by the parser of its name's extension. Not the real product.
package oracle.ifs.utils.common;

import java.io.InputStream;
import java.util.Hashtable;

import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.beans.parsers.Parser;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class ParserHelper
{
    private final LibrarySession m_Session;

    public ParserHelper(LibrarySession session) { m_Session = session; }

    /**
     * Parses the stream, named name, into the folder at folderPath with the parser that the value
     * default ParserLookupByFileExtension names for the name's extension (else for "*"); an object of
     * that name already there is the one the parser updates. Where no parser is named, the stream
     * becomes a plain document there (PublicObjectUtilities). The ACL, where given, secures the result.
     */
    public LibraryObject parseStream(InputStream in, String name, String folderPath, ParserCallback callback,
            AccessControlList acl, String language, String characterSet) throws IfsException
    {
        FolderPathResolver resolver = new FolderPathResolver(m_Session);
        PublicObject at = resolver.findPublicObjectByPath(folderPath);
        if (!(at instanceof Folder))
        {
            throw new IfsException(30006, new Object[] { folderPath });
        }
        Folder folder = (Folder) at;
        Parser parser = parser(name);
        LibraryObject root;
        if (parser == null)
        {
            root = new PublicObjectUtilities(m_Session).putAsDocumentWithVersioning(folder, in, name, acl, false);
        }
        else
        {
            Hashtable<String, Object> options = new Hashtable<String, Object>();
            options.put("Current_Path", folderPath);
            options.put("Current_Name", name);
            if (folder.checkExistenceOfPublicObjectByPath(name))
            {
                options.put("UpdateObject", folder.findPublicObjectByPath(name));
            }
            if (language != null)
            {
                options.put("Language", language);
            }
            if (characterSet != null)
            {
                options.put("CharacterSet", characterSet);
            }
            root = parser.parse(in, callback, options);
        }
        if (acl != null && root instanceof PublicObject)
        {
            ((PublicObject) root).setAcl(acl);
        }
        return root;
    }

    /** A new parser of the class named for the name's extension, or null. */
    private Parser parser(String name) throws IfsException
    {
        int dot = name.lastIndexOf('.');
        ValueDefault vd = (ValueDefault) m_Session.getValueDefaultCollection().getItems("ParserLookupByFileExtension");
        if (dot <= 0 || vd == null)
        {
            return null;
        }
        PropertyBundle pb = (PropertyBundle) vd.getPropertyValue().getPublicObject(m_Session);
        AttributeValue av = pb.getPropertyValue(name.substring(dot + 1));
        av = (av != null) ? av : pb.getPropertyValue("*");
        if (av == null || av.isNullValue())
        {
            return null;
        }
        String classname = av.getString(m_Session);
        try
        {
            return (Parser) Class.forName(classname).getConstructor(LibrarySession.class).newInstance(m_Session);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IfsException(21002, new Object[] { classname }, e);
        }
    }
}

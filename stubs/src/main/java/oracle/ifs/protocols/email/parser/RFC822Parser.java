// Stand-in for the repository service's RFC 822 parser: a MIME message stream into an Rfc822Message. Not the real product.
package oracle.ifs.protocols.email.parser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import oracle.ifs.beans.Document;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.parsers.Parser;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.email.beans.Rfc822Message;
import oracle.ifs.protocols.email.beans.Rfc822MessageDefinition;

/**
 * parse first buffers the whole stream in memory, lets JavaMail read the six headers listed in
 * HEADERS, and then either overwrites the content of an existing document or fills a definition
 * and creates a new Rfc822Message. I/O and MessagingException failures in read, headers and the
 * JavaMail parse are all wrapped in IfsException 10500 with "message/rfc822" as its argument.
 */
public class RFC822Parser implements Parser
{
    /** Attribute name and the header it is read from. */
    private static final String[][] HEADERS = {
        { "SUBJECT", "Subject" }, { "MESSAGEID", "Message-ID" }, { "FROMADDRESS", "From" },
        { "TOADDRESS", "To" }, { "CCADDRESS", "Cc" }, { "BCCADDRESS", "Bcc" },
    };

    private final LibrarySession m_Session;

    public RFC822Parser(LibrarySession session)
    {
        m_Session = session;
    }

    /**
     * Reads the message (JavaMail parses it) into an Rfc822Message holding its bytes, its headers as attributes.
     * With the options "Current_Path" and "Current_Name" it is created there; an "UpdateObject" document takes
     * the new content instead. Without them it stands in no folder, named after its subject and id.
     */
    public LibraryObject parse(InputStream in, ParserCallback callback, Hashtable options) throws IfsException
    {
        byte[] bytes = read(in);
        MimeMessage mime;
        try
        {
            mime = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(bytes));
        }
        catch (MessagingException e)
        {
            throw new IfsException(10500, new Object[] { "message/rfc822" }, e);
        }
        Map<String, String> headers = headers(mime);
        Object update = (options == null) ? null : options.get("UpdateObject");
        if (update instanceof Document)
        {
            Document doc = (Document) update;
            doc.setContent(bytes);
            if (doc instanceof Rfc822Message)
            {
                for (Map.Entry<String, String> e : headers.entrySet())
                {
                    doc.setAttribute(e.getKey(), (e.getValue() == null) ? null : AttributeValue.newAttributeValue(e.getValue()));
                }
            }
            return doc;
        }
        Rfc822MessageDefinition def = new Rfc822MessageDefinition(m_Session);
        def.setContent(bytes);
        def.setFormat((Format) m_Session.getFormatExtensionCollection().getItems("eml"));
        for (Map.Entry<String, String> e : headers.entrySet())
        {
            if (e.getValue() != null)
            {
                def.setAttribute(e.getKey(), AttributeValue.newAttributeValue(e.getValue()));
            }
        }
        String name = (options == null) ? null : (String) options.get("Current_Name");
        if (name != null)
        {
            def.setName(name);
            def.setAddToFolderOption((Folder) new FolderPathResolver(m_Session).findPublicObjectByPath((String) options.get("Current_Path")));
        }
        Rfc822Message msg = (Rfc822Message) m_Session.createPublicObject(def);
        if (name == null)
        {
            String subject = msg.getSubject();
            msg.setName(new Filename(((subject != null) ? subject + "_" : "") + msg.getStringIdentifier() + ".eml", m_Session).toString());
        }
        return msg;
    }

    /** The header values (null where missing) by attribute name. */
    private static Map<String, String> headers(MimeMessage mime) throws IfsException
    {
        Map<String, String> out = new LinkedHashMap<String, String>();
        try
        {
            for (String[] h : HEADERS)
            {
                out.put(h[0], h[1].equals("Subject") ? mime.getSubject() : mime.getHeader(h[1], ", "));
            }
        }
        catch (MessagingException e)
        {
            throw new IfsException(10500, new Object[] { "message/rfc822" }, e);
        }
        return out;
    }

    private static byte[] read(InputStream in) throws IfsException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
            {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
        catch (IOException e)
        {
            throw new IfsException(10500, new Object[] { "message/rfc822" }, e);
        }
    }
}

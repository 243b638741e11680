/*
 * Tests the mail message builder and the sample mail program by reading each stored message back
 * from the repository as a JavaMail MimeMessage and checking its headers and bodies. read rebuilds
 * raw message text from the stored header lines, and body walks body-part relationships
 * recursively to write MIME boundaries around each part. part then descends a path of part indexes
 * in the parsed result and returns "type|content" for one comparison. The first test counts outbox
 * items before and after running the sample program, so it needs exactly seven new messages
 * appended in sending order after any existing ones. The other tests start from a fresh session
 * whose outbox is empty.
 */
package oracle.ifs.adk.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Relationship;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.email.beans.Message;

/** M1 IfsMessage and M2 IfsMailTest: the messages sent are read back from /ifs/outbox. */
public class IfsMessageTest
{
    /** A message as the repository holds it (header lines, then its body or its body parts), read by JavaMail. */
    static MimeMessage read(Message msg) throws Exception
    {
        // The lines are joined with no separator, so the parse works only if each stored header
        // line carries its own line ending. The extra "\r\n" is the blank line that ends the
        // header block before the body.
        String[] header = msg.getAttribute("RFC822HEADER").getStringArray(msg.getSession());
        String text = String.join("", header) + "\r\n" + body(msg, header);
        // The JavaMail session has empty properties because it is used only to parse the text,
        // encoded as UTF-8.
        return new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Rebuilds the body text of a message or body part stored as a folder. With no boundary in the
     * header lines, the folder's first item is the single body document. Otherwise each body-part
     * relationship is written as a delimiter, the part's own header lines, a blank line and its
     * content. Parts that are folders recurse with their own headers, which is how a nested
     * multipart inside a multipart/mixed message is rebuilt.
     */
    private static String body(Folder f, String[] header) throws Exception
    {
        String boundary = null;
        for (String line : header)
        {
            if (line.startsWith("Content-Type:"))
            {
                // substring(13) drops the 13 characters of "Content-Type:". For example,
                // "Content-Type: multipart/mixed; boundary=xyz" yields "xyz". The loop does not
                // stop, so a later Content-Type line overrides an earlier one.
                boundary = new ContentType(line.substring(13).trim()).getParameter("boundary");
            }
        }
        if (boundary == null)
        {
            // Only the first item is read; a non-multipart body is expected to be one document.
            return text((Document) f.getItems()[0]);
        }
        LibrarySession s = f.getSession();
        StringBuilder out = new StringBuilder();
        // Parts are written in the order of these relationships, and the index-based checks
        // through part depend on that order.
        for (Relationship r : f.getRightwardRelationships((ClassObject) s.getClassObjectCollection().getItems("BODYPARTRELATIONSHIP")))
        {
            String[] partHeader = r.getAttribute("MIMEHEADER").getStringArray(s);
            PublicObject part = r.getAttribute("RIGHTOBJECT").getPublicObject(s);
            // Each part is "--boundary", CRLF, header lines, blank line, content, CRLF. The CRLF
            // before the next delimiter belongs to the delimiter, as MIME requires.
            out.append("--").append(boundary).append("\r\n").append(String.join("", partHeader)).append("\r\n")
                .append(part instanceof Folder ? body((Folder) part, partHeader) : text((Document) part)).append("\r\n");
        }
        // The closing delimiter adds "--" after the boundary; without it JavaMail would not see
        // the end of the multipart.
        return out.append("--").append(boundary).append("--\r\n").toString();
    }

    private static String text(Document doc) throws IfsException
    {
        // The content is always decoded as UTF-8. The Latin-1 check at the end of
        // bodiesAttachmentsAndCreateMessage therefore expects the stored bytes to be UTF-8 even
        // when the body was supplied as Latin-1.
        return new String(doc.getContentBytes(), StandardCharsets.UTF_8);
    }

    private static Folder outbox(LibrarySession session) throws IfsException
    {
        // The path has no leading slash and is resolved from the root folder.
        return (Folder) session.getRootFolder().findPublicObjectByPath("ifs/outbox");
    }

    /** The sample subjects all start with the same prefix. */
    private static void assertSubject(String expected, MimeMessage m) throws Exception
    {
        // The actual subject is the failure message, so a mismatch shows it. Only the part after
        // the shared prefix is compared.
        assertTrue(m.getSubject(), m.getSubject().endsWith(" Email API: " + expected));
    }

    /**
     * Each index selects a body part of the current multipart and moves into its content. For
     * example, part(m, 0, 1) takes part 0 (a nested multipart) and then that part's second part.
     * An empty path leaves p null and ends in a NullPointerException, so callers always pass at
     * least one index.
     */
    private static String part(MimeMessage m, int... path) throws Exception
    {
        Object content = m.getContent();
        BodyPart p = null;
        for (int i : path)
        {
            p = ((Multipart) content).getBodyPart(i);
            content = p.getContent();
        }
        return p.getContentType() + "|" + content;
    }

    @Test
    public void mailTestProgramSendsItsSampleMessages() throws Exception
    {
        LibrarySession session = new LibraryService().connect(new CleartextCredential("tuser51", "<password>"), null);
        // Counting first lets the test pass even when earlier runs left messages in the outbox.
        int before = outbox(session).getItems().length;
        IfsMailTest.main(new String[0]);
        PublicObject[] items = outbox(session).getItems();
        // The sample program must add exactly seven messages. The indexes before + i assume
        // getItems lists them after the older items, in sending order.
        assertEquals(before + 7, items.length);
        MimeMessage[] m = new MimeMessage[7];
        for (int i = 0; i < 7; i++)
        {
            m[i] = read((Message) items[before + i]);
            // The first six messages carry the sample's explicit From address. The seventh falls
            // back to the connected user's address.
            assertEquals(i < 6 ? "tuser99@mail.example" : "tuser51@mail.example", m[i].getHeader("From", ","));
        }
        assertSubject("Mail w/o body", m[0]);
        assertEquals("tuser51@mail.example", m[0].getHeader("To", ","));
        // A message built without a body parses to empty string content, not null.
        assertEquals("", m[0].getContent());
        for (int i = 1; i <= 2; i++)
        {
            assertSubject("Mail with html body and multiple recipients", m[i]);
            assertEquals("guest@mail.example, tuser51@mail.example", m[i].getHeader("Cc", ","));
            assertEquals("text/html", m[i].getContentType());
            assertEquals("<HTML><BODY>Hello there! This is a simple html body.</BODY></HTML>", m[i].getContent());
        }
        // Messages 1 and 2 have the same headers and body, yet they must be stored under distinct
        // names.
        assertNotEquals(items[before + 1].getName(), items[before + 2].getName());

        assertTrue(m[3].getContentType().startsWith("multipart/alternative"));
        assertEquals("guest@mail.example, tuser51@mail.example, tuser52@mail.example, tuser53@mail.example", m[3].getHeader("Bcc", ","));
        assertEquals(2, ((Multipart) m[3].getContent()).getCount());
        assertEquals("text/plain|Hello, this is a plain text.", part(m[3], 0));
        assertEquals("text/html|<html><body><H2>Hello, this is a html text.</H2></body></html>", part(m[3], 1));

        assertTrue(m[4].getContentType().startsWith("multipart/parallel"));
        assertEquals(3, ((Multipart) m[4].getContent()).getCount());
        assertEquals("text/plain|This is plain text again.", part(m[4], 0));
        // Each part keeps the charset given for it. The case of the charset is preserved too, as
        // "ISO8859-2" in message 5 shows.
        assertEquals("text/html; charset=us-ascii|<html><body><H3>This is a html text.</H3></body></html>", part(m[4], 1));
        assertEquals("text/html; charset=iso8859-1|<html><body><B><I>Hello, this is an another html text.</I></B></body></html>", part(m[4], 2));

        assertSubject("Mail with multipart/mixed bodies", m[5]);
        assertEquals("tuser51@mail.example", m[5].getHeader("Sender", ","));
        assertTrue(m[5].getContentType().startsWith("multipart/mixed"));
        assertEquals(4, ((Multipart) m[5].getContent()).getCount());
        assertEquals("text/html; charset=ISO8859-2|<html><body><I>Hello, this is the third html text.</I></body></html>", part(m[5], 3));

        assertSubject("Testing sendMessage method", m[6]);
        // The same prefix appears on both sides, so this compares only the content of the
        // single-part plain text message.
        assertEquals("text/plain|Hello this is a test", "text/plain|" + m[6].getContent());
    }

    @Test
    public void bodiesAttachmentsAndCreateMessage() throws Exception
    {
        // A fresh repository session, so the outbox starts empty and the counts below are
        // absolute.
        LibrarySession session = TestRepository.newSession();
        Folder home = (Folder) session.getRootFolder().findPublicObjectByPath("home/tuser51");
        Document[] docs = new Document[2];
        for (int i = 0; i < 2; i++)
        {
            DocumentDefinition def = new DocumentDefinition(session);
            def.setName("notes" + i + ".txt");
            def.setContent("notes number " + i);
            if (i == 0)
            {
                // Only the first document gets the html format. The attachment checks below expect
                // text/html for it and text/plain for the other.
                def.setFormat((Format) session.getFormatExtensionCollection().getItems("html"));
            }
            def.setAddToFolderOption(home);
            docs[i] = (Document) session.createPublicObject(def);
        }
        IfsMessage first = new IfsMessage(session);
        first.setToHeader("guest@mail.example");
        first.setSubject("first");
        // createMessage(false) builds a message that is filed in no folder and does not reach the
        // outbox.
        Message created = first.createMessage(false);
        assertEquals(0, created.getFolderReferences().length);
        assertEquals(0, outbox(session).getItems().length);
        // With no From set, From defaults to the session user's mail address.
        assertEquals("tuser51@mail.example", read(created).getHeader("From", ","));
        // a changed message is built again, for createMessage and for a second send
        first.setSubject("first v2");
        first.setBody("v2 body");
        MimeMessage rebuilt = read(first.createMessage(true));
        assertEquals("first v2", rebuilt.getSubject());
        assertEquals("v2 body", rebuilt.getContent());
        first.send();
        first.setSubject("first v3");
        first.send();
        PublicObject[] resent = outbox(session).getItems();
        // Only the two send calls land in the outbox; the message from createMessage(true) is not
        // counted here. The second item carries the v3 subject, so each send builds from the
        // current fields.
        assertEquals(2, resent.length);
        assertEquals("first v3", read((Message) resent[1]).getSubject());

        IfsMessage msg = new IfsMessage(session);
        msg.setFromHeader("tuser99@mail.example, guest@mail.example");
        msg.setToHeader("tuser52@mail.example");
        msg.setReplyToHeader("tuser53@mail.example");
        // In-Reply-To is taken from the created message's id, as the check on the sent message
        // shows.
        msg.setInReplyToHeader(created);
        msg.setSubject("bodies and attachments");
        // The alternatives become one nested multipart, which is the first part of the
        // multipart/mixed message. The two attachments follow as parts 1 and 2.
        msg.setAlternativeBodies(new IfsMessage.MimeBodyPart[] {
            new IfsMessage.MimeBodyPart("plain", "text/plain", "us-ascii"),
            new IfsMessage.MimeBodyPart("<b>html</b>", "text/html", "us-ascii") });
        msg.attach(docs[0]);
        // An attachment can also be named by absolute repository path.
        msg.attach("/home/tuser51/notes1.txt");
        msg.send();

        PublicObject[] sent = outbox(session).getItems();
        // The two earlier sends are items 0 and 1, so this message is item 2.
        assertEquals(3, sent.length);
        MimeMessage m = read((Message) sent[2]);
        assertEquals("tuser99@mail.example, guest@mail.example", m.getHeader("From", ","));
        assertEquals("tuser53@mail.example", m.getHeader("Reply-To", ","));
        assertEquals(created.getMessageId(), m.getHeader("In-Reply-To", ","));
        assertTrue(m.getContentType().startsWith("multipart/mixed"));
        assertEquals(3, ((Multipart) m.getContent()).getCount());
        assertEquals("text/plain; charset=us-ascii|plain", part(m, 0, 0));
        assertEquals("text/html; charset=us-ascii|<b>html</b>", part(m, 0, 1));
        for (int i = 0; i < 2; i++)
        {
            BodyPart p = ((Multipart) m.getContent()).getBodyPart(i + 1);
            // Each attachment keeps the document name as its file name, the document text as its
            // content and the document's format as its base type.
            assertArrayEquals(new String[] { "notes" + i + ".txt", "notes number " + i, i == 0 ? "text/html" : "text/plain" },
                new String[] { p.getFileName(), (String) p.getContent(), new ContentType(p.getContentType()).getBaseType() });
        }

        // a body stream is read in the charset given with it
        IfsMessage latin = new IfsMessage(session);
        latin.setToHeader("guest@mail.example");
        latin.setBody(new ByteArrayInputStream("caf\u00e9".getBytes(StandardCharsets.ISO_8859_1)), "text/plain", IfsMessage.LATIN1_CHARSET);
        // The body is read in the Latin-1 charset passed with the stream, so "café" survives.
        // Reading the stored body back as UTF-8 here must give the same text.
        assertEquals("caf\u00e9", text((Document) latin.createMessage(false).getItems()[0]));
    }

    @Test
    public void failuresAsTheCodeSays() throws Exception
    {
        LibrarySession session = TestRepository.newSession();
        try
        {
            // The null session is rejected in the constructor, before any repository access.
            new IfsMessage(null);
            fail();
        }
        catch (IllegalArgumentException e)
        {
            // a session is required
        }
        IfsMessage msg = new IfsMessage(session);
        msg.setFromHeader("tuser99@mail.example");
        try
        {
            // A From header alone is not enough: send needs a To, Cc or Bcc address.
            msg.send();
            fail("no recipient");
        }
        catch (IfsException e)
        {
            assertEquals(74011, e.getErrorCode());
            assertTrue(e.getMessage(), e.getMessage().contains("at least one recipient"));
        }
        try
        {
            // A path attachment is resolved at attach time, so a missing path fails here rather
            // than at send.
            msg.attach("/home/tuser51/missing.txt");
            fail("no such path");
        }
        catch (IfsException e)
        {
            assertEquals(30001, e.getErrorCode());
        }
        try
        {
            // An "id:" reference is looked up by object id. A missing id gives the same code that
            // getPublicObject gives for an expunged object in IfsStoreTest.
            msg.attach("id:99999999");
            fail("no such id");
        }
        catch (IfsException e)
        {
            assertEquals(10210, e.getErrorCode());
        }

        // neither From nor Sender, and the user has no e-mail profile
        for (LibraryObject.State s : session.getRepository().allStates())
        {
            // Freeing every EMAILUSERPROFILE object removes the user's mail address, so no From
            // can be derived.
            if (s.classname.equals("EMAILUSERPROFILE"))
            {
                session.view(s).free();
            }
        }
        msg = new IfsMessage(session);
        msg.setToHeader("guest@mail.example");
        try
        {
            msg.send();
            fail("no sender");
        }
        catch (IfsException e)
        {
            assertEquals(11031, e.getErrorCode());
        }
        // None of the failed sends left a message behind in the outbox.
        assertEquals(0, outbox(session).getItems().length);
    }
}

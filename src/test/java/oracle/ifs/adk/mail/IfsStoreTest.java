/*
 * Exercises the JavaMail store, folder, message and transport providers named "ifs" and
 * "ifs-transport" against a fresh test repository for each test. setUp creates the library service
 * and a checking session. The JavaMail store and transport connect with the service name as host
 * and open their own library sessions, while m_Session reads the repository items directly to
 * confirm what the providers stored. Store folder paths map under the user's home mail folder, so
 * "/work/projects" becomes home/tuser51/mail/work/projects. The transport files sent messages into
 * /ifs/outbox.
 */
package oracle.ifs.adk.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Service;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.email.beans.Rfc822Message;

/** M3-M6: the store, folders, messages and transport, found by JavaMail through javamail.providers and used by plain JavaMail calls. */
public class IfsStoreTest
{
    /**
     * One JavaMail session with empty properties serves both provider lookups and test messages.
     */
    private final Session m_Mail = Session.getInstance(new Properties());
    private LibraryService m_Service;
    private LibrarySession m_Session;

    @Before
    public void setUp() throws IfsException
    {
        m_Service = TestRepository.newService();
        // This session belongs to the same service the JavaMail providers connect to, so it sees
        // their changes.
        m_Session = TestRepository.newSession(m_Service);
    }

    private Store connect() throws MessagingException
    {
        Store store = m_Mail.getStore("ifs");
        // The library service name is passed in the host position of connect.
        store.connect(m_Service.getName(), "tuser51", "<password>");
        return store;
    }

    /**
     * Builds a plain text message from a fixed sender to tuser51, so only the subject and text
     * vary between tests.
     */
    private MimeMessage message(String subject, String text) throws MessagingException
    {
        MimeMessage m = new MimeMessage(m_Mail);
        m.setFrom(new InternetAddress("tuser99@mail.example"));
        m.setRecipients(Message.RecipientType.TO, "tuser51@mail.example");
        m.setSubject(subject);
        m.setText(text);
        return m;
    }

    private PublicObject[] items(String path) throws IfsException
    {
        // The path is relative to the root, with no leading slash, for direct checks of stored
        // items.
        return ((oracle.ifs.beans.Folder) m_Session.getRootFolder().findPublicObjectByPath(path)).getItems();
    }

    @Test
    public void storeConnectsAndHandlesFolders() throws Exception
    {
        Store store = connect();
        assertTrue(store instanceof IfsStore);
        Folder root = store.getDefaultFolder();
        assertTrue(root.exists());
        assertTrue(root.getFolder("inbox").exists());
        Folder projects = root.getFolder("work").getFolder("projects");
        // The full name is computed from the chain of getFolder calls without the folder existing.
        assertEquals("/work/projects", projects.getFullName());
        assertFalse(projects.exists());
        // The parent "work" does not exist either. After create, the full repository path exists,
        // so the missing levels are made too.
        assertTrue(projects.create(Folder.HOLDS_MESSAGES));
        assertTrue(projects.exists());
        assertTrue(m_Session.getRootFolder().checkExistenceOfPublicObjectByPath("home/tuser51/mail/work/projects"));
        assertTrue(store.getFolder("/work/projects").exists());
        assertEquals("work", projects.getParent().getName());

        // as the code says: subfolders are not listed, renaming is not supported, delete removes only the messages
        assertEquals(0, root.list().length);
        assertFalse(projects.renameTo(root.getFolder("other")));
        projects.open(Folder.READ_WRITE);
        projects.appendMessages(new Message[] { message("to be deleted", "text") });
        assertEquals(1, items("home/tuser51/mail/work/projects").length);
        // delete(true) reports false, yet the folder's messages are removed and the folder itself
        // stays.
        assertFalse(projects.delete(true));
        assertEquals(0, items("home/tuser51/mail/work/projects").length);
        assertTrue(store.getFolder("/work/projects").exists());

        // The store's own library session is captured before close, because close clears the
        // reference.
        LibrarySession own = ((IfsStore) store).getLibrarySession();
        store.close();
        assertFalse(store.isConnected());
        // Closing the store also disconnects the library session it opened.
        assertFalse(own.isConnected());
        assertNull(((IfsStore) store).getLibrarySession());
    }

    @Test
    public void connectFailures() throws Exception
    {
        Service[] services = { m_Mail.getStore("ifs"), m_Mail.getTransport("ifs-transport") };
        // The store and the transport must fail in the same way.
        for (Service s : services)
        {
            try
            {
                // A wrong password and an unknown service both surface as
                // AuthenticationFailedException. The service stays disconnected, so the same
                // object can try again.
                s.connect(m_Service.getName(), "tuser51", "wrong");
                fail("wrong password");
            }
            catch (AuthenticationFailedException e)
            {
                assertFalse(s.isConnected());
            }
            try
            {
                s.connect("NoSuchService", "tuser51", "<password>");
                fail("service not started");
            }
            catch (AuthenticationFailedException e)
            {
                assertFalse(s.isConnected());
            }
        }
        Store store = connect();
        // getFolder on a missing path still returns a folder object; only exists() reports that it
        // is missing.
        assertFalse(store.getFolder("/missing").exists());
        store.close();
    }

    @Test
    public void appendReadDeleteAndExpunge() throws Exception
    {
        Store store = connect();
        Folder inbox = store.getDefaultFolder().getFolder("inbox");
        inbox.open(Folder.READ_WRITE);
        inbox.appendMessages(new Message[] { message("first", "first text"), message("second/part", "second text") });
        assertEquals(2, inbox.getMessageCount());
        PublicObject[] stored = items("home/tuser51/mail/inbox");
        // Stored names are subject, "_", object id and ".eml". A "/" in the subject becomes "_",
        // so "second/part" with id 42 is named "second_part_42.eml".
        assertEquals("first_" + stored[0].getId() + ".eml", stored[0].getName());
        assertEquals("second_part_" + stored[1].getId() + ".eml", stored[1].getName());
        // Only the file name is altered; the stored subject keeps the slash.
        assertEquals("second/part", ((Rfc822Message) stored[1]).getSubject());
        store.close();

        // read back through another store
        store = connect();
        inbox = store.getDefaultFolder().getFolder("inbox");
        // On a folder that is not open, getMessage returns null instead of throwing. Message
        // numbers start at 1, and a number past the count (3) also gives null.
        assertNull(inbox.getMessage(1));
        inbox.open(Folder.READ_WRITE);
        assertEquals(2, inbox.getMessageCount());
        Message first = inbox.getMessage(1);
        assertEquals("first", first.getSubject());
        assertEquals("tuser99@mail.example", first.getFrom()[0].toString());
        assertEquals("first text", first.getContent());
        assertNull(inbox.getMessage(3));

        // a message of one folder appended to another is stored as a copy
        Folder archive = store.getDefaultFolder().getFolder("archive");
        archive.create(Folder.HOLDS_MESSAGES);
        // Appending a message from another folder stores a new object with its own id, and the
        // inbox keeps both originals.
        archive.appendMessages(new Message[] { first });
        PublicObject copy = items("home/tuser51/mail/archive")[0];
        assertEquals("first_" + copy.getId() + ".eml", copy.getName());
        assertEquals(2, items("home/tuser51/mail/inbox").length);

        // Setting DELETED removes the item from the repository folder at once, and clearing it
        // files the message back.
        first.setFlag(Flags.Flag.DELETED, true);
        assertEquals(1, items("home/tuser51/mail/inbox").length);
        first.setFlag(Flags.Flag.DELETED, false);
        assertEquals(2, items("home/tuser51/mail/inbox").length);
        first.setFlag(Flags.Flag.DELETED, true);
        // expunge returns only the message still flagged, marks it expunged and renumbers the
        // remaining message to 1.
        Message[] expunged = inbox.expunge();
        assertEquals(1, expunged.length);
        assertTrue(expunged[0].isExpunged());
        assertEquals(1, inbox.getMessageCount());
        assertEquals("second/part", inbox.getMessage(1).getSubject());
        try
        {
            // The expunged message's object is gone from the repository, not just unfiled.
            m_Session.getPublicObject(stored[0].getId());
            fail("expunged");
        }
        catch (IfsException e)
        {
            assertEquals(10210, e.getErrorCode());
        }
        inbox.close(false);
        assertFalse(inbox.isOpen());
        // A closed folder reports no messages.
        assertEquals(0, inbox.getMessageCount());
        // a message read from a stream, appended while the folder is closed, is loaded once on open
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        message("third", "third text").writeTo(bytes);
        // The message is parsed from raw bytes and appended while the folder is closed. Open then
        // loads it alongside "second/part", giving two messages and not three.
        inbox.appendMessages(new Message[] { new IfsMimeMessage(m_Mail, new ByteArrayInputStream(bytes.toByteArray())) });
        inbox.open(Folder.READ_ONLY);
        assertEquals(2, inbox.getMessageCount());
        assertEquals("third", inbox.getMessage(2).getSubject());
        store.close();
    }

    @Test
    public void transportSendsIntoTheOutbox() throws Exception
    {
        Transport transport = m_Mail.getTransport("ifs-transport");
        assertTrue(transport instanceof IfsTransport);
        transport.connect(m_Service.getName(), "tuser51", "<password>");
        MimeMessage m = message("sent", "sent text");
        // Recipients passed separately from the message headers are stored in the BCCADDRESS
        // attribute of the outbox item.
        transport.sendMessage(m, new InternetAddress[] { new InternetAddress("guest@mail.example") });
        transport.sendMessage(m, m.getAllRecipients());
        PublicObject[] out = items("ifs/outbox");
        assertEquals(2, out.length);
        assertEquals("sent", ((Rfc822Message) out[0]).getSubject());
        assertEquals("guest@mail.example", out[0].getAttribute("BCCADDRESS").getString(m_Session));
        MimeMessage read = new MimeMessage(m_Mail, ((Rfc822Message) out[1]).getContentStream());
        // The stored content carries the recipients as a Bcc header, but the caller's message gets
        // no Bcc header.
        assertEquals("tuser51@mail.example", read.getHeader("Bcc", ","));
        assertEquals("sent text", read.getContent());
        assertNull(m.getHeader("Bcc"));
        transport.close();
        assertFalse(transport.isConnected());
        // After close the transport drops its library session, and it can connect again to send.
        assertNull(((IfsTransport) transport).getLibrarySession());
        transport.connect(m_Service.getName(), "tuser51", "<password>");
        transport.sendMessage(m, m.getAllRecipients());
        assertEquals(3, items("ifs/outbox").length);
        transport.close();
    }
}

/*
 * Exercises the content commands: creating folders and documents, uploading, choosing an ACL,
 * format or parser, parsing a stream, and rendering a document as a stream, reader or
 * random-access content. Each success case goes through the inherited invoke. Its fill step sets
 * inputs on the context the invoker hands out, and its read step pulls the result out before that
 * context is released. The error cases build an Ifs*Context by its constructor and run a fresh
 * Ifs*Command through expect, which passes only when the IfsException carries the given code.
 * Results are checked again by path through find, not only through the object a command returned.
 */
package oracle.ifs.adk.framework.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.adk.framework.common.Command;
import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;
import oracle.ifs.protocols.email.parser.RFC822Parser;

/** C13-C23: create, upload, parse and render, each job invoked by name through a CommandInvoker, then the error paths. */
public class ContentCommandsTest extends CommandsTestBase
{
    /**
     * Resolves an absolute path from the session's root folder, so a check sees what the
     * repository holds at that path rather than the object the command handed back.
     */
    private PublicObject find(String path) throws IfsException
    {
        return m_Session.getRootFolder().findPublicObjectByPath(path);
    }

    /**
     * Encodes as UTF-8, the same charset text and read decode with, so a non-ASCII character such
     * as é survives the round trip.
     */
    private static InputStream stream(String text)
    {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Casts to Document, so it only suits paths known to hold a plain document; a parsed message
     * or folder would throw ClassCastException.
     */
    private static String text(PublicObject po)
    {
        return new String(((Document) po).getContentBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Reads one byte at a time until -1 and decodes only once at the end, because a lone byte of a
     * multi-byte character like é is not a character on its own.
     */
    private static String read(InputStream in) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0;)
        {
            out.write(b);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The fill step sets all four inputs on the context, and the read step returns getFolder,
     * which in C13 is the last folder named by the path, not its first missing ancestor.
     */
    private Folder createFolder(String path, AccessControlList acl, boolean aclFromParent) throws IfsException
    {
        return (Folder) invoke(CommandInvoker.CREATE_FOLDER_COMMAND, ctx -> {
            CreateFolderContext c = (CreateFolderContext) ctx;
            c.setLibrarySession(m_Session);
            c.setFolderPathName(path);
            c.setAcl(acl);
            c.setAclFromParent(aclFromParent);
            return null;
        }, ctx -> ((CreateFolderContext) ctx).getFolder());
    }

    // C13: every missing folder along the path, each with the ACL given or its parent's
    @Test
    public void createFolderCreatesTheFoldersAlongThePath() throws Exception
    {
        // None of a, b or c exists yet, so one call has to create three folders; with
        // aclFromParent false the given ACL lands on the deepest and the top one alike.
        Folder c = createFolder(HOME + "/a/b/c", acl("Published"), false);
        assertEquals(c, find(HOME + "/a/b/c"));
        assertTrue(find(HOME + "/a/b") instanceof Folder);
        assertEquals(acl("Published"), c.getAcl());
        assertEquals(acl("Published"), find(HOME + "/a").getAcl());

        // The home folder is switched to Private first, so that with aclFromParent true the
        // Published argument is ignored and d shows its parent's ACL instead.
        m_Home.setAcl(acl("Private"));
        Folder d = createFolder(HOME + "/d", acl("Published"), true);
        assertEquals(acl("Private"), d.getAcl());
    }

    @Test
    public void createFolderFailures() throws Exception
    {
        // A document named doc.txt gives the next checks a path segment that is not a folder.
        document("doc.txt", "x", m_Home);
        IfsCreateFolderCommand cmd = new IfsCreateFolderCommand();
        // The four contexts pass, in turn, a null path, a path of bare slashes, a path that runs
        // through the document, and the existing home folder itself; each case has its own
        // expected code.
        expect(68051, cmd, new IfsCreateFolderContext(m_Session, null, null, null, false, true));
        expect(44003, cmd, new IfsCreateFolderContext(m_Session, "//", null, null, false, true));
        expect(44001, cmd, new IfsCreateFolderContext(m_Session, HOME + "/doc.txt/x", null, null, false, true));
        expect(44002, cmd, new IfsCreateFolderContext(m_Session, HOME, null, null, false, true));
    }

    // C14
    @Test
    public void createDocumentHoldsTheBytesFormatAndAcl() throws Exception
    {
        // The name's .html extension is the only hint of format in the fill step, yet the stored
        // document reads back as text/html; the é checks that the bytes are kept unchanged.
        Document doc = (Document) invoke(CommandInvoker.CREATE_DOCUMENT_COMMAND, ctx -> {
            CreateDocumentContext c = (CreateDocumentContext) ctx;
            c.setLibrarySession(m_Session);
            c.setName("page.html");
            c.setContentStream(stream("<p>héllo</p>"));
            c.setFolder(m_Home);
            c.setAcl(acl("Published"));
            return null;
        }, ctx -> ((CreateDocumentContext) ctx).getDocument());
        Document seen = (Document) find(HOME + "/page.html");
        assertEquals(doc, seen);
        assertEquals("<p>héllo</p>", text(seen));
        assertEquals("text/html", seen.getFormat().getMimeType());
        assertEquals(acl("Published"), seen.getAcl());
        // The same command run with nulls in the third and fifth constructor arguments fails with
        // 68051.
        expect(68051, new IfsCreateDocumentCommand(), new IfsCreateDocumentContext(m_Session, "x.txt", null, m_Home, null));
    }

    /**
     * The folder is given as a path string, not a Folder; the read step returns getLibraryObject,
     * which is a DOCUMENT or a parsed object depending on the flag and the extension.
     */
    private LibraryObject upload(String name, String content, boolean parse, boolean aclFromParent) throws IfsException
    {
        return (LibraryObject) invoke(CommandInvoker.UPLOAD_FILE_COMMAND, ctx -> {
            UploadFileContext c = (UploadFileContext) ctx;
            c.setLibrarySession(m_Session);
            c.setName(name);
            c.setContentStream(stream(content));
            c.setFolderPath(HOME);
            c.setParseFlag(parse);
            c.setAclFromParent(aclFromParent);
            return null;
        }, ctx -> ((UploadFileContext) ctx).getLibraryObject());
    }

    // C15: stored as a document, or parsed where a parser is mapped to the extension
    @Test
    public void uploadFileStoresOrParsesTheStream() throws Exception
    {
        // Setting the home ACL to Private first makes the aclFromParent true upload below visibly
        // inherit it.
        m_Home.setAcl(acl("Private"));
        // Parsing is requested, but .txt has no parser mapped (C18 shows a null parser for a.txt),
        // so the stream is still stored as a plain DOCUMENT.
        LibraryObject notes = upload("notes.txt", "some notes", true, true);
        assertEquals(notes, find(HOME + "/notes.txt"));
        assertEquals("some notes", text(find(HOME + "/notes.txt")));
        assertEquals("DOCUMENT", notes.getClassname());
        assertEquals(acl("Private"), find(HOME + "/notes.txt").getAcl());

        // The same kind of .eml message with the parse flag off is stored raw as a DOCUMENT, even
        // though a parser exists for the extension.
        LibraryObject raw = upload("raw.eml", "Subject: Raw\r\n\r\nbody", false, false);
        assertEquals("DOCUMENT", raw.getClassname());

        // With the flag on, the .eml stream becomes an RFC822MESSAGE object whose SUBJECT
        // attribute comes from the Subject header.
        LibraryObject msg = upload("mail.eml", "Subject: Parsed\r\n\r\nbody", true, false);
        assertEquals(msg, find(HOME + "/mail.eml"));
        assertEquals("RFC822MESSAGE", msg.getClassname());
        assertEquals("Parsed", msg.getAttribute("SUBJECT").getString(m_Session));
    }

    @Test
    public void uploadFileFailures() throws Exception
    {
        IfsUploadFileCommand cmd = new IfsUploadFileCommand();
        // Fails with 68051 when the folder path is null and with 30001 when it names a folder that
        // does not exist.
        expect(68051, cmd, new IfsUploadFileContext(m_Session, true, "a.txt", stream("a"), null, null, false, null, null, null));
        expect(30001, cmd, new IfsUploadFileContext(m_Session, true, "a.txt", stream("a"), HOME + "/none", null, false, null, null, null));
    }

    // C16
    @Test
    public void determineAclGivesTheDefaultAcl() throws Exception
    {
        // The Published default ACL comes back as the determined ACL, with the home folder given
        // as parent.
        assertEquals(acl("Published"), invoke(CommandInvoker.DETERMINE_ACL_COMMAND, ctx -> {
            ((DetermineAclContext) ctx).setLibrarySession(m_Session);
            ((DetermineAclContext) ctx).setDefaultAcl(acl("Published"));
            ((DetermineAclContext) ctx).setParentFolder(m_Home);
            return null;
        }, ctx -> ((DetermineAclContext) ctx).getDeterminedAcl()));

        // An empty context fails with 68051; then a session for tuser52 is disconnected before the
        // run, so the command fails with 21000 when it uses it.
        IfsDetermineAclCommand cmd = new IfsDetermineAclCommand();
        expect(68051, cmd, cmd.createCommandContext());
        DetermineAclContext ctx = (DetermineAclContext) cmd.createCommandContext();
        ctx.setLibrarySession(TestRepository.connect(m_Service, "tuser52", "tuser52"));
        ctx.getLibrarySession().disconnect();
        expect(21000, cmd, ctx);
    }

    // C17: by extension; "bin" where the name has none or an unknown one
    @Test
    public void determineFormatLooksUpTheExtension() throws Exception
    {
        // Three names cover a known extension, no extension and an unknown one; each loop pass
        // copies the name into a local so the fill lambda can capture it.
        String[] names = { "a.txt", "noext", "x.zzz" };
        String[] mimeTypes = new String[names.length];
        for (int i = 0; i < names.length; i++)
        {
            String name = names[i];
            mimeTypes[i] = (String) invoke(CommandInvoker.DETERMINE_FORMAT_COMMAND, ctx -> {
                ((DetermineFormatContext) ctx).setLibrarySession(m_Session);
                ((DetermineFormatContext) ctx).setName(name);
                return null;
            }, ctx -> ((DetermineFormatContext) ctx).getFormat().getMimeType());
        }
        // Both the name without an extension and the unknown .zzz fall back to
        // application/octet-stream.
        assertArrayEquals(new String[] { "text/plain", "application/octet-stream", "application/octet-stream" }, mimeTypes);
        expect(68051, new IfsDetermineFormatCommand(), new IfsDetermineFormatContext(m_Session, null));
    }

    // C18
    @Test
    public void determineParserConstructsTheMappedParser() throws Exception
    {
        // The .eml name must yield a constructed RFC822Parser and the .txt name no parser at all.
        Object[] parsers = new Object[2];
        String[] names = { "m.eml", "a.txt" };
        for (int i = 0; i < names.length; i++)
        {
            String name = names[i];
            parsers[i] = invoke(CommandInvoker.DETERMINE_PARSER_COMMAND, ctx -> {
                ((DetermineParserContext) ctx).setLibrarySession(m_Session);
                ((DetermineParserContext) ctx).setName(name);
                return null;
            }, ctx -> ((DetermineParserContext) ctx).getParser());
        }
        assertTrue(parsers[0] instanceof RFC822Parser);
        assertNull(parsers[1]);

        IfsDetermineParserCommand cmd = new IfsDetermineParserCommand();
        expect(68051, cmd, new IfsDetermineParserContext(m_Session, null));
        // The extension-to-parser table lives in a property bundle behind the
        // ParserLookupByFileExtension value default; an entry mapping bad to a class name the
        // command cannot construct makes x.bad fail with 21002.
        ValueDefault vd = (ValueDefault) m_Session.getValueDefaultCollection().getItems("ParserLookupByFileExtension");
        ((PropertyBundle) vd.getPropertyValue().getPublicObject(m_Session)).putPropertyValue("bad", AttributeValue.newAttributeValue("no.such.Parser"));
        expect(21002, cmd, new IfsDetermineParserContext(m_Session, "x.bad"));
    }

    /**
     * Builds a fresh RFC822Parser for each call and names the target folder by path; the read step
     * returns the created or updated object.
     */
    private LibraryObject parse(String name, String message, AccessControlList acl) throws IfsException
    {
        return (LibraryObject) invoke(CommandInvoker.PARSE_STREAM_COMMAND, ctx -> {
            ParseStreamContext c = (ParseStreamContext) ctx;
            c.setLibrarySession(m_Session);
            c.setParser(new RFC822Parser(m_Session));
            c.setContentStream(stream(message));
            c.setName(name);
            c.setFolderPath(HOME);
            c.setAcl(acl);
            return null;
        }, ctx -> ((ParseStreamContext) ctx).getLibraryObject());
    }

    // C19: a new object at the path, then the same object updated, keeping the ACL it has
    @Test
    public void parseStreamCreatesThenUpdatesTheObjectAtThePath() throws Exception
    {
        // The first parse finds nothing at m.eml, so it creates the object with the Published ACL
        // and the subject Hello.
        LibraryObject first = parse("m.eml", "Subject: Hello\r\n\r\nfirst", acl("Published"));
        assertEquals(first, find(HOME + "/m.eml"));
        assertEquals("Hello", first.getAttribute("SUBJECT").getString(m_Session));
        assertEquals(acl("Published"), find(HOME + "/m.eml").getAcl());

        // The second parse at the same name returns the same object with the new subject and body,
        // while its ACL stays Published, so the ACL argument is applied only when the object is
        // created.
        LibraryObject second = parse("m.eml", "Subject: Again\r\n\r\nsecond", acl("Private"));
        assertEquals(first, second);
        assertEquals("Again", find(HOME + "/m.eml").getAttribute("SUBJECT").getString(m_Session));
        assertTrue(text(find(HOME + "/m.eml")).endsWith("second"));
        assertEquals(acl("Published"), find(HOME + "/m.eml").getAcl());

        // Fails with 68051 when the parser argument is null.
        expect(68051, new IfsParseStreamCommand(),
                new IfsParseStreamContext(m_Session, null, stream("x"), "n.eml", HOME, null, null, null, null));
    }

    // C20: the reader's failure reaches the caller when both renderings fail
    @Test
    public void catRendersTheContent() throws Exception
    {
        // A plain document rendered through the cat command reads back as its own content.
        Document doc = document("a.txt", "cat me", m_Home);
        assertEquals("cat me", read((InputStream) invoke(CommandInvoker.CAT_COMMAND, ctx -> {
            ((CatContext) ctx).setLibraryObject(doc);
            return null;
        }, ctx -> ((CatContext) ctx).getInputStream())));

        IfsCatCommand cmd = new IfsCatCommand();
        expect(68051, cmd, cmd.createCommandContext());
        // Freeing the document first makes the command fail with 10200 when it tries to render it.
        doc.free();
        CatContext ctx = (CatContext) cmd.createCommandContext();
        ctx.setLibraryObject(doc);
        expect(10200, cmd, ctx);
    }

    // C21
    @Test
    public void renderAsStreamGivesTheBytes() throws Exception
    {
        // The stream the command returns holds exactly the document's bytes.
        Document doc = document("a.txt", "streamed", m_Home);
        assertEquals("streamed", read((InputStream) invoke(CommandInvoker.RENDER_AS_STREAM_COMMAND, ctx -> {
            ((RenderAsStreamContext) ctx).setLibraryObject(doc);
            return null;
        }, ctx -> ((RenderAsStreamContext) ctx).getInputStream())));
    }

    // C22
    @Test
    public void renderAsReaderGivesTheText() throws Exception
    {
        // The reader decodes é into a single char, so the rebuilt string matches the stored text
        // character for character.
        Document doc = document("a.txt", "réad", m_Home);
        Reader r = (Reader) invoke(CommandInvoker.RENDER_AS_READER_COMMAND, ctx -> {
            ((RenderAsReaderContext) ctx).setLibraryObject(doc);
            return null;
        }, ctx -> ((RenderAsReaderContext) ctx).getReader());
        StringBuilder sb = new StringBuilder();
        for (int c; (c = r.read()) >= 0;)
        {
            sb.append((char) c);
        }
        assertEquals("réad", sb.toString());
    }

    // C23
    @Test
    public void renderAsRandomAccessContentReadsFromAnOffset() throws Exception
    {
        // The content has 10 bytes, so after seek(6) only 4 remain: a read into the 8-byte buffer
        // returns 4, and the next read returns -1 at the end.
        Document doc = document("a.txt", "0123456789", m_Home);
        RandomAccessContentInterface rac = (RandomAccessContentInterface) invoke(CommandInvoker.RENDER_AS_RACI_COMMAND, ctx -> {
            ((RenderAsRandomAccessContentContext) ctx).setLibraryObject(doc);
            return null;
        }, ctx -> ((RenderAsRandomAccessContentContext) ctx).getRandomAccessContent());
        assertEquals(10, rac.length());
        rac.seek(6);
        byte[] b = new byte[8];
        assertEquals(4, rac.read(b, 0, b.length));
        assertEquals("6789", new String(b, 0, 4, StandardCharsets.UTF_8));
        assertEquals(-1, rac.read(b, 0, b.length));
    }

    @Test
    public void renderingWithoutAnObjectFails68051() throws Exception
    {
        // Each of the three render commands, run on its own empty context, fails with 68051.
        Command[] cmds = { new IfsRenderAsStreamCommand(), new IfsRenderAsReaderCommand(), new IfsRenderAsRandomAccessContentCommand() };
        for (Command cmd : cmds)
        {
            expect(68051, cmd, cmd.createCommandContext());
        }
    }
}

/*
 * Tests IfsFileSystem against a newly started service for each test, so no repository state
 * carries from one test to the next. Each test performs operations and then reads the results back
 * by path or id through the helpers: find, text, names and exists. Refusals are checked with fails
 * against an exact error code. The static helpers fails, in, read and names are also imported by
 * IfsDavFileSystemTest.
 */
package oracle.ifs.adk.filesystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.VersionDescription;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.IfsException;

import org.junit.Before;
import org.junit.Test;

/** FS1-FS7 and R1: IfsFileSystem on a fresh service, each result read back from the repository. */
public class IfsFileSystemTest
{
    /**
     * The home folder of the user TestRepository.newSession connects as; setUp looks it up once.
     */
    static final String HOME = "/home/tuser51";

    /**
     * Lets fails take lambdas that throw checked exceptions, which Runnable cannot.
     */
    interface Job { void run() throws Exception; }

    LibraryService m_Service;
    LibrarySession m_Session;
    IfsFileSystem m_Fs;
    Folder m_Home;

    @Before
    public void setUp() throws Exception
    {
        m_Service = TestRepository.newService();
        m_Session = TestRepository.newSession(m_Service);
        m_Fs = new IfsFileSystem(m_Session);
        m_Home = (Folder) m_Fs.findPublicObjectByPath(HOME);
    }

    /**
     * Passes only if job throws IfsException with exactly this code; another code fails with the
     * exception's message attached, and a non-IfsException propagates and errors the test.
     */
    static void fails(int code, Job job) throws Exception
    {
        try
        {
            job.run();
            // fail throws AssertionError, which the IfsException catch below does not take, so a
            // job that succeeds fails the test.
            fail("expected IFS-" + code);
        }
        catch (IfsException e)
        {
            assertEquals(e.getMessage(), code, e.getErrorCode());
        }
    }

    static InputStream in(String text) { return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)); }

    static String read(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads one byte at a time until -1; the stream is left open.
        for (int b; (b = in.read()) >= 0;)
        {
            out.write(b);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Keeps the array's order, so list assertions also check the order the file system returned.
     */
    static List<String> names(PublicObject[] pos) throws IfsException
    {
        List<String> out = new ArrayList<String>();
        for (PublicObject po : pos)
        {
            out.add(po.getName());
        }
        return out;
    }

    Document doc(String folderPath, String name, String text) throws Exception
    {
        return m_Fs.createDocument(name, in(text), folderPath, null, false, null);
    }

    PublicObject find(String path) throws IfsException { return m_Fs.findPublicObjectByPath(path); }

    /** The content of the object at the path, rendered as the file system renders it. */
    String text(String path) throws Exception { return read(m_Fs.renderAsStream(find(path), null, null)); }

    /**
     * Looks up by id rather than path, so a freed object is detected wherever it was filed; any
     * error code other than 68004 fails the assertion instead of returning false.
     */
    boolean exists(PublicObject po) throws Exception
    {
        try
        {
            m_Fs.findPublicObjectById(po.getId());
            return true;
        }
        catch (IfsException e)
        {
            assertEquals(68004, e.getErrorCode());
            return false;
        }
    }

    AccessControlList acl(String name)
    {
        // Looks up a named installed ACL and views it in this test's session.
        return (AccessControlList) m_Session.getRepository().getInstalledObject(name).viewIn(m_Session);
    }

    // FS1
    @Test
    public void fileSystemFromSessionOrLogin() throws Exception
    {
        // nanoTime gives a service name that is not yet started, so the constructor must start it.
        String service = "FsLogin" + System.nanoTime();
        IfsFileSystem fs = new IfsFileSystem("tuser52", "tuser52", service, "ifssys");
        assertTrue(LibraryService.isServiceStarted(service));
        assertEquals("tuser52", fs.getCurrentUser().getName());
        fs.createFolder("shared", (Folder) fs.findPublicObjectByPath("/home/tuser52"), false, null);
        // a started service is found again; its schema password is not asked for
        IfsFileSystem again = new IfsFileSystem("tuser53", "tuser53", service, "unused");
        assertEquals("shared", again.findPublicObjectByPath("/home/tuser52/shared").getName());
        // A null password is refused.
        fails(68008, () -> new IfsFileSystem("tuser52", null, service, "ifssys"));
        LibraryService.stopService(service);
    }

    // FS2
    @Test
    public void createPutUpdateAndRender() throws Exception
    {
        // createParents makes a and b on the way to c.
        Folder c = m_Fs.createFolder("a/b/c", m_Home, true, null);
        assertArrayEquals(new String[] { HOME + "/a/b/c" }, c.getAllFolderPaths());
        Document d = doc(HOME + "/a", "n.txt", "first");
        // The format follows the extension: .txt gives text/plain here, and .bin gives
        // octet-stream below.
        assertEquals("text/plain", d.getFormat().getMimeType());
        assertEquals("first", read(m_Fs.getDocumentContent((Document) find(HOME + "/a/n.txt"))));

        // put and update replace the document of that name, which is freed
        m_Fs.putDocument("n.txt", in("second"), HOME + "/a", null, false, null);
        assertEquals("second", text(HOME + "/a/n.txt"));
        // putDocument freed d and stored the new content as a different object.
        assertFalse(exists(d));
        assertEquals(Arrays.asList("b", "n.txt"), names(m_Fs.listFolder((Folder) find(HOME + "/a"), null)));
        m_Fs.updateDocument("u.bin", in("new"), HOME + "/a/b", acl("Private"), false, null);
        assertEquals("new", text(HOME + "/a/b/u.bin"));
        assertEquals(acl("Private"), find(HOME + "/a/b/u.bin").getAcl());
        assertEquals("application/octet-stream", ((Document) find(HOME + "/a/b/u.bin")).getFormat().getMimeType());

        // parsed: a message by its parser, a name that no parser is named for as a plain document
        String mail = "From: a@example.com\r\nSubject: hello\r\n\r\nbody\r\n";
        // The .eml document goes through its parser, yet rendering returns the input byte for
        // byte.
        m_Fs.createDocument("m.eml", in(mail), HOME + "/a", null, true, null);
        assertEquals(mail, text(HOME + "/a/m.eml"));
        // Unlike createDocument, updateDocument creates the document when the name is absent.
        Document p = m_Fs.updateDocument("p.txt", in("plain"), HOME + "/a", null, true, null);
        assertEquals(p, find(HOME + "/a/p.txt"));
        assertEquals("plain", text(HOME + "/a/p.txt"));
    }

    @Test
    public void createRefusals() throws Exception
    {
        doc(HOME, "d.txt", "x");
        m_Fs.createFolder("a", m_Home, false, null);
        // The refusals in turn: an empty name, "/" alone, a taken name, a document in the middle
        // of the path, and a missing parent without createParents.
        fails(68000, () -> m_Fs.createFolder("", m_Home, false, null));
        fails(68001, () -> m_Fs.createFolder("/", m_Home, false, null));
        fails(68005, () -> m_Fs.createFolder("a", m_Home, false, null));
        fails(68006, () -> m_Fs.createFolder("d.txt/x", m_Home, true, null));
        fails(68004, () -> m_Fs.createFolder("p/q", m_Home, false, null));
        fails(68004, () -> doc(HOME + "/none", "e.txt", "x"));
        fails(68003, () -> doc(HOME + "/d.txt", "e.txt", "x"));
        // createDocument will not replace an existing name.
        fails(68010, () -> doc(HOME, "d.txt", "y"));
        fails(68004, () -> m_Fs.updateDocument("e.txt", in("x"), HOME + "/none", null, false, null));
        fails(68003, () -> m_Fs.updateDocument("e.txt", in("x"), HOME + "/d.txt", null, false, null));
        // None of the refusals touched the existing document.
        assertEquals("x", text(HOME + "/d.txt"));
        assertEquals(Arrays.asList("d.txt"), names(m_Fs.listFolder(m_Home, "d*")));
    }

    // FS3
    @Test
    public void listFindParentsAndUser() throws Exception
    {
        Folder a = m_Fs.createFolder("a", m_Home, false, null);
        for (String name : new String[] { "b1.txt", "a2.txt", "a10.txt", "c.doc" })
        {
            doc(HOME + "/a", name, name);
        }
        // "a10.txt" sorts before "a2.txt" by character, not by number; "??" matches exactly two
        // characters.
        assertEquals(Arrays.asList("a10.txt", "a2.txt"), names(m_Fs.listFolder(a, "a*.txt")));
        assertEquals(Arrays.asList("a2.txt", "b1.txt"), names(m_Fs.listFolder(a, "??.txt")));
        assertEquals(4, m_Fs.listFolder(a, "").length);

        PublicObject c = find(HOME + "/a/c.doc");
        assertEquals(c, m_Fs.findPublicObjectById(c.getId()));
        m_Fs.addFolderRelationship(m_Home, c);
        // The original parent comes first, then the folder just added.
        assertEquals(Arrays.asList(a, m_Home), Arrays.asList(m_Fs.getParents(c)));
        assertEquals(c, find(HOME + "/c.doc"));
        assertEquals(m_Session.getDirectoryUser(), m_Fs.getCurrentUser());
        fails(68004, () -> m_Fs.findPublicObjectById(Long.valueOf(-1)));
    }

    // FS4
    @Test
    public void copyObjectsAndFolders() throws Exception
    {
        Folder src = m_Fs.createFolder("src", m_Home, false, null);
        m_Fs.createFolder("sub", src, false, null);
        doc(HOME + "/src", "a.txt", "A");
        doc(HOME + "/src/sub", "s.txt", "S");
        Folder dst = m_Fs.createFolder("dst", m_Home, false, null);

        PublicObject a = find(HOME + "/src/a.txt");
        // The first copy keeps the source name and takes the ACL given.
        PublicObject first = m_Fs.copy(a, dst, acl("Private"), false);
        assertEquals(first, find(HOME + "/dst/a.txt"));
        assertEquals(acl("Private"), first.getAcl());
        m_Fs.copy(a, dst, null, false);
        m_Fs.copy(a, dst, null, false);
        // Each further copy without overwrite is named "Copy of" and then "Copy (2) of"; "*a.txt"
        // matches all three.
        assertEquals(Arrays.asList("a.txt", "Copy (2) of a.txt", "Copy of a.txt"), names(m_Fs.listFolder(dst, "*a.txt")));
        assertEquals("A", text(HOME + "/dst/Copy (2) of a.txt"));

        // overwrite: the copy takes the place of the object of that name
        m_Fs.putDocument("a.txt", in("A2"), HOME + "/src", null, false, null);
        m_Fs.copy(find(HOME + "/src/a.txt"), dst, null, true);
        assertEquals("A2", text(HOME + "/dst/a.txt"));
        // The overwritten copy was freed, not updated.
        assertFalse(exists(first));

        // a folder, recursively, and only its documents
        Folder copied = m_Fs.copy(src, dst, true, null);
        assertEquals(HOME + "/dst/src", copied.getAllFolderPaths()[0]);
        assertEquals("S", text(HOME + "/dst/src/sub/s.txt"));
        assertEquals("A2", text(HOME + "/dst/src/a.txt"));
        // Copying into a new folder named flat keeps only a.txt, because sub is not copied without
        // recursion.
        Folder flat = m_Fs.copy(src, m_Fs.createFolder("flat", m_Home, false, null), false, null);
        assertEquals(Arrays.asList("a.txt"), names(m_Fs.listFolder(flat, null)));

        // into a folder of that name: merged
        doc(HOME + "/src", "b.txt", "B");
        // A recursive copy onto the existing dst/src merges in the new b.txt and returns the same
        // folder.
        assertEquals(copied, m_Fs.copy(src, dst, true, null));
        assertEquals(Arrays.asList("a.txt", "b.txt", "sub"), names(m_Fs.listFolder(copied, "*")));
        assertEquals(flat, m_Fs.copy(src, (Folder) find(HOME + "/flat"), false, null));
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(m_Fs.listFolder(flat, "*")));

        // a folder and a non-folder of one name
        m_Fs.createFolder("c.txt", dst, false, null);
        doc(HOME + "/dst", "sub", "not a folder");
        fails(68021, () -> m_Fs.copy(doc(HOME + "/src", "c.txt", "C"), dst, null, false));
        fails(68021, () -> m_Fs.copy((Folder) find(HOME + "/src/sub"), dst, false, null));
        fails(68000, () -> m_Fs.copy(null, dst, null, false));
    }

    @Test
    public void moveAndRename() throws Exception
    {
        Folder from = m_Fs.createFolder("from", m_Home, false, null);
        Folder to = m_Fs.createFolder("to", m_Home, false, null);
        Document m = doc(HOME + "/from", "m.txt", "M");
        // move returns the object itself, so its identity survives, unlike copy and putDocument.
        assertEquals(m, m_Fs.move(from, to, m, "n.txt", acl("Private"), false));
        assertEquals(0, m_Fs.listFolder(from, null).length);
        assertEquals(m, find(HOME + "/to/n.txt"));
        assertEquals(acl("Private"), m.getAcl());
        // The same folder as source and target renames in place.
        m_Fs.move(to, to, m, "o.txt", null, false);
        m_Fs.rename(m, "r.txt");
        assertEquals(Arrays.asList("r.txt"), names(m_Fs.listFolder(to, null)));

        // overwrite: the moved object takes the place of the one of that name; folders merge
        Document r = doc(HOME + "/from", "r.txt", "new");
        // A null name keeps r.txt, and overwrite frees m, which held that name.
        m_Fs.move(from, to, r, null, null, true);
        assertEquals(r, find(HOME + "/to/r.txt"));
        assertFalse(exists(m));
        m_Fs.createFolder("f/x", from, true, null);
        m_Fs.createFolder("f/y", to, true, null);
        // f in from merges with the existing f in to, leaving both x and y.
        m_Fs.move(from, to, find(HOME + "/from/f"), null, null, true);
        assertEquals(Arrays.asList("x", "y"), names(m_Fs.listFolder((Folder) find(HOME + "/to/f"), "*")));
        assertEquals(0, m_Fs.listFolder(from, null).length);

        // a family moves and renames its versions with it
        Document v = doc(HOME + "/to", "v.txt", "V");
        m_Fs.makeVersioned(v);
        m_Fs.move(to, from, find(HOME + "/to/v.txt"), "w.txt", null, false);
        // Moving the Family renamed the document it resolves to as well.
        assertEquals(v, ((Family) find(HOME + "/from/w.txt")).getResolvedPublicObject());
        assertEquals("w.txt", v.getName());
    }

    @Test
    public void moveAndRenameRefusals() throws Exception
    {
        Folder from = m_Fs.createFolder("from", m_Home, false, null);
        Folder to = m_Fs.createFolder("to", m_Home, false, null);
        Document d = doc(HOME + "/from", "d.txt", "D");
        doc(HOME + "/to", "d.txt", "other");
        m_Fs.createFolder("f", to, false, null);
        // A taken name without overwrite, a folder's name even with overwrite, and a move within
        // one folder under the same name are all refused.
        fails(68010, () -> m_Fs.move(from, to, d, null, null, false));
        fails(68021, () -> m_Fs.move(from, to, d, "f", null, true));
        fails(68021, () -> m_Fs.move(from, from, d, null, acl("Private"), false));
        Document v = doc(HOME + "/from", "v.txt", "V");
        m_Fs.makeVersioned(v);
        // rename refuses a name held by another object in the folder.
        fails(68005, () -> m_Fs.rename(d, "v.txt"));
        // The document v and, once checked out, its Family found by path are refused with
        // different codes.
        fails(68019, () -> m_Fs.move(from, to, v, null, null, false));
        m_Fs.checkOut(v, false);
        fails(68018, () -> m_Fs.move(from, to, find(HOME + "/from/v.txt"), null, null, false));
        // The refused moves left both documents as they were.
        assertEquals(d, find(HOME + "/from/d.txt"));
        assertEquals("other", text(HOME + "/to/d.txt"));
    }

    @Test
    public void deleteAndFolderRelationships() throws Exception
    {
        Folder t = m_Fs.createFolder("t", m_Home, false, null);
        Folder u = m_Fs.createFolder("u", t, false, null);
        Document x = doc(HOME + "/t/u", "x.txt", "X");
        fails(68020, () -> m_Fs.delete(t, false));
        // The cast picks the delete(PublicObject) overload, which removes t with everything under
        // it.
        m_Fs.delete((PublicObject) t);
        assertFalse(exists(t) || exists(u) || exists(x));
        Document d = doc(HOME, "d.txt", "D");
        m_Fs.delete(d);
        assertFalse(exists(d));
        Document v = doc(HOME, "v.txt", "V");
        m_Fs.makeVersioned(v);
        Family family = (Family) find(HOME + "/v.txt");
        VersionSeries series = family.getPrimaryVersionSeries();
        VersionDescription version = series.getVersionDescriptions()[0];
        m_Fs.delete(v);
        // Deleting the document of a versioned family also frees the family, its series and its
        // version description.
        assertFalse(exists(family) || exists(series) || exists(version) || exists(v));
        Folder empty = m_Fs.createFolder("empty", m_Home, false, null);
        m_Fs.delete(empty, false);
        assertFalse(exists(empty));

        // links: a second folder, a name already there, unlinked and freed with its last link
        Folder other = m_Fs.createFolder("other", m_Home, false, null);
        Document e = doc(HOME, "e.txt", "E");
        m_Fs.addFolderRelationship(other, e);
        // Filing in a folder that already holds the object is refused, and filing a folder inside
        // its own subfolder gives a code from another range.
        fails(68010, () -> m_Fs.addFolderRelationship(other, e));
        Folder inner = m_Fs.createFolder("inner", other, false, null);
        fails(30004, () -> m_Fs.addFolderRelationship(inner, other));
        // rmNoRef is true, but the home link remains, so e survives.
        m_Fs.removeFolderRelationship(other, e, true);
        assertEquals(Arrays.asList(m_Home), Arrays.asList(m_Fs.getParents(e)));
        // false leaves e unfiled but existing; refiling and then unlinking with true frees it.
        m_Fs.removeFolderRelationship(m_Home, e, false);
        assertTrue(exists(e));
        m_Fs.addFolderRelationship(other, e);
        m_Fs.removeFolderRelationship(other, e, true);
        assertFalse(exists(e));
    }

    // FS5
    @Test
    public void versioning() throws Exception
    {
        Document d = doc(HOME, "v.txt", "one");
        assertFalse(m_Fs.isVersioned(d));
        // makeVersioned returns the same document, while the path now yields a Family resolving to
        // it.
        assertEquals(d, m_Fs.makeVersioned(d));
        assertTrue(m_Fs.isVersioned(d));
        Family family = (Family) find(HOME + "/v.txt");
        assertEquals(d, family.getResolvedPublicObject());
        assertEquals(1, m_Fs.getHistory(d).length);

        assertEquals(d, m_Fs.checkOut(d, false));
        assertTrue(m_Fs.isCheckedOut(d));
        assertEquals(m_Fs.getCurrentUser(), m_Fs.checkedOutBy(d));
        m_Fs.checkIn(d, "second");
        assertFalse(m_Fs.isCheckedOut(d));
        VersionDescription[] history = m_Fs.getHistory(d);
        assertEquals(2, history.length);
        assertEquals("second", history[1].getAttribute("REVISIONCOMMENT").getString(m_Session));
        // After check-in, the family resolves to the newest version.
        assertEquals(history[1].getPublicObject(), family.getResolvedPublicObject());

        // a new version put under the name; a cancelled checkout leaves the history as it was
        m_Fs.putDocument("v.txt", in("three"), HOME, null, false, null);
        assertEquals("three", text(HOME + "/v.txt"));
        assertEquals(3, m_Fs.getHistory(family).length);
        m_Fs.checkOut(family, false);
        m_Fs.cancelCheckout(family);
        assertNull(m_Fs.checkedOutBy(d));
        assertEquals(3, m_Fs.getHistory(d).length);

        Document e = doc(HOME, "e.txt", "E");
        // checkOut with true versions e first, so its history holds one version.
        m_Fs.checkOut(e, true);
        assertTrue(m_Fs.isCheckedOut(e));
        assertEquals(1, m_Fs.getHistory(e).length);
        assertNull(m_Fs.getHistory(doc(HOME, "u.txt", "unversioned")));
    }

    @Test
    public void versioningRefusals() throws Exception
    {
        Document u = doc(HOME, "u.txt", "U");
        Document d = doc(HOME, "d.txt", "D");
        m_Fs.makeVersioned(d);
        // Refused: a folder, an unversioned document without makeVersioned, making versioned
        // twice, and check-in or cancel without a checkout.
        fails(68022, () -> m_Fs.checkOut(m_Home, true));
        fails(68022, () -> m_Fs.isVersioned(m_Home));
        fails(68012, () -> m_Fs.checkOut(u, false));
        fails(68012, () -> m_Fs.isCheckedOut(u));
        fails(68012, () -> m_Fs.cancelCheckout(u));
        fails(68015, () -> m_Fs.makeVersioned(d));
        fails(68015, () -> m_Fs.checkOut(d, true));
        fails(68011, () -> m_Fs.checkIn(d, "c"));
        fails(68011, () -> m_Fs.cancelCheckout(d));

        // checked out by another user
        m_Fs.checkOut(d, false);
        LibrarySession other = TestRepository.connect(m_Service, "tuser52", "tuser52");
        IfsFileSystem fs = new IfsFileSystem(other);
        PublicObject seen = fs.findPublicObjectById(d.getId());
        // A second user cannot check out, check in or cancel, and checkedOutBy names the first
        // user.
        fails(68014, () -> fs.checkOut(seen, false));
        fails(68017, () -> fs.checkIn(seen, "c"));
        fails(68017, () -> fs.cancelCheckout(seen));
        assertEquals(m_Fs.getCurrentUser(), fs.checkedOutBy(seen));
        assertEquals(1, m_Fs.getHistory(d).length);
    }

    // FS6
    @Test
    public void attributes() throws Exception
    {
        Document d = doc(HOME, "d.txt", "D");
        m_Fs.setAttribute(d, "DESCRIPTION", AttributeValue.newAttributeValue("about"));
        m_Fs.setAttributes(d, new String[] { "Language", "CharacterSet" },
                new AttributeValue[] { AttributeValue.newAttributeValue("de"), AttributeValue.newAttributeValue("UTF-8") });
        // Read back through a second user's session rather than the writing one.
        PublicObject read = TestRepository.connect(m_Service, "tuser52", "tuser52").getPublicObject(d.getId());
        // Attribute names are matched regardless of case.
        assertEquals("about", m_Fs.getAttribute(read, "description").getString(m_Session));
        AttributeValue[] avs = m_Fs.getAttributes(read, new String[] { "NAME", "LANGUAGE", "CHARACTERSET" });
        assertEquals(Arrays.asList("d.txt", "de", "UTF-8"),
                Arrays.asList(avs[0].getString(m_Session), avs[1].getString(m_Session), avs[2].getString(m_Session)));
        // null names returns every effective class attribute of the object's class.
        AttributeValue[] all = m_Fs.getAttributes(read, null);
        assertEquals(d.getClassObject().getEffectiveClassAttributes().length, all.length);
        List<String> names = new ArrayList<String>();
        for (AttributeValue av : all)
        {
            names.add(av.getName());
        }
        assertTrue(names.containsAll(Arrays.asList("NAME", "DESCRIPTION", "CONTENTSIZE", "FORMAT", "LASTMODIFYDATE")));
        // A null value, empty name and value arrays, and an empty name are refused.
        fails(68000, () -> m_Fs.setAttribute(d, "DESCRIPTION", null));
        fails(68000, () -> m_Fs.setAttributes(d, new String[0], new AttributeValue[0]));
        fails(68000, () -> m_Fs.getAttribute(d, ""));
    }

    // FS7
    @Test
    public void searchByNameAndContent() throws Exception
    {
        m_Fs.createFolder("s/deep", m_Home, true, null);
        doc(HOME + "/s", "report.txt", "The red car.");
        doc(HOME + "/s/deep", "rest.txt", "A red bike");
        doc(HOME + "/s/deep", "other.doc", "car, red-ish");
        doc(HOME, "reset.txt", "red car");
        Folder top = (Folder) find(HOME + "/s");

        // levels 0 includes s/deep and 1 stays in s; the name pattern matches regardless of case.
        assertEquals(Arrays.asList("report.txt", "rest.txt"), names(m_Fs.searchByName("re*.t?t", top, 0)));
        assertEquals(Arrays.asList("report.txt"), names(m_Fs.searchByName("RE*.t?t", top, 1)));
        // A null folder also finds reset.txt in home, which lies outside s.
        assertEquals(Arrays.asList("reset.txt"), names(m_Fs.searchByName("reset.txt", null, 0)));
        assertEquals(0, m_Fs.searchByName("reset", null, 0).length);

        // Content matching ignores case and finds "red" inside "red-ish".
        assertEquals(Arrays.asList("other.doc", "report.txt", "rest.txt"), names(m_Fs.searchByContent("RED", top, 0)));
        assertEquals(Arrays.asList("report.txt"), names(m_Fs.searchByContent("red", top, 1)));
        // Only documents holding both keywords match, so rest.txt, which lacks "car", is dropped.
        assertEquals(Arrays.asList("other.doc", "report.txt"), names(m_Fs.searchByContent(new String[] { "red", "car" }, top, 0)));
        // "red car" as one keyword skips other.doc, whose text has the two words in the other
        // order.
        assertEquals(Arrays.asList("report.txt", "reset.txt"), names(m_Fs.searchByContent("red car", null, 0)));

        // a versioned document is found by the text of its latest version
        Document other = (Document) find(HOME + "/s/deep/other.doc");
        m_Fs.makeVersioned(other);
        m_Fs.putDocument("other.doc", in("blue bike"), HOME + "/s/deep", null, false, null);
        // After the new version, only its text counts: other.doc matches "bike" and no longer
        // "red".
        assertEquals(Arrays.asList("other.doc", "rest.txt"), names(m_Fs.searchByContent("bike", top, 0)));
        assertEquals(Arrays.asList("report.txt", "rest.txt"), names(m_Fs.searchByContent("red", top, 0)));
        fails(68000, () -> m_Fs.searchByContent(new String[0], top, 0));
    }

    // R1
    @Test
    public void errorsInTheSessionsLanguage() throws Exception
    {
        assertEquals("IFS-68004: \":-1\": Not found.", message(Locale.ENGLISH));
        assertEquals("IFS-68004: \":-1\": Nicht gefunden.", message(Locale.GERMAN));
    }

    private String message(Locale locale) throws Exception
    {
        ConnectOptions options = new ConnectOptions();
        options.setLocale(locale);
        // The locale given in ConnectOptions decides the language of this session's error
        // messages.
        IfsFileSystem fs = new IfsFileSystem(m_Service.connect(new CleartextCredential("tuser52", "tuser52"), options));
        try
        {
            fs.findPublicObjectById(Long.valueOf(-1));
            fail();
            // fail always throws, but the compiler still needs a return on this path.
            return null;
        }
        catch (IfsException e)
        {
            return e.getMessage();
        }
    }
}

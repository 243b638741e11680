/*
 * Checks the DAV copies, which take a name for the copy, on a fresh service for each test. setUp
 * builds src with a.txt and sub/s.txt, plus an empty dst, in the user's home; each test copies
 * into dst and reads the result back by path. A null or empty name keeps the source's name.
 * Overwrite replaces a plain document but adds a version to a versioned one, while without
 * overwrite a second object of the same name appears. A folder copied onto a folder of that name
 * merges into it.
 */
package oracle.ifs.adk.filesystem;

import static oracle.ifs.adk.filesystem.IfsFileSystemTest.fails;
import static oracle.ifs.adk.filesystem.IfsFileSystemTest.in;
import static oracle.ifs.adk.filesystem.IfsFileSystemTest.names;
import static oracle.ifs.adk.filesystem.IfsFileSystemTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;

import org.junit.Before;
import org.junit.Test;

/** FS8: IfsDavFileSystem's copies, of an object and of a folder, with and without overwrite. */
public class IfsDavFileSystemTest
{
    static final String HOME = "/home/tuser51";

    IfsDavFileSystem m_Dav;
    Folder m_Src;
    Folder m_Dst;

    @Before
    public void setUp() throws Exception
    {
        LibrarySession session = TestRepository.newSession();
        m_Dav = new IfsDavFileSystem(session);
        Folder home = (Folder) m_Dav.findPublicObjectByPath(HOME);
        // createParents true makes both src and src/sub in one call.
        m_Dav.createFolder("src/sub", home, true, null);
        m_Src = (Folder) m_Dav.findPublicObjectByPath(HOME + "/src");
        m_Dst = m_Dav.createFolder("dst", home, false, null);
        put("/src", "a.txt", "A");
        put("/src/sub", "s.txt", "S");
    }

    void put(String folder, String name, String text) throws Exception
    {
        m_Dav.putDocument(name, in(text), HOME + folder, null, false, null);
    }

    PublicObject find(String path) throws Exception { return m_Dav.findPublicObjectByPath(HOME + path); }

    String text(String path) throws Exception { return read(m_Dav.renderAsStream(find(path), null, null)); }

    @Test
    public void copyObject() throws Exception
    {
        PublicObject b = m_Dav.copy(find("/src/a.txt"), m_Dst, "b.txt", null, false);
        assertEquals(b, find("/dst/b.txt"));
        assertEquals("A", text("/dst/b.txt"));
        // An empty name keeps the source's name, a.txt.
        m_Dav.copy(find("/src/a.txt"), m_Dst, "", null, false);
        assertEquals("A", text("/dst/a.txt"));

        // overwrite: in the place of a plain document, as the next version of a versioned one
        put("/src", "a.txt", "A2");
        m_Dav.copy(find("/src/a.txt"), m_Dst, "b.txt", null, true);
        assertEquals("A2", text("/dst/b.txt"));
        // The overwritten plain document is a new object, not the one rewritten in place.
        assertFalse(b.equals(find("/dst/b.txt")));
        m_Dav.makeVersioned(find("/dst/a.txt"));
        // A null name on a versioned target: the copy becomes its second version, as the history
        // length of 2 shows.
        m_Dav.copy(find("/src/a.txt"), m_Dst, null, null, true);
        assertEquals("A2", text("/dst/a.txt"));
        assertEquals(2, m_Dav.getHistory(find("/dst/a.txt")).length);
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(m_Dav.listFolder(m_Dst, "*")));

        // without overwrite, the copy stands beside the object of the same name
        m_Dav.copy(find("/src/a.txt"), m_Dst, "b.txt", null, false);
        // Copying the src folder onto a name held by a document is refused, even with overwrite.
        fails(68021, () -> m_Dav.copy(m_Src, m_Dst, "b.txt", null, true));
        assertEquals(Arrays.asList("a.txt", "b.txt", "b.txt"), names(m_Dav.listFolder(m_Dst, "*")));
        // Once versioned, the path resolves to the Family rather than the document.
        assertEquals(Family.class, find("/dst/a.txt").getClass());
    }

    @Test
    public void copyFolder() throws Exception
    {
        Folder deep = m_Dav.copy(m_Src, m_Dst, "deep", true, null);
        assertEquals(deep, find("/dst/deep"));
        assertEquals("S", text("/dst/deep/sub/s.txt"));
        Folder flat = m_Dav.copy(m_Src, m_Dst, null, false, null);
        assertEquals(flat, find("/dst/src"));
        // A non-recursive copy leaves out sub.
        assertEquals(Arrays.asList("a.txt"), names(m_Dav.listFolder(flat, "*")));

        // onto a folder of that name: merged, recursively or the documents only
        put("/src", "b.txt", "B");
        put("/src/sub", "s.txt", "S2");
        // Onto an existing folder of the same name, the copy merges in and returns that same
        // folder.
        assertEquals(deep, m_Dav.copy(m_Src, m_Dst, "deep", true, null));
        assertEquals(Arrays.asList("a.txt", "b.txt", "sub"), names(m_Dav.listFolder(deep, "*")));
        assertEquals("S2", text("/dst/deep/sub/s.txt"));
        assertEquals(flat, m_Dav.copy(m_Src, m_Dst, "", false, null));
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(m_Dav.listFolder(flat, "*")));

        put("/dst", "file", "F");
        // The target name belongs to a document, and a null target folder is refused with another
        // code.
        fails(68021, () -> m_Dav.copy(m_Src, m_Dst, "file", false, null));
        fails(68000, () -> m_Dav.copy(m_Src, null, "x", false, null));
    }
}

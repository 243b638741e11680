/*
 * Exercises the commands that copy, move and delete objects and add or remove them from folders.
 * Unlike the other command tests, these fetch the command the invoker holds by name, fill a
 * context from that same command by hand, and run it directly; results are then checked through
 * the repository. The exists helper reports whether an id still resolves, which shows when a
 * command has freed a replaced or deleted object. Several tests reuse one context across cases,
 * changing one input at a time, and disconnect the session last because it cannot be used
 * afterwards.
 */
package oracle.ifs.adk.framework.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/** C24-C28: copy, move, delete, add and remove folder relationships. */
public class OrganizeCommandsTest extends CommandsTestBase
{
    /**
     * Resolves the path relative to the given folder; a path to a non-folder throws
     * ClassCastException.
     */
    private static Folder folder(Folder parent, String path) throws IfsException
    {
        return (Folder) parent.findPublicObjectByPath(path);
    }

    /**
     * Fetches the object by id; a failure counts as absent only when its code is 10210, so any
     * other error fails the test instead of reading as false.
     */
    private boolean exists(Long id)
    {
        try
        {
            m_Session.getPublicObject(id);
            return true;
        }
        catch (IfsException e)
        {
            assertEquals(10210, e.getErrorCode());
            return false;
        }
    }

    /**
     * Resolves the object first, so a Family reads its resolved version's content; the bytes are
     * decoded with the platform default charset, which the ASCII-only contents here allow.
     */
    private static String text(PublicObject po) throws IfsException
    {
        return new String(((Document) po.getResolvedPublicObject()).getContentBytes());
    }

    /**
     * Takes a fresh context from the invoker's registered copy command on each call, so no input
     * carries over between copies.
     */
    private CopyContext copyContext(PublicObject src, Folder dest, String newName, boolean overwrite) throws IfsException
    {
        CopyContext ctx = (CopyContext) context(CommandInvoker.COPY_COMMAND);
        ctx.setLibrarySession(m_Session);
        ctx.setSourcePublicObject(src);
        ctx.setDestinationParentFolder(dest);
        ctx.setNewName(newName);
        ctx.setOverwriteFlag(overwrite);
        return ctx;
    }

    // C24
    @Test
    public void copy() throws IfsException
    {
        // The source gets a description and the Private ACL so each copy can be checked for both
        // along with its content.
        Folder sub = mkdir(m_Home, "sub");
        Document a = document("a.txt", "aaa", m_Home);
        a.setAttribute("DESCRIPTION", AttributeValue.newAttributeValue("first"));
        AccessControlList acl = acl("Private");
        a.setAcl(acl);
        // Three copies to the same name without overwrite: the first takes b.txt, and the next two
        // are renamed Copy of b.txt and Copy (2) of b.txt.
        for (int i = 0; i < 3; i++)
        {
            run(CommandInvoker.COPY_COMMAND, copyContext(a, sub, "b.txt", false));
        }
        for (String name : new String[] { "b.txt", "Copy of b.txt", "Copy (2) of b.txt" })
        {
            PublicObject b = sub.findPublicObjectByPath(name);
            assertFalse(a.equals(b));
            assertEquals("aaa", text(b));
            assertEquals("first", b.getAttribute("DESCRIPTION").getString(m_Session));
            assertEquals(acl, b.getAcl());
        }
        // The source itself stays in the home folder.
        assertEquals(a, m_Home.findPublicObjectByPath("a.txt"));

        // overwrite replaces (and frees) the object of that name
        PublicObject old = sub.findPublicObjectByPath("b.txt");
        // With overwrite on, c.txt takes the name b.txt; the old object's id no longer resolves.
        run(CommandInvoker.COPY_COMMAND, copyContext(document("c.txt", "ccc", m_Home), sub, "b.txt", true));
        assertEquals("ccc", text(sub.findPublicObjectByPath("b.txt")));
        assertFalse(exists(old.getId()));

        // a folder is copied with its items; onto a folder of the same name it is merged into it
        run(CommandInvoker.COPY_COMMAND, copyContext(sub, m_Home, "sub2", false));
        Folder sub2 = folder(m_Home, "sub2");
        // sub holds b.txt and its two renamed copies, so the copied folder holds 3 items, and its
        // b.txt is a distinct object with the same content.
        assertEquals(3, sub2.getItems().length);
        assertEquals("ccc", text(sub2.findPublicObjectByPath("b.txt")));
        assertFalse(sub.findPublicObjectByPath("b.txt").equals(sub2.findPublicObjectByPath("b.txt")));
        // sub2 gets an extra new.txt and a fresh b.txt with bbb, so the overwrite copy onto sub
        // has something to add and something to replace.
        document("new.txt", "new", sub2);
        sub2.findPublicObjectByPath("b.txt").free();
        document("b.txt", "bbb", sub2);
        run(CommandInvoker.COPY_COMMAND, copyContext(sub2, m_Home, "sub", true));
        // The merge keeps the same sub folder: its 3 items plus new.txt make 4, and b.txt now
        // reads bbb.
        assertEquals(sub, folder(m_Home, "sub"));
        assertEquals(4, sub.getItems().length);
        assertEquals("new", text(sub.findPublicObjectByPath("new.txt")));
        assertEquals("bbb", text(sub.findPublicObjectByPath("b.txt")));

        // a versioned object overwriting a versioned one becomes its new version
        Family target = versioned(sub, "v.txt", "old");
        // Both sides are families made by versioned, so the overwrite adds a second version to the
        // target family instead of replacing it.
        run(CommandInvoker.COPY_COMMAND, copyContext(versioned(m_Home, "v.txt", "new"), sub, "v.txt", true));
        assertEquals(target, sub.findPublicObjectByPath("v.txt"));
        assertEquals(2, target.getPrimaryVersionSeries().getVersionDescriptions().length);
        assertEquals("new", text(target));
    }

    @Test
    public void copyFailures() throws IfsException
    {
        // sub holds a document z and other holds a folder z, so merging sub into other must hit a
        // folder and a non-folder of one name.
        Folder sub = mkdir(m_Home, "sub");
        document("a.txt", "aaa", sub);
        document("z", "zzz", sub);
        Folder other = mkdir(m_Home, "other");
        mkdir(other, "z");
        // a folder and a non-folder of one name; in a merge, what was copied before is undone
        expect(68021, () -> run(CommandInvoker.COPY_COMMAND, copyContext(sub, m_Home, "other", true)));
        // After the failed merge, other holds only its folder z again.
        assertEquals(1, other.getItems().length);
        // Copying a document under the name sub, where the home folder holds a folder sub, also
        // fails with 68021 when overwrite is off.
        expect(68021, () -> run(CommandInvoker.COPY_COMMAND, copyContext(sub.findPublicObjectByPath("a.txt"), m_Home, "sub", false)));

        // Fails with 68051 when the destination folder is null.
        expect(68051, () -> run(CommandInvoker.COPY_COMMAND, copyContext(sub, null, "x", false)));
        IfsCopyCommand cmd = (IfsCopyCommand) m_Invoker.getCommand(CommandInvoker.COPY_COMMAND);
        // listFolder fails with 68000 for a null folder, and the pattern a* picks only a.txt out
        // of sub's two items.
        expect(68000, () -> cmd.listFolder(new FolderPathResolver(m_Session), null, null));
        assertEquals(1, cmd.listFolder(new FolderPathResolver(m_Session), sub, "a*").length);
    }

    // C25
    @Test
    public void move() throws IfsException
    {
        // One context serves the whole test; each case below changes only the inputs it needs.
        Folder sub = mkdir(m_Home, "sub");
        Document a = document("a.txt", "aaa", m_Home);
        final MvContext ctx = (MvContext) context(CommandInvoker.MOVE_COMMAND);
        ctx.setLibrarySession(m_Session);
        ctx.setPublicObject(a);
        ctx.setSourceFolder(m_Home);
        ctx.setDestinationFolder(sub);
        ctx.setNewName("b.txt");
        // After the move, the document is gone from home and has just the one path sub/b.txt.
        run(CommandInvoker.MOVE_COMMAND, ctx);
        assertFalse(m_Home.checkExistenceOfPublicObjectByPath("a.txt"));
        assertEquals(a, m_Home.findPublicObjectByPath("sub/b.txt"));
        assertArrayEquals(new String[] { "/home/tuser51/sub/b.txt" }, a.getAllFolderPaths());

        // onto a name that stands there: the object there is replaced and freed
        Document c = document("c.txt", "ccc", m_Home);
        // Only the object changes, so c goes from home to sub/b.txt, replacing a, which is freed.
        ctx.setPublicObject(c);
        run(CommandInvoker.MOVE_COMMAND, ctx);
        assertEquals(c, m_Home.findPublicObjectByPath("sub/b.txt"));
        assertFalse(exists(a.getId()));

        // a folder into its own subfolder fails, and the move is undone, name and all
        ctx.setPublicObject(sub);
        ctx.setDestinationFolder(mkdir(sub, "inner"));
        ctx.setNewName("renamed");
        // Moving sub into its own subfolder inner fails with 30004, and afterwards sub still
        // stands in home under its old name.
        expect(30004, () -> run(CommandInvoker.MOVE_COMMAND, ctx));
        assertEquals(sub, m_Home.findPublicObjectByPath("sub"));
        assertEquals("sub", sub.getName());

        // A null new name fails with 68051; a name is put back before the disconnected session
        // makes the run fail with 21000.
        ctx.setNewName(null);
        expect(68051, () -> run(CommandInvoker.MOVE_COMMAND, ctx));
        ctx.setNewName("x");
        m_Session.disconnect();
        expect(21000, () -> run(CommandInvoker.MOVE_COMMAND, ctx));
    }

    // C26
    @Test
    public void deleteLibraryObject() throws IfsException
    {
        Document a = document("a.txt", "aaa", m_Home);
        Folder sub = mkdir(m_Home, "sub");
        Document b = document("b.txt", "bbb", sub);
        final DeleteLibraryObjectContext ctx = (DeleteLibraryObjectContext) context(CommandInvoker.FREE_LIBRARY_OBJECT_COMMAND);
        ctx.setLibrarySession(m_Session);
        ctx.setLibraryObject(a);
        // The document is gone from its folder and its id no longer resolves.
        run(CommandInvoker.FREE_LIBRARY_OBJECT_COMMAND, ctx);
        assertFalse(m_Home.checkExistenceOfPublicObjectByPath("a.txt"));
        assertFalse(exists(a.getId()));

        // a folder that holds items only with a definition that reaches into it
        ctx.setLibraryObject(sub);
        // Freeing a non-empty folder without a definition fails with 32605, and b stays in place.
        expect(32605, () -> run(CommandInvoker.FREE_LIBRARY_OBJECT_COMMAND, ctx));
        assertEquals(b, m_Home.findPublicObjectByPath("sub/b.txt"));
        // A definition with folder depth 1 lets the same context free the folder together with b.
        FolderDefinition all = new FolderDefinition(m_Session);
        all.setFolderDepthOption(1);
        ctx.setLibraryObjectDefinition(all);
        run(CommandInvoker.FREE_LIBRARY_OBJECT_COMMAND, ctx);
        assertFalse(m_Home.checkExistenceOfPublicObjectByPath("sub"));
        assertFalse(exists(b.getId()));

        // users are not deleted here
        ctx.setLibraryObject(m_Session.getDirectoryUser());
        // Freeing the session's directory user fails with 68024, and the user is still there.
        expect(68024, () -> run(CommandInvoker.FREE_LIBRARY_OBJECT_COMMAND, ctx));
        assertTrue(exists(m_Session.getDirectoryUser().getId()));
        // A null object fails with 68051; then the home folder is set and the session
        // disconnected, so the run fails with 21000.
        ctx.setLibraryObject(null);
        expect(68051, () -> run(CommandInvoker.FREE_LIBRARY_OBJECT_COMMAND, ctx));
        ctx.setLibraryObject(m_Home);
        m_Session.disconnect();
        expect(21000, () -> run(CommandInvoker.FREE_LIBRARY_OBJECT_COMMAND, ctx));
    }

    // C27
    @Test
    public void addFolderRelationship() throws IfsException
    {
        Folder sub = mkdir(m_Home, "sub");
        Document a = document("a.txt", "aaa", m_Home);
        final AddFolderRelationshipContext ctx =
                (AddFolderRelationshipContext) context(CommandInvoker.ADD_FOLDER_RELATIONSHIP_COMMAND);
        ctx.setLibrarySession(m_Session);
        ctx.setFolder(sub);
        ctx.setPublicObject(a);
        // Adding the document to sub leaves it in home too, so it has two paths.
        run(CommandInvoker.ADD_FOLDER_RELATIONSHIP_COMMAND, ctx);
        assertEquals(a, m_Home.findPublicObjectByPath("sub/a.txt"));
        assertEquals(a, m_Home.findPublicObjectByPath("a.txt"));

        // the object stands in the folder already
        expect(30002, () -> run(CommandInvoker.ADD_FOLDER_RELATIONSHIP_COMMAND, ctx));
        // The failed second add leaves the document with its two folder references.
        assertEquals(2, a.getFolderReferences().length);
        // A null folder fails with 68051; the folder is put back before the disconnect makes the
        // run fail with 21000.
        ctx.setFolder(null);
        expect(68051, () -> run(CommandInvoker.ADD_FOLDER_RELATIONSHIP_COMMAND, ctx));
        ctx.setFolder(sub);
        m_Session.disconnect();
        expect(21000, () -> run(CommandInvoker.ADD_FOLDER_RELATIONSHIP_COMMAND, ctx));
    }

    // C28
    @Test
    public void removeFolderRelationship() throws IfsException
    {
        // The document stands in f1 and f2, so removing it from f1 leaves only the f2 path.
        Folder f1 = mkdir(m_Home, "f1");
        Folder f2 = mkdir(m_Home, "f2");
        Document a = document("a.txt", "aaa", f1);
        f2.addItem(a);
        final RemoveFolderRelationshipContext ctx =
                (RemoveFolderRelationshipContext) context(CommandInvoker.REMOVE_FOLDER_RELATIONSHIP_COMMAND);
        ctx.setLibrarySession(m_Session);
        ctx.setFolder(f1);
        ctx.setPublicObject(a);
        run(CommandInvoker.REMOVE_FOLDER_RELATIONSHIP_COMMAND, ctx);
        assertFalse(f1.checkExistenceOfPublicObjectByPath("a.txt"));
        assertArrayEquals(new String[] { "/home/tuser51/f2/a.txt" }, a.getAllFolderPaths());

        // the last folder of a document, and the second last of a folder, are kept
        ctx.setFolder(f2);
        // f2 is now the document's only folder, so removing it fails with 68023 and the document
        // stays.
        expect(68023, () -> run(CommandInvoker.REMOVE_FOLDER_RELATIONSHIP_COMMAND, ctx));
        assertEquals(a, f2.findPublicObjectByPath("a.txt"));
        // sub stands in f1 and f2, so removing it from f2 fails; once home holds it too, the
        // removal succeeds and 2 references remain.
        Folder sub = mkdir(f1, "sub");
        f2.addItem(sub);
        ctx.setPublicObject(sub);
        expect(68023, () -> run(CommandInvoker.REMOVE_FOLDER_RELATIONSHIP_COMMAND, ctx));
        m_Home.addItem(sub);
        run(CommandInvoker.REMOVE_FOLDER_RELATIONSHIP_COMMAND, ctx);
        assertEquals(2, ((PublicObject) sub).getFolderReferences().length);
        assertFalse(f2.checkExistenceOfPublicObjectByPath("sub"));
    }
}

/*
 * Tests the versioning commands: check-out, check-in, cancel check-out, is-checked-out,
 * checked-out-by, is-versioned and handle-versioning. Each test builds versioned or plain
 * documents with base-class helpers, then runs one command in one of two ways. Either it goes by
 * name through invoke, with one lambda that fills the context and one whose value invoke returns,
 * or the command class runs directly on a built context. The test then checks the reservor,
 * version descriptions, pending object and content, sometimes from a second user's session. The
 * last three tests check the error codes for missing input, wrong reservation state and a
 * non-document meeting a versioned name.
 */
package oracle.ifs.adk.framework.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.adk.framework.common.Command;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.VersionDescription;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.common.IfsException;

/** C29-C35: versioning, each job invoked by name through a CommandInvoker or run directly, then the error paths. */
public class VersioningCommandsTest extends CommandsTestBase
{
    /** A document in the home folder made versioned; its version series. */
    private VersionSeries versioned(String name, String content) throws IfsException
    {
        // The base-class overload that takes a folder returns the family, and only its primary
        // series is kept.
        return versioned(m_Home, name, content).getPrimaryVersionSeries();
    }

    /**
     * Collects each version description's REVISIONCOMMENT in the order the series returns them;
     * C30 and C35 compare the result with arrays listed oldest first.
     */
    private String[] comments(VersionSeries vs) throws IfsException
    {
        VersionDescription[] vds = vs.getVersionDescriptions();
        String[] out = new String[vds.length];
        for (int i = 0; i < vds.length; i++)
        {
            out[i] = vds[i].getAttribute("REVISIONCOMMENT").getString(m_Session);
        }
        return out;
    }

    /**
     * Throws ClassCastException for anything other than a Document and decodes the content bytes
     * as UTF-8.
     */
    private static String text(PublicObject po) throws Exception
    {
        return new String(((Document) po).getContentBytes(), StandardCharsets.UTF_8);
    }

    private boolean isCheckedOut(VersionSeries vs) throws IfsException
    {
        // The result is cast to Boolean and unboxed, so a null result from the command would throw
        // NullPointerException here.
        return (Boolean) invoke(CommandInvoker.IS_CHECKED_OUT_COMMAND, ctx -> {
            ((IsCheckedOutContext) ctx).setLibrarySession(m_Session);
            ((IsCheckedOutContext) ctx).setVersionSeries(vs);
            return null;
        }, ctx -> ((IsCheckedOutContext) ctx).getResults());
    }

    private void checkOut(LibrarySession session, VersionSeries vs) throws IfsException
    {
        Command cmd = new IfsCheckOutCommand();
        CheckOutContext ctx = (CheckOutContext) cmd.createCommandContext();
        ctx.setLibrarySession(session);
        // viewIn gives the series as seen by the given session, so the reservation belongs to that
        // session's user; C32, C33 and C35 use this to make a second user the reservor.
        ctx.setVersionSeries((VersionSeries) vs.viewIn(session));
        cmd.run(ctx);
    }

    private void checkIn(VersionSeries vs, String comment) throws IfsException
    {
        Command cmd = new IfsCheckInCommand();
        // A null comment is passed through, and C30 and C35 show the command then records "checked
        // in by" plus the user name.
        cmd.run(new IfsCheckInContext(m_Session, vs, comment));
    }

    // C29
    @Test
    public void checkOutReservesTheSeriesForTheUser() throws Exception
    {
        VersionSeries vs = versioned("a.txt", "one");
        invoke(CommandInvoker.CHECK_OUT_COMMAND, ctx -> {
            ((CheckOutContext) ctx).setLibrarySession(m_Session);
            ((CheckOutContext) ctx).setVersionSeries(vs);
            return null;
        }, ctx -> null);
        // A second user's session reads the state back, so the checks do not rest on the first
        // session's own bean.
        LibrarySession other = TestRepository.connect(m_Service, "tuser52", "tuser52");
        VersionSeries seen = ((Family) other.getRootFolder().findPublicObjectByPath("home/tuser51/a.txt")).getPrimaryVersionSeries();
        assertEquals(m_Session.getDirectoryUser(), seen.getReservor());
        // No comment was set on the context, so this is the reservation comment the command
        // supplies itself.
        assertEquals("checked out by tuser51", seen.getAttribute("RESERVATIONCOMMENT").getString(other));
    }

    // C30
    @Test
    public void checkInAddsVersionsInOrderAndEndsTheReservation() throws Exception
    {
        VersionSeries vs = versioned("a.txt", "one");
        checkOut(m_Session, vs);
        // First check-in through the invoker with an explicit comment; the second cycle below
        // passes null to show the default comment.
        invoke(CommandInvoker.CHECK_IN_COMMAND, ctx -> {
            ((CheckInContext) ctx).setLibrarySession(m_Session);
            ((CheckInContext) ctx).setVersionSeries(vs);
            ((CheckInContext) ctx).setCheckInComment("second");
            return null;
        }, ctx -> null);
        checkOut(m_Session, vs);
        checkIn(vs, null);

        // One description for the initial version plus one per check-in, oldest first.
        assertArrayEquals(new String[] { "Create first version", "second", "checked in by tuser51" }, comments(vs));
        VersionDescription[] vds = vs.getVersionDescriptions();
        Family family = (Family) m_Home.findPublicObjectByPath("a.txt");
        // The family resolves to the newest version, which is a different object from the first.
        assertEquals(vds[2].getPublicObject(), family.getResolvedPublicObject());
        assertFalse(vds[0].getPublicObject().equals(vds[2].getPublicObject()));
        // Neither check-in set new content, yet the newest version still reads "one".
        assertEquals("one", text(family.getResolvedPublicObject()));
        // The new version is secured by the family.
        assertEquals(family, vds[2].getPublicObject().getSecuringPublicObject());
        assertNull(vs.getReservor());
    }

    // C31
    @Test
    public void cancelCheckOutEndsTheReservationAndFreesThePendingObject() throws Exception
    {
        VersionSeries vs = versioned("a.txt", "one");
        checkOut(m_Session, vs);
        // A null folder leaves the document unfiled, unlike the plain document in C34 that is
        // filed in the home folder.
        Document pending = document("a.txt", "two", null);
        vs.setPendingPublicObject(pending);
        invoke(CommandInvoker.CANCEL_CHECK_OUT_COMMAND, ctx -> {
            ((CancelCheckOutContext) ctx).setLibrarySession(m_Session);
            ((CancelCheckOutContext) ctx).setVersionSeries(vs);
            return null;
        }, ctx -> null);
        assertFalse(vs.isReserved());
        assertNull(vs.getPendingPublicObject());
        // After cancel, the pending object must be gone from the repository, not just detached
        // from the series.
        expect10210(pending);
        // Cancel adds no version, so only the initial description remains.
        assertEquals(1, vs.getVersionDescriptions().length);
    }

    private void expect10210(PublicObject freed)
    {
        try
        {
            // fail throws AssertionError, which this catch does not take, so a lookup that
            // succeeds fails the test.
            m_Session.getPublicObject(freed.getId());
            fail("expected IFS-10210");
        }
        catch (IfsException e)
        {
            assertEquals(10210, e.getErrorCode());
        }
    }

    // C32
    @Test
    public void isCheckedOutReportsTheReservation() throws Exception
    {
        VersionSeries vs = versioned("a.txt", "one");
        assertFalse(isCheckedOut(vs));
        // A reservation held by another user still counts as checked out for the first session.
        checkOut(TestRepository.connect(m_Service, "tuser52", "tuser52"), vs);
        assertTrue(isCheckedOut(vs));
    }

    // C33
    @Test
    public void checkedOutByNamesTheReservor() throws Exception
    {
        VersionSeries vs = versioned("a.txt", "one");
        LibrarySession other = TestRepository.connect(m_Service, "tuser52", "tuser52");
        // One fill step serves both invocations, so the only change between the two calls is the
        // check-out.
        Step fill = ctx -> {
            ((CheckedOutByContext) ctx).setLibrarySession(m_Session);
            ((CheckedOutByContext) ctx).setVersionSeries(vs);
            return null;
        };
        // Before any check-out the reservor is null.
        assertNull(invoke(CommandInvoker.CHECKED_OUT_BY_COMMAND, fill, ctx -> ((CheckedOutByContext) ctx).getReservor()));
        checkOut(other, vs);
        assertEquals(other.getDirectoryUser(),
                invoke(CommandInvoker.CHECKED_OUT_BY_COMMAND, fill, ctx -> ((CheckedOutByContext) ctx).getReservor()));
    }

    // C34: a version, a pending object (found by the selector) and a plain document
    @Test
    public void isVersionedFindsVersionsAndPendingObjects() throws Exception
    {
        VersionSeries vs = versioned("a.txt", "one");
        Document plain = document("b.txt", "b", m_Home);
        checkOut(m_Session, vs);
        Document pending = document("a.txt", "two", null);
        vs.setPendingPublicObject(pending);
        // Expected results are paired by index: the resolved version and the unfiled pending
        // document count as versioned, the filed plain document does not.
        PublicObject[] objects = { vs.getResolvedPublicObject(), pending, plain };
        boolean[] expected = { true, true, false };
        for (int i = 0; i < objects.length; i++)
        {
            // Copying the element into a local variable gives the lambda an effectively final
            // value for each pass.
            PublicObject po = objects[i];
            assertEquals(expected[i], invoke(CommandInvoker.IS_VERSIONED_COMMAND, ctx -> {
                ((IsVersionedContext) ctx).setLibrarySession(m_Session);
                ((IsVersionedContext) ctx).setPublicObject(po);
                return null;
            }, ctx -> ((IsVersionedContext) ctx).getResults()));
        }
    }

    private void handle(PublicObject po, Folder folder) throws IfsException
    {
        invoke(CommandInvoker.HANDLE_PUBLIC_OBJECT_VERSIONING_COMMAND, ctx -> {
            ((HandlePublicObjectVersioningContext) ctx).setLibrarySession(m_Session);
            ((HandlePublicObjectVersioningContext) ctx).setPublicObject(po);
            ((HandlePublicObjectVersioningContext) ctx).setFolder(folder);
            return null;
        }, ctx -> null);
    }

    // C35: a new name, a plain object replaced, a family given a new version, a reserved family given a pending object
    @Test
    public void handleVersioningAddsReplacesOrVersions() throws Exception
    {
        Document n = document("new.txt", "n", null);
        // A name not yet in the folder: the document itself is filed there.
        handle(n, m_Home);
        assertEquals(n, m_Home.findPublicObjectByPath("new.txt"));

        Document n2 = document("new.txt", "n2", null);
        handle(n2, m_Home);
        assertEquals("n2", text(m_Home.findPublicObjectByPath("new.txt")));
        // A second plain document with the same name replaces the first, and the first is deleted.
        expect10210(n);

        VersionSeries vs = versioned("a.txt", "one");
        Document two = document("a.txt", "two", null);
        handle(two, m_Home);
        // A family with the same name gets a new version with the default check-in comment.
        assertArrayEquals(new String[] { "Create first version", "checked in by tuser51" }, comments(vs));
        assertEquals("two", text(m_Home.findPublicObjectByPath("a.txt").getResolvedPublicObject()));
        // The command leaves the series unreserved after adding the version.
        assertFalse(vs.isReserved());

        checkOut(TestRepository.connect(m_Service, "tuser52", "tuser52"), vs);
        Document three = document("a.txt", "three", null);
        // While another user holds the series, the document becomes the pending object instead of
        // a version.
        handle(three, m_Home);
        assertEquals(three, vs.getPendingPublicObject());
        // Still two descriptions: no version was added for the reserved case.
        assertEquals(2, vs.getVersionDescriptions().length);
        assertEquals(vs.getFamily(), three.getSecuringPublicObject());
    }

    /**
     * Every versioning command, given a fresh context with nothing set, must fail with 68051.
     */
    @Test
    public void missingInputFails68051() throws Exception
    {
        Command[] cmds = { new IfsCheckOutCommand(), new IfsCheckInCommand(), new IfsCancelCheckOutCommand(),
            new IfsIsCheckedOutCommand(), new IfsCheckedOutByCommand(), new IfsIsVersionedCommand(),
            new IfsHandlePublicObjectVersioningCommand() };
        for (Command cmd : cmds)
        {
            expect(68051, cmd, cmd.createCommandContext());
        }
    }

    /**
     * On an unreserved series, check-in and cancel give 68032. Once another user holds it,
     * check-out gives 68031 and cancel gives 68033, and that user keeps the reservation.
     */
    @Test
    public void reservationStateIsChecked() throws Exception
    {
        VersionSeries vs = versioned("a.txt", "one");
        expect(68032, new IfsCheckInCommand(), new IfsCheckInContext(m_Session, vs, null));
        expect(68032, new IfsCancelCheckOutCommand(), new IfsCancelCheckOutContext(m_Session, vs));

        LibrarySession other = TestRepository.connect(m_Service, "tuser52", "tuser52");
        checkOut(other, vs);
        expect(68031, new IfsCheckOutCommand(), new IfsCheckOutContext(m_Session, vs));
        expect(68033, new IfsCancelCheckOutCommand(), new IfsCancelCheckOutContext(m_Session, vs));
        assertEquals(other.getDirectoryUser(), vs.getReservor());
    }

    /**
     * A folder with the same name as a versioned family cannot be handled as a new version, giving
     * 68029.
     */
    @Test
    public void onlyADocumentVersionsAFamily() throws Exception
    {
        versioned("a.txt", "one");
        FolderDefinition def = new FolderDefinition(m_Session);
        def.setName("a.txt");
        PublicObject folder = m_Session.createPublicObject(def);
        expect(68029, new IfsHandlePublicObjectVersioningCommand(),
                new IfsHandlePublicObjectVersioningContext(m_Session, folder, m_Home, null));
    }
}

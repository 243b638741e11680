/*
 * Tests the attribute commands: listing attribute names, reading and setting attribute values,
 * formatting objects and attributes as text, and running selector queries. Each test fills a
 * command context, runs it through run from CommandsTestBase or directly on the command, and
 * compares the context's output with values read back from the documents. Documents come from doc,
 * and are owned by tuser51 in m_Home. Error cases are checked with expect against the IFS error
 * code; most tests end by disconnecting m_Session and expecting 21000, so that step has to stay
 * last.
 */
package oracle.ifs.adk.framework.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.adk.framework.common.Command;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.protocols.email.beans.MessageDefinition;

/** C36-C42: attribute names, attributes, set attributes, display, string list and selectors. */
public class AttributeCommandsTest extends CommandsTestBase
{
    /**
     * Creates a document in m_Home through the session. DESCRIPTION is set only when a description
     * is given, so a null description leaves the attribute unset, and later checks such as
     * "DESCRIPTION IS NULL" depend on that.
     */
    private Document doc(String name, String content, String description) throws IfsException
    {
        DocumentDefinition def = documentDefinition(name, content, m_Home);
        if (description != null)
        {
            def.setAttribute("DESCRIPTION", AttributeValue.newAttributeValue(description));
        }
        return (Document) m_Session.createPublicObject(def);
    }

    // C36
    @Test
    public void getAttributeNames() throws IfsException
    {
        final GetAttributeNamesContext ctx = (GetAttributeNamesContext) context(CommandInvoker.GET_ATTRIBUTE_NAMES_COMMAND);
        Document d = doc("a.txt", "hello", null);
        ctx.setLibraryObject(d);
        run(CommandInvoker.GET_ATTRIBUTE_NAMES_COMMAND, ctx);
        String[] names = ctx.getAttributeNames();
        assertEquals("CLASSNAME", names[0]);
        // The command puts CLASSNAME in front of the class's effective attributes, so the name
        // count is one more than the class attribute count.
        assertEquals(d.getClassObject().getEffectiveClassAttributes().length + 1, names.length);
        assertTrue(Arrays.asList(names).containsAll(Arrays.asList("NAME", "OWNER", "CONTENTSIZE", "FORMAT")));

        // A cleared context fails with 68051, the same code each test here expects when a required
        // input is null or empty.
        ctx.clear();
        expect(68051, () -> run(CommandInvoker.GET_ATTRIBUTE_NAMES_COMMAND, ctx));
    }

    // C37
    @Test
    public void getAttributes() throws IfsException
    {
        Document d = doc("a.txt", "hello", "greeting");
        final GetAttributesContext ctx = (GetAttributesContext) context(CommandInvoker.GET_ATTRIBUTES_COMMAND);
        ctx.setLibraryObject(d);
        // Names are matched without regard to case, and values come back in request order: "Size"
        // gives 5 because the content "hello" is five bytes long.
        ctx.setAttributeNames(new String[] { "classname", "Size", "description", "Owner" });
        run(CommandInvoker.GET_ATTRIBUTES_COMMAND, ctx);
        AttributeValue[] v = ctx.getAttributes();
        assertEquals("DOCUMENT", v[0].getString(m_Session));
        assertEquals(5L, v[1].getLong(m_Session));
        assertEquals("greeting", v[2].getString(m_Session));
        assertEquals(m_Session.getDirectoryUser(), v[3].getDirectoryObject(m_Session));

        // SIZE of a folder, an unknown attribute, no names
        ctx.setLibraryObject(m_Home);
        ctx.setAttributeNames(new String[] { "SIZE" });
        expect(10407, () -> run(CommandInvoker.GET_ATTRIBUTES_COMMAND, ctx));
        ctx.setLibraryObject(d);
        ctx.setAttributeNames(new String[] { "NAME", "NOSUCHATTRIBUTE" });
        expect(30003, () -> run(CommandInvoker.GET_ATTRIBUTES_COMMAND, ctx));
        // The failed run asked for only two names but index 2 still reads "greeting", so a failing
        // run leaves the previous result array in the context.
        assertEquals("greeting", ctx.getAttributes()[2].getString(m_Session));
        ctx.setAttributeNames(null);
        expect(68051, () -> run(CommandInvoker.GET_ATTRIBUTES_COMMAND, ctx));
    }

    // C38
    @Test
    public void setAttributes() throws IfsException
    {
        final SetAttributesContext ctx = (SetAttributesContext) context(CommandInvoker.SET_ATTRIBUTES_COMMAND);
        ctx.setLibraryObjects(new LibraryObject[] { doc("a.txt", "a", null), doc("b.txt", "b", null) });
        ctx.setAttributeName("Description");
        ctx.setAttributeValue(AttributeValue.newAttributeValue("checked"));
        run(CommandInvoker.SET_ATTRIBUTES_COMMAND, ctx);
        // Reading the values back through a second user's session shows that the change is stored
        // and visible outside m_Session.
        LibrarySession other = TestRepository.connect(LibraryService.findService(m_Session.getRepository().getName()),
                "tuser52", "tuser52");
        for (String path : new String[] { "/home/tuser51/a.txt", "/home/tuser51/b.txt" })
        {
            PublicObject po = other.getRootFolder().findPublicObjectByPath(path);
            assertEquals("checked", po.getAttribute("DESCRIPTION").getString(other));
        }

        ctx.setAttributeName("NOSUCHATTRIBUTE");
        expect(30003, () -> run(CommandInvoker.SET_ATTRIBUTES_COMMAND, ctx));
        // The name is still NOSUCHATTRIBUTE here, yet the code is 68051 rather than 30003, so the
        // null value is rejected before the attribute name is looked up.
        ctx.setAttributeValue(null);
        expect(68051, () -> run(CommandInvoker.SET_ATTRIBUTES_COMMAND, ctx));
    }

    // C39
    @Test
    public void attributeStringDisplay() throws IfsException
    {
        Document d = doc("a.txt", "hello", null);
        final AttributeStringDisplayContext ctx =
                (AttributeStringDisplayContext) context(CommandInvoker.ATTRIBUTE_STRING_DISPLAY_COMMAND);
        ctx.setLibrarySession(m_Session);
        ctx.setLibraryObject(d);
        run(CommandInvoker.ATTRIBUTE_STRING_DISPLAY_COMMAND, ctx);
        // By default only the name is written.
        assertEquals("a.txt", ctx.getDisplayBuffer().toString());

        // long listing, appended to the same buffer; a folder
        ctx.setNamesOnly(false);
        ctx.setIsObfuscated(true);
        run(CommandInvoker.ATTRIBUTE_STRING_DISPLAY_COMMAND, ctx);
        // The long line is appended after the earlier "a.txt" because the display buffer is reused
        // across runs. With the flag set, the date prints as the literal text <Some Date>.
        assertEquals("a.txt-rwxr-xr-x   1 tuser51 iFS              5 <Some Date> a.txt", ctx.getDisplayBuffer().toString());
        ctx.setLibraryObject(m_Home);
        ctx.setDisplayBuffer(new StringBuffer());
        run(CommandInvoker.ATTRIBUTE_STRING_DISPLAY_COMMAND, ctx);
        assertEquals("drwxrwxr-x   2 tuser51 iFS              1024 <Some Date> tuser51", ctx.getDisplayBuffer().toString());
        MessageDefinition md = new MessageDefinition(m_Session);
        md.setName("msg");
        ctx.setLibraryObject(m_Session.createPublicObject(md));
        // A null buffer makes the command allocate its own, which getDisplayBuffer then returns.
        ctx.setDisplayBuffer(null);
        run(CommandInvoker.ATTRIBUTE_STRING_DISPLAY_COMMAND, ctx);
        assertEquals("-rwxr-xr-x   1 tuser51 iFS              1024 <Some Date> msg", ctx.getDisplayBuffer().toString());

        // one line per attribute, of each kind of value
        ctx.setLibraryObject(d);
        ctx.setDisplayBuffer(null);
        ctx.setIsObfuscated(false);
        AttributeValue[] attrs = d.getAttributes(new String[] { "NAME", "OWNER", "CONTENTSIZE", "ACL" });
        AttributeValue[] more = {
            named("FLAGS", AttributeValue.newAttributeValue(new boolean[] { true, false })),
            named("WORDS", AttributeValue.newAttributeValue(new String[] { "x", "y" })),
            named("NUMS", AttributeValue.newAttributeValue(new long[] { 1, 2 })),
            named("OBJS", AttributeValue.newAttributeValue(new PublicObject[] { d, m_Home })),
            named("DAYS", AttributeValue.newAttributeValue(new Date[] { new Date(0) })),
            named("HIDDEN", AttributeValue.newAttributeValue(true)),
        };
        // Once attributes are set, output switches to a "name(id):" header with one tab-indented
        // CRLF line per attribute. Arrays print in braces, public objects as name(id), and an
        // unset ACL as null.
        ctx.setAttributes(concat(attrs, more));
        run(CommandInvoker.ATTRIBUTE_STRING_DISPLAY_COMMAND, ctx);
        String user = "tuser51(" + m_Session.getDirectoryUser().getId() + ")";
        assertEquals("a.txt(" + d.getId() + "):\r\n\tNAME = a.txt\r\n\tOWNER = " + user + "\r\n\tCONTENTSIZE = 5\r\n"
                + "\tACL = null\r\n\tFLAGS = {true, false}\r\n\tWORDS = {x, y}\r\n\tNUMS = {1, 2}\r\n"
                + "\tOBJS = {a.txt(" + d.getId() + "), tuser51(" + m_Home.getId() + ")}\r\n"
                + "\tDAYS = {" + new Date(0) + "}\r\n\tHIDDEN = true\r\n", ctx.getDisplayBuffer().toString());
        ctx.setDisplayBuffer(null);
        // more[4] is the DAYS array. With the flag on, ids in the header and in object values and
        // every date, including the dates inside arrays, print as fixed text.
        ctx.setAttributes(new AttributeValue[] { d.getAttribute("OWNER"), d.getAttribute("CREATEDATE"), more[4] });
        ctx.setIsObfuscated(true);
        run(CommandInvoker.ATTRIBUTE_STRING_DISPLAY_COMMAND, ctx);
        assertEquals("a.txt(<Some Id>):\r\n\tOWNER = tuser51(<Some Id>)\r\n\tCREATEDATE = <Some Date>\r\n\tDAYS = {<Some Date>}\r\n",
                ctx.getDisplayBuffer().toString());

        ctx.setLibrarySession(null);
        expect(68051, () -> run(CommandInvoker.ATTRIBUTE_STRING_DISPLAY_COMMAND, ctx));
        ctx.setLibrarySession(m_Session);
        m_Session.disconnect();
        expect(21000, () -> run(CommandInvoker.ATTRIBUTE_STRING_DISPLAY_COMMAND, ctx));
    }

    private static AttributeValue named(String name, AttributeValue av)
    {
        av.setName(name);
        return av;
    }

    /**
     * Copies a into a longer array and appends b after it. With 4 and 6 values the result holds
     * 10, and b starts at index 4.
     */
    private static AttributeValue[] concat(AttributeValue[] a, AttributeValue[] b)
    {
        AttributeValue[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    // C40: also run as a plain new command, without an invoker
    @Test
    public void stringList() throws IfsException
    {
        Document a = doc("a.txt", "hello", "first");
        Document b = doc("b.txt", "hi", null);
        // The command is built directly and creates its own context, so no CommandInvoker is
        // involved.
        Command cmd = new IfsStringListCommand();
        final StringListContext ctx = (StringListContext) cmd.createCommandContext();
        ctx.setLibrarySession(m_Session);
        ctx.setLibraryObjects(new LibraryObject[] { a, b });
        cmd.run(ctx);
        assertEquals("a.txt\r\nb.txt\r\n", ctx.getDisplayBuffer().toString());

        // Each row of names belongs to the object at the same index. Names print in upper case,
        // and a blank line closes each object's block.
        ctx.setAttributeNames(new String[][] { { "DESCRIPTION" }, { "Size", "CLASSNAME" } });
        cmd.run(ctx);
        assertEquals("a.txt(" + a.getId() + "):\r\n\tDESCRIPTION = first\r\n\r\n"
                + "b.txt(" + b.getId() + "):\r\n\tSIZE = 2\r\n\tCLASSNAME = DOCUMENT\r\n\r\n", ctx.getDisplayBuffer().toString());

        ctx.setDisplayAllAttributes(true);
        ctx.setIsObfuscated(true);
        cmd.run(ctx);
        String all = ctx.getDisplayBuffer().toString();
        // CLASSNAME, ID and NAME lead the full listing. The ID attribute keeps its real value even
        // though the header id is replaced.
        assertTrue(all, all.startsWith("a.txt(<Some Id>):\r\n\tCLASSNAME = DOCUMENT\r\n\tID = " + a.getId() + "\r\n\tNAME = a.txt\r\n"));
        assertTrue(all, all.contains("\tDESCRIPTION = first\r\n") && all.contains("\tOWNER = tuser51(<Some Id>)\r\n")
                && all.contains("\r\nb.txt(<Some Id>):\r\n") && all.contains("\tCONTENTSIZE = 2\r\n"));

        ctx.setLibraryObjects(null);
        expect(68051, () -> cmd.run(ctx));
        ctx.setLibraryObjects(new LibraryObject[] { a });
        m_Session.disconnect();
        expect(21000, () -> cmd.run(ctx));
    }

    // C41
    @Test
    public void invokeSelector() throws IfsException
    {
        Document r1 = doc("report1.txt", "12345", null);
        doc("report2.txt", "12", "draft");
        Document r3 = doc("report3.txt", "1", "keep");
        doc("notes.txt", "123456", "keep");
        mkdir(m_Home, "reports");

        final InvokeSelectorContext ctx = (InvokeSelectorContext) context(CommandInvoker.INVOKE_SELECTOR_COMMAND);
        ctx.setLibrarySession(m_Session);
        ctx.setSearchClassname("DOCUMENT");
        // LIKE keeps only report1-3. Among those, report1 (5 bytes) passes on size and report3 on
        // 'keep', while report2 (2 bytes, draft) fails. The false flag sorts NAME descending,
        // which gives r3 before r1.
        ctx.setWhereClause("name LIKE 'report_.%' AND (ContentSize > 3 OR DESCRIPTION = 'keep')");
        ctx.setSortSpecification(new SortSpecification(new String[] { "NAME" }, new boolean[] { false }));
        run(CommandInvoker.INVOKE_SELECTOR_COMMAND, ctx);
        assertArrayEquals(new LibraryObject[] { r3, r1 }, ctx.getResult());

        // AND binds tighter than OR. report1 matches through the null description and owner,
        // report2 through NOT(<> 'draft'), and notes.txt and report3 carry 'keep' and end in .txt.
        // Ascending size puts report2 (2) before report1 (5).
        ctx.setWhereClause("DESCRIPTION IS NULL AND OWNER = " + m_Session.getDirectoryUser().getId()
                + " OR NOT (DESCRIPTION <> 'draft') OR NAME NOT LIKE '%.txt' AND CONTENTSIZE >= 6");
        ctx.setSortSpecification(new SortSpecification(new String[] { "CONTENTSIZE" }, new boolean[] { true }));
        run(CommandInvoker.INVOKE_SELECTOR_COMMAND, ctx);
        assertEquals(Arrays.asList("report2.txt", "report1.txt"), names(ctx.getResult()));

        // PUBLICOBJECT takes in its subclasses; a clause that matches nothing
        ctx.setSearchClassname("PUBLICOBJECT");
        ctx.setWhereClause("NAME = 'reports' OR NAME = 'notes.txt'");
        ctx.setSortSpecification(new SortSpecification(new String[] { "NAME" }, new boolean[] { true }));
        run(CommandInvoker.INVOKE_SELECTOR_COMMAND, ctx);
        assertEquals(Arrays.asList("notes.txt", "reports"), names(ctx.getResult()));
        // Name comparison is case-sensitive, and when nothing matches the result is null, not an
        // empty array.
        ctx.setWhereClause("NAME = 'REPORTS'");
        run(CommandInvoker.INVOKE_SELECTOR_COMMAND, ctx);
        assertNull(ctx.getResult());

        ctx.setWhereClause("NOSUCHATTRIBUTE = 1");
        expect(30003, () -> run(CommandInvoker.INVOKE_SELECTOR_COMMAND, ctx));
        ctx.setWhereClause("NAME = 'x' AND (");
        expect(30013, () -> run(CommandInvoker.INVOKE_SELECTOR_COMMAND, ctx));
        // The where clause is still unbalanced, yet the code is 30012, so the class is checked
        // before the clause is parsed.
        ctx.setSearchClassname("NOSUCHCLASS");
        expect(30012, () -> run(CommandInvoker.INVOKE_SELECTOR_COMMAND, ctx));
        ctx.setSearchClassname(null);
        expect(68051, () -> run(CommandInvoker.INVOKE_SELECTOR_COMMAND, ctx));
        ctx.setSearchClassname("DOCUMENT");
        m_Session.disconnect();
        expect(21000, () -> run(CommandInvoker.INVOKE_SELECTOR_COMMAND, ctx));
    }

    /**
     * Collects names in result order so a whole result can be compared as a list.
     */
    private static java.util.List<String> names(LibraryObject[] objs) throws IfsException
    {
        java.util.List<String> out = new java.util.ArrayList<String>();
        for (LibraryObject o : objs)
        {
            out.add(o.getName());
        }
        return out;
    }

    // C42
    @Test
    public void invokeSelectorAndListOutput() throws IfsException
    {
        Document a = doc("a.txt", "hello", "x");
        doc("b.txt", "hi", null);
        final InvokeSelectorAndListOutputContext ctx =
                (InvokeSelectorAndListOutputContext) context(CommandInvoker.INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND);
        ctx.setLibrarySession(m_Session);
        ctx.setSearchClassname("DOCUMENT");
        ctx.setSortSpecification(new SortSpecification(new String[] { "NAME" }, new boolean[] { true }));
        // With no where clause every document is listed, one name per CRLF line.
        run(CommandInvoker.INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND, ctx);
        assertEquals("a.txt\r\nb.txt\r\n", ctx.getResult().toString());

        ctx.setWhereClause("DESCRIPTION = 'x'");
        // Option 1 prints the attribute blocks for the given names.
        ctx.setListingOption(1);
        ctx.setAttributeNames(new String[] { "CONTENTSIZE" });
        run(CommandInvoker.INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND, ctx);
        assertEquals("a.txt(" + a.getId() + "):\r\n\tCONTENTSIZE = 5\r\n\r\n", ctx.getResult().toString());

        // Option 3 gives the long listing with a real date, matched as month, day and hour:minute.
        ctx.setListingOption(3);
        run(CommandInvoker.INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND, ctx);
        assertTrue(ctx.getResult().toString(), ctx.getResult().toString().matches(
                "-rwxr-xr-x   1 tuser51 iFS              5 \\w{3} \\d\\d \\d\\d:\\d\\d a\\.txt\r\n"));

        // Option 0 lists DESCRIPTION even though the attribute names hold only CONTENTSIZE.
        ctx.setListingOption(0);
        run(CommandInvoker.INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND, ctx);
        assertTrue(ctx.getResult().toString().contains("\tDESCRIPTION = x\r\n"));

        ctx.setWhereClause("DESCRIPTION = 'nothing'");
        run(CommandInvoker.INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND, ctx);
        // An empty selection yields the literal text "No Results" rather than an empty result.
        assertEquals("No Results", ctx.getResult().toString());

        ctx.setListingOption(1);
        // Option 1 with an empty array of names fails with 68051.
        ctx.setAttributeNames(new String[0]);
        expect(68051, () -> run(CommandInvoker.INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND, ctx));
        ctx.setListingOption(2);
        ctx.setSearchClassname(null);
        expect(68051, () -> run(CommandInvoker.INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND, ctx));
        ctx.setSearchClassname("DOCUMENT");
        m_Session.disconnect();
        expect(21000, () -> run(CommandInvoker.INVOKE_SELECTOR_AND_LIST_OUTPUT_COMMAND, ctx));
    }
}

package oracle.ifs.adk.framework.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Before;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.adk.framework.common.Command;
import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.ExceptionWrapperResultTranslator;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.FamilyDefinition;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.VersionDescription;
import oracle.ifs.beans.VersionDescriptionDefinition;
import oracle.ifs.beans.VersionSeriesDefinition;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/** Test support for the command tests: tuser51 on a fresh service, its home folder, and a CommandInvoker on its session. */
abstract class CommandsTestBase
{
    static final String HOME = "/home/tuser51";

    protected LibraryService m_Service;
    protected LibrarySession m_Session;
    protected Folder m_Home;
    protected CommandInvoker m_Invoker;

    interface Step { Object on(CommandContext ctx) throws IfsException; }

    interface Body { void run() throws IfsException; }

    @Before
    public void setUp() throws IfsException
    {
        m_Service = TestRepository.newService();
        m_Session = TestRepository.newSession(m_Service);
        m_Home = (Folder) m_Session.getRootFolder().findPublicObjectByPath(HOME);
        m_Invoker = new CommandInvoker(m_Session);
    }

    /** Invokes the command by name; fill fills the pooled context, read reads it back before it is cleared. */
    protected Object invoke(String cmdName, final Step fill, final Step read) throws IfsException
    {
        final Object[] out = new Object[1];
        m_Invoker.registerCommand("key", cmdName, (ctx, key, invoker, args) -> fill.on(ctx), (ctx, key, invoker, args, e) -> {
            new ExceptionWrapperResultTranslator().translate(ctx, key, invoker, args, e);
            out[0] = read.on(ctx);
        });
        m_Invoker.invoke(this, null, "key");
        return out[0];
    }

    /** A command by its name, as the invoker builds it, and a fresh context of it. */
    protected CommandContext context(String name) throws IfsException
    {
        return m_Invoker.getCommand(name).createCommandContext();
    }

    protected void run(String name, CommandContext ctx) throws IfsException
    {
        m_Invoker.getCommand(name).run(ctx);
    }

    protected static void expect(int code, Body body)
    {
        try
        {
            body.run();
            fail("expected IFS-" + code);
        }
        catch (IfsException e)
        {
            assertEquals(code, e.getErrorCode());
        }
    }

    /** Runs the command directly on the context and expects the error code. */
    protected static void expect(int code, Command cmd, CommandContext ctx)
    {
        expect(code, () -> cmd.run(ctx));
    }

    protected AccessControlList acl(String name)
    {
        return (AccessControlList) m_Session.getRepository().getInstalledObject(name).viewIn(m_Session);
    }

    /** The definition of a document of the name and content, to be added to the folder (to none where it is null). */
    protected DocumentDefinition documentDefinition(String name, String content, Folder folder) throws IfsException
    {
        DocumentDefinition def = new DocumentDefinition(m_Session);
        def.setName(name);
        def.setContent(content);
        def.setAddToFolderOption(folder);
        return def;
    }

    protected Document document(String name, String content, Folder folder) throws IfsException
    {
        return (Document) m_Session.createPublicObject(documentDefinition(name, content, folder));
    }

    protected Folder mkdir(Folder parent, String name) throws IfsException
    {
        FolderDefinition def = new FolderDefinition(m_Session);
        def.setName(name);
        def.setAddToFolderOption(parent);
        return (Folder) m_Session.createPublicObject(def);
    }

    /** A document made versioned as a caller does it: its family stands in the folder in its place. */
    protected Family versioned(Folder folder, String name, String content) throws IfsException
    {
        Document doc = document(name, content, folder);
        FamilyDefinition fd = new FamilyDefinition(m_Session);
        fd.setAttribute("NAME", AttributeValue.newAttributeValue(name));
        VersionSeriesDefinition vsd = new VersionSeriesDefinition(m_Session);
        vsd.setFamilyDefinition(fd);
        VersionDescriptionDefinition vdd = new VersionDescriptionDefinition(m_Session);
        vdd.setVersionSeriesDefinition(vsd);
        vdd.setAttribute("REVISIONCOMMENT", AttributeValue.newAttributeValue("Create first version"));
        vdd.setPublicObject(doc);
        VersionDescription vd = (VersionDescription) m_Session.createPublicObject(vdd);
        folder.removeItem(doc);
        folder.addItem(vd.getFamily());
        return vd.getFamily();
    }
}

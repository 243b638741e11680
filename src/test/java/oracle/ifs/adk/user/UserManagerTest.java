/*
 * Tests user creation, deletion and the option registry of UserManager against a fresh repository,
 * acting as the system user. The helpers check results from outside: select runs a Selector query
 * by class name and where clause, hasAccount asks the server whether the credential manager holds
 * an account, and assertConnectRefused expects a login to fail with 10450. Created users are
 * checked by logging in and by reading the primary user profile with its home folder, quota and
 * default ACL bundle, plus the e-mail user profile. Failure tests check that nothing created
 * part-way remains.
 */
package oracle.ifs.adk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.adk.TestRepository;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.ContentQuota;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PrimaryUserProfile;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.Selector;
import oracle.ifs.common.IfsException;
import oracle.ifs.utilities.admin.DirectoryServiceAdmin;

import org.junit.Before;
import org.junit.Test;

public class UserManagerTest
{
    private LibraryService m_Service;
    private LibrarySession m_Sys;
    /**
     * Built on the system session, so every create and delete runs with system rights.
     */
    private UserManager m_Um;

    @Before
    public void setUp() throws IfsException
    {
        m_Service = TestRepository.newService();
        m_Sys = TestRepository.connect(m_Service, "system", "manager");
        m_Um = new UserManager(m_Sys);
    }

    private LibraryObject[] select(String classname, String where) throws IfsException
    {
        Selector sel = new Selector(m_Sys);
        sel.setSearchClassname(classname);
        sel.setSearchSelection(where);
        // getItems returns null when nothing matches, which the rollback test relies on.
        return sel.getItems();
    }

    private void assertConnectRefused(String user, String password)
    {
        try
        {
            TestRepository.connect(m_Service, user, password);
            fail("connected as " + user);
        }
        catch (IfsException e)
        {
            assertEquals(10450, e.getErrorCode());
        }
    }

    private boolean hasAccount(String dn) throws IfsException
    {
        Vector v = new Vector();
        v.addElement("IFS");
        v.addElement(dn);
        // The server method takes the credential manager name and the distinguished name, and
        // answers with a Boolean.
        return ((Boolean) m_Sys.invokeServerMethod("DYNCredentialManagerUserExists", v)).booleanValue();
    }

    /** U1: the user, home folder with policies, quota, profiles, default ACLs and mail folders from the definitions. */
    @Test
    public void createUserWithTheDefinitions() throws Exception
    {
        // With null options, the settings come from the value default that missingDefinitions
        // removes.
        DirectoryUser user = m_Um.createUser("jdoe", "secret", null);

        // Logging in with the new password must yield the same directory user, which proves the
        // credential was stored.
        assertEquals(user, TestRepository.connect(m_Service, "jdoe", "secret").getDirectoryUser());
        assertEquals(user, user.getOwner());
        assertEquals("Published", user.getAcl().getName());

        PrimaryUserProfile pup = m_Sys.getPrimaryUserProfile(user);
        Folder home = pup.getHomeFolder();
        // Home folder path and description are built from the user name, as "/home/<name>" and
        // "<name> home folder".
        assertEquals("/home/jdoe", home.getAllFolderPaths()[0]);
        assertEquals("jdoe home folder", home.getAttribute("DESCRIPTION").getString(m_Sys));
        assertEquals(user, home.getOwner());
        assertEquals("Private", home.getAcl().getName());
        PropertyBundle policies = (PropertyBundle) home.getAttribute("POLICYBUNDLE").getPublicObject(m_Sys);
        assertEquals("ExtendedFreePolicyRequireAdmin", policies.getPropertyValue("ExtendedFree").getSystemObject(m_Sys).getName());

        ContentQuota quota = (ContentQuota) pup.getAttribute("CONTENTQUOTA").getPublicObject(m_Sys);
        // The quota is allocated on the profile and points back at the user as its associated
        // object.
        assertEquals(25000000L, quota.getAttribute("ALLOCATEDSTORAGE").getLong(m_Sys));
        assertEquals(user, quota.getAttribute("ASSOCIATEDPUBLICOBJECT").getPublicObject(m_Sys));

        PropertyBundle acls = (PropertyBundle) pup.getAttribute("DEFAULTACLS").getPublicObject(m_Sys);
        assertEquals("jdoe Default ACLs", acls.getName());
        assertEquals(user, acls.getOwner());
        // The default ACL bundle is named "<name> Default ACLs", is owned by the user and maps
        // FOLDER to Published.
        assertEquals("Published", acls.getPropertyValue("FOLDER").getPublicObject(m_Sys).getName());

        Folder mail = (Folder) home.findPublicObjectByPath("mail");
        // The inbox uses the same policy bundle as the home folder.
        assertEquals(policies, mail.findPublicObjectByPath("inbox").getAttribute("POLICYBUNDLE").getPublicObject(m_Sys));
        LibraryObject[] eup = select("EMAILUSERPROFILE", "DIRECTORYUSER = " + user.getId());
        assertEquals(1, eup.length);
        // Exactly one e-mail profile is expected, and it points at the mail folder under home.
        assertEquals(mail, eup[0].getAttribute("MAILDIRECTORYLOCATION").getPublicObject(m_Sys));
    }

    /** U1 with the caller's options (normalized from mixed case): no home folder or quota, mail folders under a root, an ACL table, an administrator. */
    @Test
    public void createUserWithOptions() throws Exception
    {
        AccessControlList priv = (AccessControlList) select("ACCESSCONTROLLIST", "NAME = 'Private'")[0];
        Hashtable acls = new Hashtable();
        acls.put("DOCUMENT", priv);
        Hashtable mixed = new Hashtable();
        mixed.put("hasHomeFolder", Boolean.FALSE);
        mixed.put("HasContentQuota", Boolean.FALSE);
        mixed.put("emailFolderRoot", "/mailboxes/asmith");
        mixed.put("adminEnabled", Boolean.TRUE);
        // Normalizing maps the mixed-case keys to the recognized option names. The ACL table is
        // added after normalizing, under the constant.
        Hashtable opts = m_Um.normalizeOptionsHashtable(mixed);
        opts.put(UserManager.ACL_BUNDLE_ALL_PUBLISHED, acls);
        DirectoryUser user = m_Um.createUser("asmith", "pw", opts);

        // Switching to administration mode is expected to work only because adminEnabled was set.
        TestRepository.connect(m_Service, "asmith", "pw").setAdministrationMode(true);
        assertFalse(m_Sys.getRootFolder().checkExistenceOfPublicObjectByPath("home/asmith"));
        PrimaryUserProfile pup = m_Sys.getPrimaryUserProfile(user);
        assertNull(pup.getHomeFolder());
        assertNull(pup.getAttribute("CONTENTQUOTA").getPublicObject(m_Sys));
        PropertyBundle defaults = (PropertyBundle) pup.getAttribute("DEFAULTACLS").getPublicObject(m_Sys);
        assertEquals(priv, defaults.getPropertyValue("DOCUMENT").getPublicObject(m_Sys));
        // Only DOCUMENT was supplied, and FOLDER is absent, so the supplied table replaces the
        // default bundle rather than merging with it.
        assertNull(defaults.getPropertyValue("FOLDER"));
        // The mail folders go under the given root plus "mail", not under a home folder.
        Folder inbox = (Folder) m_Sys.getRootFolder().findPublicObjectByPath("mailboxes/asmith/mail/inbox");
        assertEquals(user, inbox.getOwner());
    }

    /** U1 for a user the credential manager already holds: its password is replaced; 10173 when it holds none. */
    @Test
    public void createUserReplacingTheCredentialManagerPassword() throws Exception
    {
        // Creates the credential manager account first, so createUser must reuse it rather than
        // create one.
        new DirectoryServiceAdmin(null).createUser(m_Sys, "IFS", "ext", "old");
        Hashtable opts = new Hashtable();
        opts.put(UserManager.SHOULD_CREATE_CREDENTIAL_MANAGER_USER, Boolean.FALSE);
        opts.put(UserManager.REPLACE_CREDENTIAL_MANAGER_PASSWORD, Boolean.TRUE);
        opts.put(UserManager.DISTINGUISHED_NAME, "ext");
        m_Um.createUser("ext", "new", opts);
        TestRepository.connect(m_Service, "ext", "new");
        // The replaced password no longer works.
        assertConnectRefused("ext", "old");

        opts.put(UserManager.DISTINGUISHED_NAME, "nobody");
        try
        {
            // The same options, but the distinguished name has no account, so replacing a password
            // fails with 10173.
            m_Um.createUser("nobody", "pw", opts);
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(10173, e.getErrorCode());
        }
        // The failed create leaves no directory user behind.
        assertNull(m_Sys.getDirectoryUserCollection().getItems("nobody"));
    }

    /** A failure part-way undoes what was created: an existing home folder (68800), a mail folder that exists (68801). */
    @Test
    public void createUserFailuresRollBack() throws Exception
    {
        FolderDefinition def = new FolderDefinition(m_Sys);
        def.setName("dup");
        def.setAddToFolderOption((Folder) m_Sys.getRootFolder().findPublicObjectByPath("home"));
        // A folder already at /home/dup collides with the home folder createUser would make.
        m_Sys.createPublicObject(def);
        try
        {
            m_Um.createUser("dup", "pw", null);
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(68800, e.getErrorCode());
            assertTrue(e.getMessage(), e.getMessage().contains("Home folder exists"));
        }
        assertNull(m_Sys.getDirectoryUserCollection().getItems("dup"));
        // The rollback also removes the credential manager account created before the failure.
        assertFalse(hasAccount("dup"));

        Hashtable opts = new Hashtable();
        opts.put(UserManager.EMAIL_FOLDER_ROOT, "/home");
        // Root "/home" plus subfolder "tuser51" places the mail folders at /home/tuser51, which
        // already exists.
        opts.put(UserManager.EMAIL_SUBFOLDER_NAME, "tuser51");
        try
        {
            m_Um.createUser("mx", "pw", opts);
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(68801, e.getErrorCode());
        }
        assertNull(m_Sys.getDirectoryUserCollection().getItems("mx"));
        assertFalse(hasAccount("mx"));
        assertFalse(m_Sys.getRootFolder().checkExistenceOfPublicObjectByPath("home/mx"));
        // No property bundle named after the user remains, so the default ACL bundle was undone as
        // well.
        assertNull(select("PROPERTYBUNDLE", "NAME LIKE 'mx %'"));
        assertConnectRefused("mx", "pw");
    }

    /** Without the value default IFS.ADK.CreateUserDefinitions, create and delete refuse (42022). */
    @Test
    public void missingDefinitions() throws Exception
    {
        // With the definitions removed, both operations refuse with 42022 before changing
        // anything.
        m_Sys.getValueDefaultCollection().remove("IFS.ADK.CreateUserDefinitions");
        try
        {
            m_Um.createUser("nodefs", "pw", null);
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(42022, e.getErrorCode());
        }
        try
        {
            m_Um.deleteUser("tuser52", null);
            fail();
        }
        catch (IfsException e)
        {
            assertEquals(42022, e.getErrorCode());
        }
        assertFalse(hasAccount("nodefs"));
        // The refused delete left the existing user in place.
        assertEquals("tuser52", ((DirectoryUser) m_Sys.getDirectoryUserCollection().getItems("tuser52")).getName());
    }

    /** U2: delete with the options (home folder, credential manager user, new owner), and with none. */
    @Test
    public void deleteUser() throws Exception
    {
        m_Um.createUser("gone", "pw", null);
        m_Um.createUser("keep", "pw", null);
        LibrarySession gs = TestRepository.connect(m_Service, "gone", "pw");
        FolderDefinition def = new FolderDefinition(gs);
        def.setName("shared");
        def.setAddToFolderOption(gs.getRootFolder());
        // The user creates a folder at the root that it owns, so the owner change on delete has
        // something to move.
        gs.createPublicObject(def);

        Hashtable opts = new Hashtable();
        opts.put(UserManager.FREE_HOME_FOLDER, Boolean.TRUE);
        opts.put(UserManager.FREE_CREDENTIAL_MANAGER_USER, Boolean.TRUE);
        opts.put(UserManager.CHANGE_OWNER, Boolean.TRUE);
        opts.put(UserManager.NEW_OWNER_USER_NAME, "tuser51");
        // Frees the home folder and the credential manager account, and hands owned objects to
        // tuser51.
        m_Um.deleteUser("gone", opts);
        Folder root = m_Sys.getRootFolder();
        assertNull(m_Sys.getDirectoryUserCollection().getItems("gone"));
        assertFalse(root.checkExistenceOfPublicObjectByPath("home/gone"));
        assertFalse(hasAccount("gone"));
        assertEquals("tuser51", root.findPublicObjectByPath("shared").getOwner().getName());
        assertConnectRefused("gone", "pw");

        // With no options, only the directory user goes. The home and mail folders and the
        // credential manager account stay, yet the login is still refused.
        m_Um.deleteUser("keep", null);
        assertNull(m_Sys.getDirectoryUserCollection().getItems("keep"));
        assertTrue(root.checkExistenceOfPublicObjectByPath("home/keep/mail/inbox"));
        assertTrue(hasAccount("keep"));
        assertConnectRefused("keep", "pw");
    }

    /** U3: the option registry, case-insensitive. */
    @Test
    public void optionRegistry() throws Exception
    {
        // Option names are matched regardless of case, so "homeFolderRoot" is accepted.
        assertTrue(m_Um.isValidCreateUserOption("homeFolderRoot"));
        assertFalse(m_Um.isValidCreateUserOption("noSuchOption"));
        assertEquals(8, m_Um.lookupCreateUserOptionDatatype(UserManager.CONTENT_QUOTA_ALLOCATED_STORAGE));
        assertEquals(11, m_Um.lookupCreateUserOptionDatatype("inboxAcl"));
        assertEquals(5, m_Um.lookupCreateUserOptionDatatype(UserManager.HAS_EMAIL));
        // An unknown option gives datatype 0 rather than an exception.
        assertEquals(0, m_Um.lookupCreateUserOptionDatatype("noSuchOption"));
        assertEquals("AccessControlList...", m_Um.lookupCreateUserOptionClassDomain("inboxAcl").getName());
        assertTrue(m_Um.isValidCreateUserOption(UserManager.ACL_BUNDLE_ALL_PUBLISHED));
        assertEquals(11, m_Um.lookupCreateUserOptionDatatype(UserManager.ACL_BUNDLE_FOR_ADMIN));
        // The ACL bundle options share the datatype of inboxAcl but have no class domain. An
        // unknown name also gives null.
        assertNull(m_Um.lookupCreateUserOptionClassDomain(UserManager.ACL_BUNDLE_ALL_PUBLISHED));
        assertNull(m_Um.lookupCreateUserOptionClassDomain("noSuchOption"));
    }
}

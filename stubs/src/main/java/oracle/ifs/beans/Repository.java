// Stand-in for the repository service's store: the in-memory objects, accounts, schema and value defaults of one service. Not the real product.
package oracle.ifs.beans;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.email.beans.EmailUserProfileDefinition;
import oracle.ifs.utils.common.PublicObjectUtilities;

public final class Repository
{
    private final String m_Name;
    private final Properties m_Settings;
    private long m_NextId = 1000;
    private final Map<Long, LibraryObject.State> m_Objects = new LinkedHashMap<Long, LibraryObject.State>();
    private final Map<String, String> m_Passwords = new HashMap<String, String>();

    final Collection m_ClassObjects = new Collection();
    final Collection m_ValueDefaults = new Collection();
    final Collection m_Formats = new Collection();
    final Collection m_Policies = new Collection();
    final Collection m_ClassDomains = new Collection();
    /** Installed objects by name (ACLs, default-ACL bundles), as settings and value defaults name them. */
    final Collection m_Installed = new Collection();

    LibraryObject.State m_Root;
    private final LibrarySession m_System;

    Repository(String name, Properties settings) throws IfsException
    {
        m_Name = name;
        m_Settings = settings;
        m_System = new LibrarySession(this, null, null);
        Schema.define(m_System);
        m_Root = m_System.newState(Folder.class, "FOLDER", "/");
        m_System.setDirectoryUser(createUser("system", setting("password.system"), true));
        for (String user : list("users"))
        {
            if (!user.equals("system"))
            {
                createUser(user, setting("password." + user), false);
            }
        }
        Schema.populate(m_System);
    }

    public String getName() { return m_Name; }

    /** A setting of this service: service.key, else key. */
    public String setting(String key) { return setting(key, null); }

    public String setting(String key, String dflt)
    {
        String v = m_Settings.getProperty(m_Name + "." + key);
        return (v != null) ? v : m_Settings.getProperty(key, dflt);
    }

    /** The entries of a comma-separated setting, trimmed, the empty ones left out. */
    List<String> list(String key)
    {
        List<String> out = new ArrayList<String>();
        for (String entry : setting(key, "").split(","))
        {
            if (entry.trim().length() > 0)
            {
                out.add(entry.trim());
            }
        }
        return out;
    }

    /** The installed object (ACL, default-ACL bundle) of this name, or null. */
    public LibraryObject getInstalledObject(String name) { return (LibraryObject) m_Installed.get(name); }

    /** A session with the system user's rights, for the stand-in's own work. */
    public LibrarySession getSystemSession() { return m_System; }

    synchronized long nextId() { return m_NextId++; }

    synchronized void register(LibraryObject.State s) { m_Objects.put(Long.valueOf(s.id), s); }

    synchronized LibraryObject.State lookup(long id) { return m_Objects.get(Long.valueOf(id)); }

    public synchronized LibraryObject.State[] allStates() { return m_Objects.values().toArray(new LibraryObject.State[0]); }

    /** Takes the object out of every folder and out of the repository. */
    synchronized void free(LibraryObject.State s)
    {
        for (LibraryObject.State parent : s.parents.toArray(new LibraryObject.State[0]))
        {
            parent.items.remove(s);
        }
        s.parents.clear();
        for (LibraryObject.State item : s.items)
        {
            item.parents.remove(s);
        }
        s.freed = true;
        m_Objects.remove(Long.valueOf(s.id));
    }

    // ---- accounts (the credential manager) ----

    public synchronized boolean hasAccount(String user) { return m_Passwords.containsKey(user); }

    public synchronized void setPassword(String user, String password) { m_Passwords.put(user, password); }

    public synchronized void removeAccount(String user) { m_Passwords.remove(user); }

    synchronized boolean checkPassword(String user, String password)
    {
        return password != null && password.equals(m_Passwords.get(user));
    }

    /** An account with its directory user, primary user profile and home folder. */
    private DirectoryUser createUser(String name, String password, boolean admin) throws IfsException
    {
        if (password != null)
        {
            setPassword(name, password);
        }
        DirectoryUserDefinition def = new DirectoryUserDefinition(m_System);
        def.setName(name);
        def.setAttribute("DistinguishedName", AttributeValue.newAttributeValue(name));
        def.setAttribute("CredentialManager", AttributeValue.newAttributeValue("IFS"));
        def.setAttribute("AdminEnabled", AttributeValue.newAttributeValue(admin));
        def.setAttribute("SystemAdminEnabled", AttributeValue.newAttributeValue(admin));
        DirectoryUser user = (DirectoryUser) m_System.createPublicObject(def);
        user.put("OWNER", AttributeValue.newAttributeValue(user));
        Folder home = folderPath(setting("homeRoot", "/home") + "/" + name);
        home.put("OWNER", AttributeValue.newAttributeValue(user));
        PrimaryUserProfileDefinition pdef = new PrimaryUserProfileDefinition(m_System);
        pdef.setName(name);
        pdef.setAttribute("DirectoryUser", AttributeValue.newAttributeValue(user));
        pdef.setAttribute("HomeFolder", AttributeValue.newAttributeValue(home));
        m_System.createPublicObject(pdef);
        mail(user, home);
        return user;
    }

    /** The user's mail folders under the home folder and, where the settings give a mail domain, an e-mail profile. */
    private void mail(DirectoryUser user, Folder home) throws IfsException
    {
        List<String> folders = list("mailFolders");
        for (String path : folders)
        {
            folderPath(home.getAllFolderPaths()[0] + "/" + path).put("OWNER", AttributeValue.newAttributeValue(user));
        }
        if (setting("mailDomain") != null)
        {
            EmailUserProfileDefinition def = new EmailUserProfileDefinition(m_System);
            def.setName(user.getName());
            def.setAttribute("DirectoryUser", AttributeValue.newAttributeValue(user));
            def.setAttribute("EmailAddress", AttributeValue.newAttributeValue(user.getName() + "@" + setting("mailDomain")));
            def.setAttribute("MailDirectoryLocation", AttributeValue.newAttributeValue(
                    (PublicObject) home.findPublicObjectByPath(folders.isEmpty() ? "" : folders.get(0))));
            m_System.createPublicObject(def).put("OWNER", AttributeValue.newAttributeValue(user));
        }
    }

    /** The folder at an absolute path, created along the way where missing. */
    Folder folderPath(String path) throws IfsException
    {
        return new PublicObjectUtilities(m_System).createFolderPath(path, null);
    }

    static Properties loadSettings()
    {
        Properties p = new Properties();
        InputStream in = Repository.class.getResourceAsStream("LibraryService.properties");
        try
        {
            if (in != null)
            {
                p.load(in);
                in.close();
            }
        }
        catch (IOException e)
        {
            throw new IllegalStateException("repository stand-in settings: " + e);
        }
        return p;
    }

    static Date now() { return new Date(); }
}

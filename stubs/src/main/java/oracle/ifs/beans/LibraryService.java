// Stand-in for the repository service: named in-memory services within this JVM, whose accounts and schema
// passwords are settings in LibraryService.properties. Not the real product.
package oracle.ifs.beans;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.Credential;
import oracle.ifs.common.IfsException;

public class LibraryService
{
    private static final Properties s_Settings = Repository.loadSettings();
    private static final Map<String, LibraryService> s_Services = new HashMap<String, LibraryService>();

    private final Repository m_Repository;

    /** The default service of the settings, started with its schema password where it isn't started. */
    public LibraryService() throws IfsException
    {
        this(defaultService());
    }

    private LibraryService(LibraryService started)
    {
        m_Repository = started.m_Repository;
    }

    private LibraryService(Repository repository)
    {
        m_Repository = repository;
    }

    private static LibraryService defaultService() throws IfsException
    {
        String name = s_Settings.getProperty("default.service");
        synchronized (s_Services)
        {
            return isServiceStarted(name) ? findService(name)
                    : startService(name, s_Settings.getProperty(name + ".schemaPassword", s_Settings.getProperty("schemaPassword")));
        }
    }

    /** Starts a service; the schema password must be the one its settings give (10400), and it must not run yet (10401). */
    public static LibraryService startService(String name, String schemaPassword) throws IfsException
    {
        synchronized (s_Services)
        {
            if (name == null || s_Services.containsKey(name))
            {
                throw new IfsException(10401, new Object[] { name });
            }
            String expected = s_Settings.getProperty(name + ".schemaPassword", s_Settings.getProperty("schemaPassword"));
            if (expected == null || !expected.equals(schemaPassword))
            {
                throw new IfsException(10400, new Object[] { name });
            }
            LibraryService service = new LibraryService(new Repository(name, s_Settings));
            s_Services.put(name, service);
            return service;
        }
    }

    /** A started service, or 10402. */
    public static LibraryService findService(String name) throws IfsException
    {
        synchronized (s_Services)
        {
            LibraryService service = s_Services.get(name);
            if (service == null)
            {
                throw new IfsException(10402, new Object[] { name });
            }
            return service;
        }
    }

    public static boolean isServiceStarted(String name)
    {
        synchronized (s_Services)
        {
            return s_Services.containsKey(name);
        }
    }

    /** Stops a service and drops what it holds. */
    public static void stopService(String name)
    {
        synchronized (s_Services)
        {
            s_Services.remove(name);
        }
    }

    public String getName() { return m_Repository.getName(); }

    /** A session for the user; an unknown user or a wrong password is refused (10450). */
    public LibrarySession connect(Credential credential, ConnectOptions options) throws IfsException
    {
        String user = (credential == null) ? null : credential.getName();
        String password = (credential instanceof CleartextCredential) ? ((CleartextCredential) credential).getPassword() : null;
        DirectoryUser du = (user == null) ? null
                : (DirectoryUser) m_Repository.getSystemSession().getDirectoryUserCollection().getItems(user);
        if (du == null || !m_Repository.checkPassword(user, password))
        {
            throw new IfsException(10450, new Object[] { user });
        }
        return new LibrarySession(m_Repository, du.getState(), options);
    }
}

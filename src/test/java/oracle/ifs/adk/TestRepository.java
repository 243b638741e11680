package oracle.ifs.adk;

import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.IfsException;

/** Test support: a fresh service of the repository stand-in, and sessions on it. */
public final class TestRepository
{
    private static int s_Count;

    private TestRepository() { }

    /** A newly started service, holding only what a service holds when it starts. */
    public static synchronized LibraryService newService() throws IfsException
    {
        return LibraryService.startService("TestService" + (++s_Count), "ifssys");
    }

    public static LibrarySession connect(LibraryService service, String user, String password) throws IfsException
    {
        return service.connect(new CleartextCredential(user, password), null);
    }

    /** tuser51 on the service given. */
    public static LibrarySession newSession(LibraryService service) throws IfsException
    {
        return connect(service, "tuser51", "<password>");
    }

    /** tuser51 on a new service. */
    public static LibrarySession newSession() throws IfsException
    {
        return newSession(newService());
    }
}

// Stand-in for the repository service's directory-service administration: users of a credential manager. Not the real product.
package oracle.ifs.utilities.admin;

import java.util.Vector;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

public class DirectoryServiceAdmin
{
    /** The callers pass null: each call names the session it works in. */
    public DirectoryServiceAdmin(LibrarySession session)
    {
    }

    /**
     * Creates a user with a password in the credential manager and returns its distinguished name
     * (the stand-in's credential manager knows its users by name); an existing one is refused (10172).
     */
    public String createUser(LibrarySession session, String credentialManager, String name, String password) throws IfsException
    {
        if (exists(session, credentialManager, name))
        {
            throw new IfsException(10172, new Object[] { credentialManager, name }, session);
        }
        session.getRepository().setPassword(name, password);
        return name;
    }

    /** Deletes a user from the credential manager; an unknown one is refused (10173). */
    public void deleteUser(LibrarySession session, String credentialManager, String distinguishedName) throws IfsException
    {
        if (!exists(session, credentialManager, distinguishedName))
        {
            throw new IfsException(10173, new Object[] { credentialManager, distinguishedName }, session);
        }
        Vector<Object> v = new Vector<Object>();
        v.addElement(credentialManager);
        v.addElement(distinguishedName);
        v.addElement(null);
        session.invokeServerMethod("DYNCredentialManagerDeleteUser", v);
    }

    private static boolean exists(LibrarySession session, String credentialManager, String distinguishedName) throws IfsException
    {
        Vector<Object> v = new Vector<Object>();
        v.addElement(credentialManager);
        v.addElement(distinguishedName);
        return ((Boolean) session.invokeServerMethod("DYNCredentialManagerUserExists", v)).booleanValue();
    }
}

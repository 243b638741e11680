// Stand-in for the repository service's session: a connected user's view of one in-memory service. Not the real product.
package oracle.ifs.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.ConnectOptions;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.Transaction;

public class LibrarySession
{
    /**
     * A fixed string in this stub, so getVersionString reports it rather than the version of a
     * running repository service, as the real session does.
     */
    public static final String VERSION = "1.0 (repository stand-in)";

    private final Repository m_Repository;
    private DirectoryUser m_User;
    private final Localizer m_Localizer;
    private boolean m_Connected = true;
    private boolean m_AdministrationMode;
    private final List<Transaction> m_Transactions = new ArrayList<Transaction>();

    LibrarySession(Repository repository, LibraryObject.State user, ConnectOptions options)
    {
        m_Repository = repository;
        m_Localizer = new Localizer((options == null) ? null : options.getLocale());
        if (user != null)
        {
            m_User = (DirectoryUser) view(user);
            Localizer.setCurrent(m_Localizer);
        }
    }

    void setDirectoryUser(DirectoryUser user) { m_User = (DirectoryUser) user.viewIn(this); }

    public Repository getRepository() { return m_Repository; }

    /** A view of a shared record in this session. */
    public LibraryObject view(LibraryObject.State state)
    {
        try
        {
            return state.type.newInstance().bind(this, state);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("no view for " + state.type + ": " + e);
        }
    }

    /** A new object in the repository, recorded in the open transactions. */
    public LibraryObject.State newState(Class<? extends LibraryObject> type, String classname, String name)
    {
        LibraryObject.State s = new LibraryObject.State(m_Repository, m_Repository.nextId(), type, classname);
        Date now = Repository.now();
        s.attributes.put("ID", named("ID", AttributeValue.newAttributeValue(s.id)));
        s.attributes.put("NAME", named("NAME", AttributeValue.newAttributeValue(name)));
        s.attributes.put("CREATEDATE", named("CREATEDATE", AttributeValue.newAttributeValue(now)));
        s.attributes.put("LASTMODIFYDATE", named("LASTMODIFYDATE", AttributeValue.newAttributeValue(now)));
        if (m_User != null && PublicObject.class.isAssignableFrom(type))
        {
            s.attributes.put("OWNER", named("OWNER", AttributeValue.newAttributeValue(m_User)));
            s.attributes.put("CREATOR", named("CREATOR", AttributeValue.newAttributeValue(m_User)));
            s.attributes.put("LASTMODIFIER", named("LASTMODIFIER", AttributeValue.newAttributeValue(m_User)));
        }
        m_Repository.register(s);
        for (Transaction t : m_Transactions)
        {
            t.recordCreated(s);
        }
        return s;
    }

    private static AttributeValue named(String name, AttributeValue av)
    {
        av.setName(name);
        return av;
    }

    /** Creates the object that a definition describes, and adds it to the folder that it names. */
    public PublicObject createPublicObject(LibraryObjectDefinition def) throws IfsException
    {
        checkConnected();
        Folder folder = (def instanceof PublicObjectDefinition) ? ((PublicObjectDefinition) def).getAddToFolderOption() : null;
        String name = def.getName();
        if (folder != null && name != null && folder.checkExistenceOfPublicObjectByPath(name))
        {
            throw new IfsException(30010, new Object[] { name, folder.getName() }, new IfsException(30002, new Object[] { name }));
        }
        LibraryObject obj = view(newState(def.getBeanClass(), def.getClassname(), name));
        def.applyTo(obj);
        if (folder != null)
        {
            folder.addItem((PublicObject) obj);
        }
        return (PublicObject) obj;
    }

    public boolean isConnected() { return m_Connected; }

    public void disconnect() throws IfsException
    {
        checkConnected();
        m_Connected = false;
    }

    void checkConnected() throws IfsException
    {
        if (!m_Connected)
        {
            throw new IfsException(21000);
        }
    }

    public DirectoryUser getDirectoryUser() throws IfsException { return m_User; }

    public DirectoryUser getUser() throws IfsException { return m_User; }

    public Localizer getLocalizer() { return m_Localizer; }

    public String getVersionString() throws IfsException { return VERSION; }

    public String getFolderPathDelimiter() { return "/"; }

    public Folder getRootFolder() throws IfsException { return (Folder) view(m_Repository.m_Root); }

    /** Only a user with administration rights may enter administration mode (10600). */
    public void setAdministrationMode(boolean mode) throws IfsException
    {
        if (mode && !m_User.getAttribute("AdminEnabled").getBoolean(this))
        {
            throw new IfsException(10600, new Object[] { m_User.getName() });
        }
        m_AdministrationMode = mode;
    }

    public boolean getAdministrationMode() { return m_AdministrationMode; }

    /** The public object with this id, or 10210 when there is none. */
    public PublicObject getPublicObject(Long id) throws IfsException
    {
        checkConnected();
        LibraryObject.State s = (id == null) ? null : m_Repository.lookup(id.longValue());
        if (s == null || !PublicObject.class.isAssignableFrom(s.type))
        {
            throw new IfsException(10210, new Object[] { id });
        }
        return (PublicObject) view(s);
    }

    public Collection getValueDefaultCollection() throws IfsException { return m_Repository.m_ValueDefaults; }

    public Collection getClassObjectCollection() throws IfsException { return m_Repository.m_ClassObjects; }

    public Collection getDirectoryUserCollection() throws IfsException { return users(); }

    public Collection getFormatExtensionCollection() throws IfsException { return m_Repository.m_Formats; }

    public Collection getPolicyCollection() throws IfsException { return m_Repository.m_Policies; }

    public Collection getClassDomainCollection() throws IfsException { return m_Repository.m_ClassDomains; }

    /** The directory users by name, as this session sees them. */
    private Collection users()
    {
        Collection c = new Collection();
        for (LibraryObject.State s : m_Repository.allStates())
        {
            if (DirectoryUser.class.isAssignableFrom(s.type))
            {
                c.put(String.valueOf(s.attributes.get("NAME")), view(s));
            }
        }
        return c;
    }

    /** The primary user profile of a user, or null. */
    public PrimaryUserProfile getPrimaryUserProfile(DirectoryUser user) throws IfsException
    {
        for (LibraryObject.State s : m_Repository.allStates())
        {
            if (PrimaryUserProfile.class.isAssignableFrom(s.type))
            {
                PrimaryUserProfile p = (PrimaryUserProfile) view(s);
                if (user.equals(p.getDirectoryUser()))
                {
                    return p;
                }
            }
        }
        return null;
    }

    /** The credential manager calls: DYNCredentialManagerUserExists, ...SetPassword, ...DeleteUser. */
    public Serializable invokeServerMethod(String method, Vector args) throws IfsException
    {
        String user = (String) args.elementAt(1);
        if (method.equals("DYNCredentialManagerUserExists"))
        {
            return Boolean.valueOf(m_Repository.hasAccount(user));
        }
        if (method.equals("DYNCredentialManagerSetPassword"))
        {
            m_Repository.setPassword(user, (String) args.elementAt(2));
            return null;
        }
        if (method.equals("DYNCredentialManagerDeleteUser"))
        {
            m_Repository.removeAccount(user);
            return null;
        }
        throw new IfsException(10300, new Object[] { method });
    }

    // ---- transactions ----

    public Transaction beginTransaction() throws IfsException
    {
        checkConnected();
        Transaction t = new Transaction();
        m_Transactions.add(t);
        return t;
    }

    /**
     * In the real session this commits the transaction's work. Here it only stops recording into
     * the transaction, since each change is already applied to the in-memory repository when it is
     * made.
     */
    public void completeTransaction(Transaction t) throws IfsException
    {
        m_Transactions.remove(t);
    }

    /** Frees what was created in the transaction. */
    public void abortTransaction(Transaction t) throws IfsException
    {
        if (t == null || !m_Transactions.remove(t))
        {
            return;
        }
        for (int i = t.getUndo().size() - 1; i >= 0; i--)
        {
            t.getUndo().get(i).run();
        }
        List<Object> created = t.getCreated();
        for (int i = created.size() - 1; i >= 0; i--)
        {
            LibraryObject.State s = (LibraryObject.State) created.get(i);
            if (!s.freed)
            {
                m_Repository.free(s);
            }
        }
    }

    /** Records how to revert a change in each open transaction. */
    void recordUndo(Runnable undo)
    {
        for (Transaction t : m_Transactions)
        {
            t.recordUndo(undo);
        }
    }

    public void abortTransaction(Transaction t, IfsException cause) throws IfsException
    {
        abortTransaction(t);
    }
}

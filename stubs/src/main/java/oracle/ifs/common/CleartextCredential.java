// Stand-in for the repository service's user name and password credential. Not the real product.
package oracle.ifs.common;

public class CleartextCredential implements Credential
{
    private final String m_Name;
    private final String m_Password;

    public CleartextCredential(String name, String password)
    {
        m_Name = name;
        m_Password = password;
    }

    public String getName() { return m_Name; }

    public String getPassword() { return m_Password; }
}

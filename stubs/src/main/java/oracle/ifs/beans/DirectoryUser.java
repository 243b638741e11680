// Stand-in for the repository service's directory user. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class DirectoryUser extends DirectoryObject
{
    public String getDistinguishedName() throws IfsException { return (String) raw("DISTINGUISHEDNAME"); }

    public String getCredentialManager() throws IfsException { return (String) raw("CREDENTIALMANAGER"); }
}

// Stand-in for the repository service's primary user profile: a user's home folder and quota. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class PrimaryUserProfile extends PublicObject
{
    public DirectoryUser getDirectoryUser() throws IfsException { return (DirectoryUser) object("DIRECTORYUSER"); }

    public Folder getHomeFolder() throws IfsException { return (Folder) object("HOMEFOLDER"); }
}

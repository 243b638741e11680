package oracle.ifs.adk.filesystem;

import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.IfsException;

/**
 * A FileSystem whose copy operations also take the name of the copy, as DAV asks.
 * IfsDavFileSystem implements it.
 */
public interface DavFileSystem extends FileSystem
{
    public PublicObject copy( PublicObject po, Folder folder, String newName,
                              AccessControlList acl, boolean hasOverwrite )
        throws IfsException;

    public Folder copy( Folder fromFolder, Folder toFolder, String newName,
                        boolean recursive, AccessControlList acl )
        throws IfsException;
}

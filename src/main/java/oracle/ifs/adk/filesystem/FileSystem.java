/*
 * Declares what a repository-backed file system offers: creating and writing documents and
 * folders, copying, moving, deleting, filing an object in extra folders, versioning with check-out
 * and check-in, attribute access, and search by name or content. Operations take repository
 * objects (PublicObject, Folder, Document) or string paths, and getFolderPathResolver exposes the
 * resolver for those paths. getLibrarySession and setLibrarySession give access to the session the
 * implementation works through. Every method except those two getters declares IfsException for
 * failures.
 */
package oracle.ifs.adk.filesystem;

import java.io.IOException;
import java.io.InputStream;

import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.VersionDescription;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

/**
 * The operations of a file system over the repository: folders and documents, their content,
 * versions and attributes, and searches. IfsFileSystem implements it.
 */
public interface FileSystem
{
    /**
     * Files po in one more folder and keeps its current parents; the tests expect getParents to
     * list the original folder first, then the added one.
     */
    public void addFolderRelationship( Folder folder, PublicObject po )
        throws IfsException;

    public void cancelCheckout( PublicObject po )
        throws IfsException;

    /**
     * The comment is stored with the new version; the tests read it back as the REVISIONCOMMENT
     * attribute of the latest version description.
     */
    public void checkIn( PublicObject po, String comment )
        throws IfsException;

    /**
     * With makeVersioned true, an unversioned document is first made versioned and then checked
     * out; the tests expect false on an unversioned document to be refused.
     */
    public PublicObject checkOut( PublicObject po, boolean makeVersioned )
        throws IfsException;

    /**
     * The tests expect null when the object is not checked out.
     */
    public DirectoryUser checkedOutBy( PublicObject po )
        throws IfsException;

    /**
     * With overwrite false, IfsFileSystem adds the copy next to an object of the same name as
     * "Copy of" and then "Copy (2) of"; with true, the copy takes that object's place.
     */
    public PublicObject copy( PublicObject po, Folder folder, AccessControlList acl,
                              boolean overwrite )
        throws IfsException;

    /**
     * With isrecursive false, the tests expect only the documents to be copied and subfolders left
     * out; copying onto a folder of the same name merges into it and returns that folder.
     */
    public Folder copy( Folder fromFolder, Folder toFolder,
                        boolean isrecursive, AccessControlList acl )
        throws IfsException;

    /**
     * The tests expect a refusal when the name already exists; putDocument and updateDocument
     * replace an existing document instead. doParse picks a parser from the file name.
     */
    public Document createDocument( String name, InputStream content, String folderPath,
                                    AccessControlList acl, boolean doParse,
                                    ParserCallback callback )
        throws IfsException, IOException;

    /**
     * name may contain several segments, such as "a/b/c"; createParents decides whether missing
     * intermediate folders are made or the call fails.
     */
    public Folder createFolder( String name, Folder destfolder,
                                boolean createParents, AccessControlList acl )
        throws IfsException;

    public void delete( PublicObject po )
        throws IfsException;

    /**
     * The tests expect recursive false on a non-empty folder to be refused.
     */
    public void delete( Folder folder, boolean recursive )
        throws IfsException;

    public PublicObject findPublicObjectById( Long id )
        throws IfsException;

    public PublicObject findPublicObjectByPath( String path )
        throws IfsException;

    public AttributeValue getAttribute( PublicObject po, String attrName )
        throws IfsException;

    public AttributeValue[] getAttributes( PublicObject po, String[] attrNames )
        throws IfsException;

    public DirectoryUser getCurrentUser()
        throws IfsException;

    public InputStream getDocumentContent( Document doc )
        throws IfsException, IOException;

    /**
     * The tests expect null for an object that was never versioned.
     */
    public VersionDescription[] getHistory( PublicObject po )
        throws IfsException;

    public LibrarySession getLibrarySession();

    public Folder[] getParents( PublicObject po )
        throws IfsException;

    public boolean isCheckedOut( PublicObject po )
        throws IfsException;

    public boolean isVersioned( PublicObject po )
        throws IfsException;

    /**
     * The pattern uses * and ?; null or empty lists everything, and the tests expect results in
     * name order.
     */
    public PublicObject[] listFolder( Folder folder, String pattern )
        throws IfsException;

    public PublicObject makeVersioned( PublicObject po )
        throws IfsException;

    public PublicObject move( Folder fromFolder, Folder toFolder, PublicObject po,
                              String newName, AccessControlList acl, boolean overwrite )
        throws IfsException;

    /**
     * On a versioned document the tests expect a new version rather than a replacement.
     */
    public Document putDocument( String name, InputStream content, String folderPath,
                                 AccessControlList acl, boolean doParse,
                                 ParserCallback callback )
        throws IfsException, IOException;

    /**
     * rmNoRef true frees the object only when this was its last folder; false leaves an unfiled
     * object in place.
     */
    public void removeFolderRelationship( Folder folder, PublicObject po, boolean rmNoRef )
        throws IfsException;

    public void rename( PublicObject po, String newName )
        throws IfsException;

    /**
     * The tests pass null for both renderer arguments to get the content back as stored.
     */
    public InputStream renderAsStream( PublicObject po, String rendererType,
                                       String rendererName )
        throws IfsException;

    /**
     * levels 0 searches all depths and 1 only the folder itself; a null folder widens the search
     * beyond any one folder.
     */
    public PublicObject[] searchByContent( String keyword, Folder folder, int levels )
        throws IfsException;

    /**
     * The tests expect only objects containing every keyword.
     */
    public PublicObject[] searchByContent( String[] keywords, Folder folder, int levels )
        throws IfsException;

    /**
     * The tests expect case-insensitive matching of the whole name, so "reset" does not find
     * "reset.txt".
     */
    public PublicObject[] searchByName( String pattern, Folder folder, int levels )
        throws IfsException;

    public void setAttribute( PublicObject po, String name, AttributeValue value )
        throws IfsException;

    /**
     * names and values are paired by index.
     */
    public void setAttributes( PublicObject po, String[] names, AttributeValue[] values )
        throws IfsException;

    public void setLibrarySession( LibrarySession session )
        throws IfsException;

    public Document updateDocument( String name, InputStream content, String folderPath,
                                    AccessControlList acl, boolean doParse,
                                    ParserCallback callback )
        throws IfsException, IOException;

    public FolderPathResolver getFolderPathResolver();
}

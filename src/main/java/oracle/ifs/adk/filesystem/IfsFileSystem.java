package oracle.ifs.adk.filesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

import oracle.ifs.adk.resources.AdkResources;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Attribute;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.FamilyDefinition;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.PublicObjectDefinition;
import oracle.ifs.beans.Search;
import oracle.ifs.beans.SearchResultObject;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.VersionDescription;
import oracle.ifs.beans.VersionDescriptionDefinition;
import oracle.ifs.beans.VersionSeries;
import oracle.ifs.beans.VersionSeriesDefinition;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.SortSpecification;
import oracle.ifs.common.Transaction;
import oracle.ifs.protocols.email.beans.Message;
import oracle.ifs.search.AttributeQualification;
import oracle.ifs.search.AttributeSearchSpecification;
import oracle.ifs.search.ContextQualification;
import oracle.ifs.search.ContextSearchSpecification;
import oracle.ifs.search.FolderRestrictQualification;
import oracle.ifs.search.JoinQualification;
import oracle.ifs.search.SearchClassSpecification;
import oracle.ifs.search.SearchClause;
import oracle.ifs.search.SearchSortSpecification;
import oracle.ifs.utils.common.IfsObjectResolver;
import oracle.ifs.utils.common.ParserHelper;
import oracle.ifs.utils.common.PublicObjectUtilities;

/**
 *
 * The IfsFileSystem class is an implementation of the FileSystem interface which
 * uses an Oracle iFS system as the underlying data store. It is required to connect
 * to a running iFS server.
 *
 */
public class IfsFileSystem implements FileSystem
{
    protected boolean DEBUG = false;

    // resource bundle
    protected static final String ADK_RESOURCES_BUNDLE =
    "oracle.ifs.adk.resources.AdkResources";

    protected LibrarySession m_Session;

    // This object can be used for basic file system manipulation
    protected FolderPathResolver m_FolderPathResolver;

    // folder path delimiter
    protected String m_Delim = "/";

    protected String m_DefaultDateString = "MMM dd HH:mm";

    // This obect contains a lot of utility method which may be useful
    protected PublicObjectUtilities m_POUtils;

    protected ParserHelper m_ParserHelper;

    // Item resolver can be used to resolve iFS items
    protected IfsObjectResolver m_IfsResolver;

    // wildcard characters and their SQL equivalents
    public static final char MATCH_ALL = '*';
    public static final char MATCH_ONE = '?';
    protected static final char SQL_MATCH_ALL = '%';
    protected static final char SQL_MATCH_ONE = '_';
    protected static final char SQL_ESCAPE = '/';

    ///////////////////////////////////////////////////////
    //   Constructors/Initializers
    ///////////////////////////////////////////////////////

    public IfsFileSystem( LibrarySession session )
        throws IfsException
    {
        initialize(session);
    }

    public IfsFileSystem( String username, String password,
                          String serviceName, String schemaPassword)
        throws IfsException
    {
        LibraryService service = null;
        LibrarySession session = null;

        // All four values are required, even though schemaPassword is used only when the service
        // has to be started.
        if ( username == null
             || password == null
             || serviceName == null
             || schemaPassword == null )
        {
            throw new IfsException( AdkResources.ADK_INVALID_USERNAME_PASSWORD_ERROR );
        }

        // A service already running is reused, and a new one is started only when none is running.
        if ( !LibraryService.isServiceStarted(serviceName))
        {
            service = LibraryService.startService( serviceName,
                                                   schemaPassword);
        }
        else
        {
            service = LibraryService.findService( serviceName );
        }

        // Connect to the doc server with the cleartext login credential
        CleartextCredential cr
            = new CleartextCredential( username, password );
        session = service.connect( cr, null);

        initialize(session);
    }

  /**
    * Add a PublicObject to a Folder.
    *
    * @param folder - The folder to add to.
    * @param po - The object to add.
    * @return void
    * @throws IfsException
    */
    public void addFolderRelationship( Folder folder, PublicObject po )
        throws IfsException
    {

        // validate arguments
        validateArgument(folder, "folder");  // validateArgument throws an IfsException.
        validateArgument(po, "po");

        try
        {
            folder.addItem(po);
        }
        catch ( IfsException ie )
        {
            // Only these two server codes are translated into 68010, naming po and the folder.
            if ( ie.containsErrorCode( 33812 ) 
                 ||
                 ie.containsErrorCode( 30002 ) )
            {
                throw new IfsException( AdkResources.ADK_ALREADY_EXIST_IN_FOLDER_ERROR,
                        new Object[]{po.getName(), folder.getName()} );
            }
            throw ie;
        }
    }

    /**
     * Cancels a checkout operation performed on a VersionedPublicObject by the caller. It
     * essentially undoes the effects of a checkout. Since an iFS VersionedPublicObject has
     * only one state of a property at any time, a cancelled checkout operation means
     * a restore operation to the last checked in version.
     * 
     * @param po The VersionedPublicObject for which the checkout is being cancelled.
     * @return void
     * @throws IfsException If po is not checked out by the caller.
     */
    public void cancelCheckout( PublicObject po) 
                throws IfsException
    {
        //Validate Argument
        validateArgument(po, "po");
        if (po instanceof Folder)
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, new Object[]{po.getName()});
        String poName = po.getName();
        // checkedOutBy throws 68012 for an unversioned object, so that case never reaches the null
        // check below.
        DirectoryUser reservor = checkedOutBy(po);
        if (reservor == null)
        {
            // The po is not checked out
            throw new IfsException(AdkResources.ADK_NOT_CHECKED_OUT_ERROR, new Object[]{poName});
        }
        DirectoryUser currUser = getCurrentUser();
        // Only the user holding the reservation may cancel it. Others get 68017 with the holder's
        // distinguished name.
        if (!currUser.equals(reservor))
        {
            String reservorName = reservor.getDistinguishedName();
            throw new IfsException(AdkResources.ADK_CHECKED_OUT_BY_OTHER_USER_ERROR, new Object[]{poName, reservorName});
        }
        VersionSeries vs = getVersionSeries(po);
        // The pending object is read before unReserve so it can still be freed afterwards.
        PublicObject ppo = vs.getPendingPublicObject();
        vs.unReserve();
        // discard the pending object
        if (ppo != null)
            ppo.free();
    }

    /**
     * Checks in a VersionedPublicObject. This basically is a 'save' operation which
     * tags the po with a comment 
     * 
     * @param po The VersionedPublicObject to be checked in.
     * @param comment Comment associated with this checkin.
     * @return void
     * @throws IfsException If po is not versioned or has not been checked out by
     * the caller.
     */
    public void checkIn( PublicObject po, String comment) 
                throws IfsException
    {
        //Validate Argument
        validateArgument(po, "po");
        if (po instanceof Folder)
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, new Object[]{po.getName()});
        String poName = po.getName();
        DirectoryUser reservor = checkedOutBy(po);
        if (reservor == null)
        {
            // The po is not checked out
            throw new IfsException(AdkResources.ADK_NOT_CHECKED_OUT_ERROR, new Object[]{poName});
        }
        DirectoryUser currUser = getCurrentUser();
        if (!currUser.equals(reservor))
        {
            String reservorName = reservor.getDistinguishedName();
            throw new IfsException(AdkResources.ADK_CHECKED_OUT_BY_OTHER_USER_ERROR, new Object[]{poName, reservorName});
        }
        VersionSeries vs = getVersionSeries(po);
        Family family = vs.getFamily();
        VersionDescriptionDefinition vdd = new VersionDescriptionDefinition(m_Session);
        vdd.setAttribute("REVISIONCOMMENT", AttributeValue.newAttributeValue(comment));
        vdd.setSecuringPublicObject(family);
        PublicObject ppo = vs.getPendingPublicObject();
        // With no pending object, the new version is based on the current one and is secured by
        // po. Otherwise the pending object becomes the new version. In both cases the version
        // description is secured by the Family.
        if (ppo == null)
        {
            vdd.setNewVersionBasedOn(true);
            VersionDescription vd = vs.newVersion(vdd);
            PublicObject newpo = vd.getPublicObject();
            newpo.setSecuringPublicObject(po);
        }
        else
        {
            vs.newVersion(vdd);
        }
    }

    /**
     * Checks-out a PublicObject. This is essentially a 'take ownership' 
     * scenario where no one else can modify the contents of the checked out object. 
     * It throws an IfsException if the po is already taken, or if it is unversioned
     * and makeVersioned is false, or if it is already versioned and makeVersioned
     * is true.
     * 
     * @param po The VersionedPublicObject to be checked out.
     * @param makeVersioned if true, makes versioned any unversioned object.
     * @return po The object which has been checked out.
     * @throws IfsException
     */
    public PublicObject checkOut( PublicObject po, boolean makeVersioned )
                throws IfsException
    {
        //Validate Argument
        validateArgument(po, "po");
        if (po instanceof Folder)
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, new Object[]{po.getName()});
        //check its familyhood
        if (isVersioned(po) == false)
        {
            if (makeVersioned == false)
                //discovered unversioned and option to make versioned is turned off
                throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR, new Object[]{po.getName()});
            makeVersioned(po);
        }
        else
            // if it is already versioned you don't want to make it versioned.
            if (makeVersioned == true)
                throw new IfsException(AdkResources.ADK_CANT_MAKEVERSIONED_AGAIN_ERROR, new Object[]{po.getName()});
        VersionSeries vs = null;
        try
        {
            vs = getVersionSeries(po);
        }
        catch(IfsException ie)
        {
            throw new IfsException(AdkResources.ADK_DB_DATA_INCONSISTENT_ERROR, new Object[]{po.getName()});
        }
        DirectoryUser reservedUser = vs.getReservor();
        if (reservedUser != null)
            throw new IfsException(AdkResources.ADK_CANT_CHECKOUT_AGAIN_ERROR, new Object[]{po.getName()});
        //A version needs to be reserved.
        String currUser = getCurrentUser().getDistinguishedName();
        // The reservation is recorded with a note naming the caller's distinguished name. The same
        // po that was passed in is returned.
        vs.reserveNext(null, "reserved by "+currUser);
        return po; // has to be reserved by now.
    }    

    /**
     * Checks/returns if a VersionedPublicObject in checked out by the caller.
     * @param po The VersionedPublicObject to be checked for if it's checked out.
     * @return User who has this VersionedPublicObject checked out.
     * @throws IfsException If the caller does not have the rights to get the 
     * checked out status of the VersionedPublicObject.
     */
    public DirectoryUser checkedOutBy( PublicObject po )
                throws IfsException
    {
        validateArgument(po, "po");
        if (po instanceof Folder)
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, new Object[]{po.getName()});
        VersionSeries vs = getVersionSeries(po);
        if (vs == null)
        {
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR, new Object[]{po.getName()});
        }
        return vs.getReservor();
    }

    /**
     * Returns a copy of a VersionedPublicObject. The returned VersionedPublicObject 
     * is inserted into the specified destination Folder. If a useracl is specified 
     * it becomes the acl for the returned VersionedPublicObject. Perhaps it is more 
     * reasonable to set overwrite to true so as not to have a trail of 
     * copies like "Copy of ..." etc
     * 
     * @param po The VersionedPublicObject to be copied.
     * @param folder The destination Folder.
     * @param acl The Permissions to be set on the copied VersionedPublicObject.
     * @param overwrite Whether to overwrite copy, when a VersionedPublicObject 
     * with a similar name exists in the destination Folder.
     * @return A duplicate of po.
     * @throws IfsException If the source and the existing object in the
     * destination Folder are not both folders or both non-folders.
     */
    public PublicObject copy( PublicObject po, Folder folder, AccessControlList acl,
                              boolean overwrite )
                throws IfsException
    {
        PublicObject newCopy = null;
        PublicObject existPO = null;

        // validate arguments
        validateArgument(po, "po");
        validateArgument(folder, "folder");
        
        // If we're copying a family object, get the actual
        // one that we want to copy.
        if (po instanceof Family)
        {
            // A Family is replaced by its resolved object, so the copy and the name lookup use
            // that object, not the Family.
            po = po.getResolvedPublicObject();
        }

        try
        {
            // A failed lookup counts the same as no conflict. The copy then goes ahead under the
            // original name.
            existPO = folder.findPublicObjectByPath( po.getName() );
        }
        catch ( IfsException ie )
        {
            // do nothing here...
            // it is OK to not found the existing public object
        }
 
        Transaction transaction = m_Session.beginTransaction();
        try
        {
            // All branches below run in one transaction. Any IfsException aborts it and is
            // rethrown unchanged.
            if ( existPO == null )
            {
                // no name conflict, do the copy
                newCopy =  copyNoNameConflict( po, folder, acl );
            }
            else if ( existPO != null )
            {
                // make sure both the source and target object are of the same type
                if ( ( po instanceof Folder ) && !( existPO instanceof Folder ) ||
                     !( po instanceof Folder ) && ( existPO instanceof Folder ) )
                {
                    throw new IfsException( AdkResources.ADK_CANT_PERFORM_OPERATION_ERROR, new Object[]{"copy"});
                }

                if ( !overwrite)
                {
                    // name conflict but no overwrite, create a new copy object
                    newCopy = copyWithNameConflictNoOverwrite( po, folder, acl);
                
                }
                else
                {
                    if ( po instanceof Folder )
                    {
                        // name conflict and folder overwrite
                        newCopy = copyFolderWithNameConflictOverwrite((Folder)po, (Folder)existPO, acl);
                    }
                    else
                    {
                        // name conflict and file overwrite
                        newCopy = copyWithNameConflictOverwrite( po, existPO, folder, acl );
                    }
                }
            }
            m_Session.completeTransaction(transaction);
            return newCopy;
        }
        catch ( IfsException ie)
        {
            m_Session.abortTransaction(transaction, ie);
            throw ie;
        }
    }


    /**
     * Copies a Folder subtree/contents to the destination Folder with ACL acl. If
     * isrecursive is false, only the non-Folder children of the source Folder are
     * copied.
     * 
     * @param fromFolder A reference to the source Folder.
     * @param toFolder A reference to the destination Folder.
     * @param isrecursive Returns a copy of the source Folder and all its
     * contents as a subfolder of the destination Folder.
     * @param acl A reference to the Permissions associated with the Folder.
     * @return The copied Folder.
     * @throws IfsException
     */
    public Folder copy( Folder fromFolder, Folder toFolder,
                        boolean isrecursive, AccessControlList acl )
                throws IfsException
    {
        validateArgument(fromFolder, "fromFolder");
        validateArgument(toFolder, "toFolder");
        Folder newFolder = null;
        
        if (isrecursive)
        {
            // The recursive case delegates with overwrite true. A same-named folder in toFolder is
            // therefore merged into, never given a "Copy of" name.
            newFolder = (Folder) copy((PublicObject)fromFolder, toFolder, acl, true);
        }
        else
        {
            PublicObject existPO = null;
            String fromFolderName = fromFolder.getName();
            try
            {
                existPO = toFolder.findPublicObjectByPath( fromFolderName );
            }
            catch ( IfsException ie )
            {
                // do nothing here...
                // it is OK to not found the copied folder
            }
 
            Transaction transaction = m_Session.beginTransaction();
            try
            {
                // The non-recursive case either creates a folder with the source's name, linked to
                // toFolder on creation, or reuses an existing folder of that name. A non-folder of
                // that name throws 68021.
                if ( existPO == null )
                {
                    // no name conflict, create new folder and paste the source's top-level objects
                    FolderDefinition fd = new FolderDefinition ();
                    fd.setName(fromFolderName);
                    fd.setAddToFolderOption(toFolder);
                    if (acl != null)
                    {
                        // specific acl assigned, set the folder's acl
                        fd.setAttributeByUpperCaseName(
                            "ACL",
                            AttributeValue.newAttributeValue(acl));
                    }
                    newFolder = (Folder) m_Session.createPublicObject(fd);
                }
                else
                {
                    // make sure both the source and target object are of the same type
                    if (!(existPO instanceof Folder))
                    {
                        throw new IfsException( AdkResources.ADK_CANT_PERFORM_OPERATION_ERROR, new Object[]{"copy"});
                    }
                    newFolder = (Folder) existPO;
                }
                // copy over all the non-Folder children PublicObjects
                PublicObject[] children = fromFolder.getItems();
                if (children != null)
                {
                    for (int i = 0; i < children.length; i++)
                    {
                        // Subfolders are skipped. Each file is copied with overwrite true, so
                        // same-named files already in newFolder are overwritten.
                        if (!(children[i] instanceof Folder))
                        {
                            copy(children[i], newFolder, acl, true);
                        }
                    }
                }
                m_Session.completeTransaction(transaction);
            }
            catch ( IfsException ie)
            {
                m_Session.abortTransaction(transaction, ie);
                throw ie;
            }
        }
        return newFolder;
    }


    /**
     * Creates a Document in a Folder from a given InputStream.
     * 
     * @param name The name of the Document.
     * @param content A reference to an InputStream containing Document contents.
     * @param folderPath Full pathname where the Document needs to be created.
     * @param acl A reference to the Permissions associated with the Document.
     * @param doParse Whether to invoke a ParserHelper utility class to parse the
     * InputStream and return a Document.
     * @param callback Instance of a ParserCallback class created for the caller.
     * @return A reference to the newly created Document.
     * @throws IfsException If the Folder does not exist, or if there is already a 
     * PublicObject with the same name created in the Folder.
     * @throws IOException When the Document contents cannot be read from the InputStream.
     */
    public Document createDocument( String name,
                                    InputStream content,
                                    String folderPath,
                                    AccessControlList acl,
                                    boolean doParse,
                                    ParserCallback callback) 
                throws IfsException, IOException
    {
        Document doc = null;
        String language = null;
        String characterSet = null;

        validateArgument(name, "name");
        validateArgument(folderPath, "folderPath");

        PublicObject po = null;
        Folder folder = null;
        try
        {
            po = findPublicObjectByPath(folderPath);
        }
        catch (IfsException ie)
        {
            throw new IfsException( AdkResources.ADK_NOT_FOUND_ERROR, new Object[]{folderPath});
        }

        // Message objects are Folders but are refused as destinations, as is any non-folder, with
        // 68003.
        if ((po instanceof Folder) && !(po instanceof Message))
        {
            folder = (Folder)po;
            // An existing name in the folder makes this a strict create, unlike updateDocument,
            // which does no existence check.
            if (folder.checkExistenceOfPublicObjectByPath(name))
            {
                throw new IfsException( AdkResources.ADK_ALREADY_EXIST_IN_FOLDER_ERROR,
                        new Object[]{name, folder.getName()});
            }
            else
            {
                // The parse path returns null when the parser yields nothing or something that is
                // not a Document.
                if (doParse)
                {
                    LibraryObject obj = null;
                    obj = m_ParserHelper.parseStream(content, name, folderPath,
                        callback, acl, language, characterSet);
                    if (obj != null && obj instanceof Document)
                    {
                        doc = (Document)obj;
                    }
                }
                else
                {
                    doc = (Document)
                        m_POUtils.putAsDocumentWithVersioning( folder,
                                    content, name, acl, false);
                }
               return doc;
            }
        }
        else
        {
            throw new IfsException( AdkResources.ADK_NOT_FOLDER_ERROR, new Object[]{folderPath});
        }
    }

    /**
     * Create a Folder, optionally creating parent Folders.
     *
     * @param name Folder name, possibly in Folder path form
     * @param destfolder A reference to the parent Folder that will contain
     * the newly created Folder.
     * @param createParents create all parent Folders
     * @param acl A reference to the Permissions associated with the new Folders.
     * @return The newly created Folder.
     * @throws IfsException If the Folder already exists.
     */

    public Folder createFolder( String name, Folder destfolder,
                               boolean createParents, AccessControlList acl )
        throws IfsException
    {
        int count = 0;
        StringTokenizer stokens = null;

        // validate arguments, name allows path form
        validateArgument(name, "name");
        validateArgument(destfolder, "destfolder");
        // Empty segments are dropped by the tokenizer, so "a//b/" yields two tokens. A name made
        // only of delimiters, such as "/", yields zero tokens and is rejected below.
        stokens = new StringTokenizer(name, m_Delim);
        count = ((stokens == null) ? 0 : stokens.countTokens());
        if (count == 0)
        {
            throw new IfsException( AdkResources.ADK_INVALID_PATH_ERROR, new Object[]{name});
        }

        Folder nextFolder = destfolder;
        String nextToken = null;
        PublicObject po = null;
        boolean stillBrowsing = true;

        // Segments are walked while they already exist as folders. Once one is missing,
        // stillBrowsing turns false and every later segment is created without a lookup. For
        // "a/b/c" with only "a" present, "b" and then "c" are created under it.
        for (int i = 0; i < count; i++)
        {
            nextToken = stokens.nextToken();
            po = null;
            if (stillBrowsing)
            {
                try
                {
                    po = nextFolder.findPublicObjectByPath(nextToken);
                }
                catch (IfsException ie)
                {
                    // do nothing here...
                    // it is OK to not found the path.
                    po = null;
                }
                if (po != null)
                {
                    // Message objects are Folders but are refused as path components. Any
                    // non-folder segment also aborts with 68006 and that object's name.
                    if ((po instanceof Folder)&& !(po instanceof Message))
                    {
                        nextFolder = (Folder) po;
                        continue;
                    }
                    else
                    {
                        throw new IfsException( AdkResources.ADK_EXISTING_NON_FOLDER_ERROR, new Object[]{po.getName()});
                    }
                }
                stillBrowsing = false;
            }

            if (!createParents)
            {
                // Only the last folder in the path can be created
                if ( (i+1) < count )
                {
                    String curPath =
                        nextFolder.getName()
                            + "/" + nextToken;
                    throw new IfsException(
                        AdkResources.ADK_NOT_FOUND_ERROR, new Object[]{curPath});
                }
            }
            nextFolder = createFolder(nextToken, nextFolder, acl);
        }

        // Every segment already existed, so nothing was created. The full name is reported with
        // 68005.
        if (stillBrowsing)
        {
            throw new IfsException( AdkResources.ADK_ALREADY_EXIST_ERROR, new Object[]{name});
        }
        return nextFolder;
    }


    /**
     * Deletes a PublicObject and frees it from the server. This will delete the associated
     * versioned family object with the PublicObject. For folder, this will do a full
     * delete.
     *
     * @param po The PublicObject to be deleted.
     * @return void
     * @throws IfsException
     */
    public void delete( PublicObject po )
                throws IfsException
    {
        // validate arguments
        validateArgument(po, "po");

        if (po instanceof Folder)
        {
            // Folders are always deleted recursively from here.
            boolean recursive = true;
            delete((Folder)po, recursive);
        }
        else if (po instanceof Family)
        {
            po.free();
        }
        else // it is a top-version object
        {
            // Freeing the Family removes the whole version series. Only an unversioned object is
            // freed on its own.
            VersionSeries vs = getVersionSeries(po);
            if (vs == null)
            {
                // it is an unversioned object
                po.free();
            }
            else
            {
                Family family = vs.getFamily();
                family.free();
            }
        }
    }


    /**
     * Deletes a Folder and all of its contents. If recursive is false and the
     * Folder is not empty, then an exception is thrown.
     *
     * @param folder The Folder to be deleted.
     * @param recursive If false throws an exception if the Folder is not empty.
     * @return void
     * @throws IfsException If recursive is false and the Folder is not empty.
     */
    public void delete( Folder folder, boolean recursive )
                throws IfsException
    {
        // validate arguments
        validateArgument(folder, "folder");

        FolderDefinition fdef = new FolderDefinition(m_Session);
        // The folder depth option passed to free depends on recursive. Server error 32605 becomes
        // 68020 with the folder name; other errors are rethrown unchanged.
        if (!recursive)
        {
            fdef.setFolderDepthOption( 2 );

        }
        else
        {
            fdef.setFolderDepthOption( 1 );
        }
        try
        {
            folder.free(fdef);
        }
        catch (IfsException ie)
        {
           if (ie.containsErrorCode( 32605 ))
           {    
               throw new IfsException( AdkResources.ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR, 
                                       new Object[]{folder.getName()});
           }
           else
           {
               throw ie;
           }
        }
    }


    /**
     * Retrieves a PublicObject from its Id.
     *
     * @param id PublicObjectId
     * @return The PublicObject corresponding to id.
     * @throws IfsException If a PublicObject corresponding to id does not
     * exist or if permissions have been set such that id cannot be accessed by the
     * caller.
     */
    public PublicObject findPublicObjectById( Long id )
                throws IfsException
    {
        PublicObject po = null;

        // validate arguments
        validateArgument(id, "id");

        // get PO by id
        try
        {
            po = m_Session.getPublicObject(id);
        }
        catch (IfsException ie)
        {
            // throw exception
            throw new IfsException( AdkResources.ADK_NOT_FOUND_ERROR, new Object[]{":"+id.toString()});
        }
        // return PO found.
        return po;
    }

    /**
     * Retrieves a PublicObject from its full path name.
     *
     * @param path The full path name of the PublicObject.
     * @return The PublicObject corresponding to path.
     * @throws IfsException If a PublicObject corresponding to path does not exist
     * or if permissions have been set such that path cannot be accessed by the caller.
     */
    public PublicObject findPublicObjectByPath( String path )
                throws IfsException
    {
        // validate arguments
        validateArgument(path, "path");

        return m_FolderPathResolver.findPublicObjectByPath(path);
    }


    /**
     * Returns value of attribute attrName. A null value is a valid value.
     *
     * @param po The PublicObject containing the attribute.
     * @param attrName The non-null name of the attribute.
     * @return Value of the attribute attrName.
     * @throws IfsException If attrName is null, or is incorrectly specified.
     */
    public AttributeValue getAttribute( PublicObject po, String attrName )
                throws IfsException
    {
        // validate arguments
        validateArgument(po, "po");
        validateArgument(attrName, "attrName");
        return po.getAttribute(attrName);
    }


    /**
     * Retrieves the values of attrNames associated with po. If attrNames is
     * null or empty, all attributes of po are retrieved.
     *
     * @param po PublicObjects on which to set the attributes
     * @param attrNames The attribute names.
     * @return Values for the attributes specified.
     * @throws IfsException If any of the attributes are incorrectly specified.
     */
    public AttributeValue[] getAttributes( PublicObject po, String[] attrNames )
                throws IfsException
    {
        // validate arguments
        validateArgument(po, "po");

        // A null or empty name list means all effective class attributes of po.
        if (attrNames == null ||
            attrNames.length == 0)
        {
            // get full attribute list
            attrNames = getAttributeNameList(po);
        }

        return po.getAttributes(attrNames);
    }


    /**
     * Retrieves the currently logged in caller's User object.
     *
     * @return Information about the caller.
     * @throws IfsException
     */
    public DirectoryUser getCurrentUser()
                throws IfsException
    {
        DirectoryUser user = null;

        user = m_Session.getDirectoryUser();

        return user;
    }


    /**
     * Get an InputStream over a Document.
     *
     * @param doc The Document.
     * @return An InputStream over the contents of the Document.
     */
    public InputStream getDocumentContent(Document doc)
        throws IfsException, IOException
    {
        // validate arguments
        validateArgument(doc, "doc");

        return doc.getContentStream();
    }

    /**
     * Returns the version history of a VersionedPublicObject.
     *
     * @param po The versioned object whose history is being queried.
     * @return List of VersionDescription items, or null if po is not versioned.
     * @throws IfsException If po is a Folder.
     */
    public VersionDescription[] getHistory( PublicObject po)
                throws IfsException
    {
        VersionDescription[] vds = null;

        // validate arguments
        validateArgument(po, "po");
        if (po instanceof Folder)
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, new Object[]{po.getName()});
        VersionSeries vs = getVersionSeries(po);

        // An unversioned object yields null, not an empty array.
        if (vs != null)
        {
            vds = vs.getVersionDescriptions();
        }

        return vds;
    }

    /**
     * Returns the underlying iFS library session used by this file system.
     * @return The iFS library session.
     */
    public LibrarySession getLibrarySession()
    {
        return m_Session;
    }


    /**
     * Retrieves the parent folders of the PublicObject.
     *
     * @param po The PublicObject.
     * @return Parent folders of the PublicObject.
     * @throws IfsException
     */
    public Folder[] getParents( PublicObject po )
                throws IfsException
    {
        Folder[] parents = null;

        // validate arguments
        validateArgument(po, "po");

        // get parent folder(s)
        parents = po.getFolderReferences();

        return parents;
    }

    /**
     * Checks the state of po.
     * @param po the object to be checked.
     * @return True if po is checked out, False otherwise.
     * @throws IfsException if the object doesn't exist or if it doesn't
     * have versioning enabled, or if the caller doesn't have the rights
     * to check.
     */
    public boolean isCheckedOut ( PublicObject po )
                throws IfsException
    {
        validateArgument(po, "po");
        if (po instanceof Folder)
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, new Object[]{po.getName()});
        VersionSeries vs = getVersionSeries(po);
        // Unversioned objects throw 68012 here, whereas isVersioned returns false for them.
        if (vs == null)
        {
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR, new Object[]{po.getName()});
        }
        return vs.isReserved();

    }


    /**
     * Returns True if an object is versioned.
     *
     * @param po The VersionedPublicObject whose version history is being queried.
     * @return Versioning status.
     */
    public boolean isVersioned( PublicObject po )
                throws IfsException
    {
        boolean result = false;

        // validate arguments
        validateArgument(po, "po");

        if (po instanceof Folder)
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, new Object[]{po.getName()});

        // Any Throwable from the lookup yields false. Folders still throw 68022, because that
        // check runs before this block.
        try
        {
            VersionSeries vs = getVersionSeries(po);

            if (vs != null)
            {
                result = true;
            }
        }
        catch (Throwable t)
        {
            // if we got a throwable from the VS check, just return false
            result = false;
        }

        return result;
    }


    /**
     * Retrieves the list of PublicObjects that are contained in the Folder
     * satisfying pattern.
     *
     * @param folder A reference to the Folder to be listed.
     * @param pattern Pattern specification to be applied to the list.
     * @return The objects in path folder as an array of PublicObjects that match pattern.
     * @throws IfsException
     */
    public PublicObject[] listFolder( Folder folder, String pattern )
                throws IfsException
    {
        PublicObject[] items = null;

        // validate arguments
        validateArgument(folder, "folder");   // pattern can be null

        // Only a non-empty pattern triggers sorting and filtering. The NAME ascending sort is set
        // on the folder object itself before its items are read, so filterItems receives them in
        // name order.
        if (!(pattern == null || pattern.length() == 0))
        {
            // use FolderPathResolver to apply pattern to items in Folder
            String[] sortAttributes = {"NAME"};
            boolean[] sortOrders = {true};
            SortSpecification sort = new SortSpecification(
                    sortAttributes, sortOrders);
            folder.setSortSpecification(sort);
            items = FolderPathResolver.filterItems(folder.getItems(),
                                               pattern);
        }
        else
        {
            // no pattern specified, return all the items in the Folder
            items = folder.getItems();
        }

        return items;
    }


    /**
     * VersionsPublicObject po, Sets the Versioning state to True.
     * This creates a 'family' object, assigns this po to its first version,
     * and moves all links to its parent folders to the family object.
     * @param po The object to be made versioned.
     * @return po itself.
     */
    public PublicObject makeVersioned( PublicObject po )
                throws IfsException
    {
        // validate arguments
        validateArgument(po, "po");

        if (po instanceof Folder)
            throw new IfsException(AdkResources.ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, new Object[]{po.getName()});
        
        // Already-versioned objects are refused. checkOut relies on this when makeVersioned is
        // false and the object is unversioned.
        if (isVersioned(po))
        {
            throw new IfsException( AdkResources.ADK_CANT_MAKEVERSIONED_AGAIN_ERROR, new Object[]{po.getName()});
        }

        // Parents and ACL are read before any change. The new Family takes po's name and ACL, and
        // po's folder links are then moved onto the Family.
        Folder[] parents = getParents(po);
        AccessControlList poAcl = po.getAcl();

        // create Family object
        FamilyDefinition fd = new FamilyDefinition(m_Session);
        fd.setAttribute("NAME",
                        AttributeValue.newAttributeValue(po.getName()));
        fd.setAttribute("ACL",
                        AttributeValue.newAttributeValue(poAcl));

        // create VersionSeries
        VersionSeriesDefinition vsd = new VersionSeriesDefinition(m_Session);
        vsd.setFamilyDefinition(fd);

        // create initial version description
        VersionDescriptionDefinition vdd =
            new VersionDescriptionDefinition(m_Session);
        vdd.setVersionSeriesDefinition(vsd);
        String comment = "Create first version";
        vdd.setAttribute( "REVISIONCOMMENT",
                          AttributeValue.newAttributeValue(comment));
        vdd.setPublicObject(po);
        vdd.setOwnerBasedOnPublicObjectOption(true);

        // create new version descriptions
        VersionDescription vd = null;
        Family family = null;
        // Creating the version description and relinking parents share one transaction. A missing
        // Family throws 68016 and aborts everything.
        Transaction transaction = m_Session.beginTransaction();
        try
        {
            vd = (VersionDescription) m_Session.createPublicObject(vdd);

            // remove old folder links, add links to family
            family = vd.getFamily();
            if (family == null)
            {
                throw new IfsException(AdkResources.ADK_CANT_MAKEVERSIONED_ERROR, new Object[]{po.getName()});
            }

            // Each parent link to po is dropped without freeing po, then the Family is added in
            // its place. Folder listings therefore show the Family, not po.
            for (int i = 0; i < parents.length ; i++)
            {
                removeFolderRelationship(parents[i], po, false);
                addFolderRelationship(parents[i], family);
            }
            m_Session.completeTransaction(transaction);
        }
        catch(IfsException ie)
        {
            m_Session.abortTransaction(transaction, ie);
            throw ie;
        }
        return po;
    }


    /**
     * Moves or renames a PublicObject to Folder toFolder.
     *
     * @param fromFolder A reference to Folder.
     * @param toFolder A reference to Folder.
     * @param po The PublicObject to be moved/renamed.
     * @param newName New name VersionedPublicObject po takes on
     * @param acl A reference to the Permissions associated with the PublicObject.
     * @param overwrite Whether to overwrite PublicObject of the same name.
     * @return The PublicObject after it moves to the destination Folder.
     * @throws IfsException If po is checked out, or if the po expects a versioned
     * interface from an unversioned object.
     */
    public PublicObject move( Folder fromFolder, Folder toFolder, PublicObject po,
                              String newName, AccessControlList acl, boolean overwrite )
                throws IfsException
    {
        PublicObject existPO = null;
        PublicObject retPO = po; // return po is the same as po itself.
        String newPOName = null;
        VersionSeries vs = null;

        // validate argument
        validateArgument(fromFolder, "fromFolder");
        validateArgument(toFolder, "toFolder");
        validateArgument(po, "po");

        // when fromFolder equals to toFolder, check for rename and permissions switching
        if (fromFolder.equals(toFolder))
        {
            // When source and target folder are the same, this is a rename only. A non-empty
            // newName renames in place and acl is then ignored. With no name, a non-null acl
            // throws 68021, and otherwise nothing happens. overwrite is never consulted here.
            if ( newName != null && !newName.equals(""))
            {
                rename (po, newName);
            }
            else
            {
                if ( acl != null )
                    throw new IfsException(
                            AdkResources.ADK_CANT_PERFORM_OPERATION_ERROR,
                            new Object[]{po.getName()});
            }

            return retPO;
        }

        // Reserved series block the move for every non-folder, including a Family whose series is
        // checked out.
        if (!(po instanceof Folder)) {
            // no checked out or reserved allowed
            vs = getVersionSeries(po);
            if (vs != null && vs.isReserved())
            {
                throw new IfsException(
                    AdkResources.ADK_CHECKED_OUT_ERROR, new Object[]{po.getName()});
            }
        }

        // Only folders, Family objects and unversioned objects may be moved. A versioned object
        // that is not its Family is rejected with 68019, so it has to be moved through its Family.
        if ( (po instanceof Folder ||  po instanceof Family)
                || vs == null )
        {
            // folder, family, or unversioned object
        }
        else
        {
            throw new IfsException(
                AdkResources.ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR, new Object[]{po.getName()});
        }

        try
        {
            // The conflict lookup uses the target name: newName when given, else po's current
            // name.
            if ( newName == null || newName.equals(""))
            {
                newPOName = po.getName();
            }
            else
            {
                newPOName = newName;
            }
            existPO = toFolder.findPublicObjectByPath( newPOName );
        }
        catch ( IfsException ie )
        {
            // do nothing here...
            // it is OK to not found the existing public object
            existPO = null;
        }
 
        // One transaction covers the chosen move branch and the Family rename after it. An error
        // in either aborts both before rethrowing.
        Transaction transaction = m_Session.beginTransaction();
        try
        {
            if ( existPO == null )
            {
                // no name conflict, do the move operation
                retPO = moveNoNameConflict(
                    fromFolder, toFolder, po, newName, acl);
            }
            else
            {
                // name conflict, check overwrite flag first
                if ( !overwrite )
                {
                    // name conflict and no overwrite, throw po name conflict exception
                    throw new IfsException( AdkResources.ADK_ALREADY_EXIST_IN_FOLDER_ERROR,
                            new Object[]{newPOName, toFolder.getName()});
                }
                // Source and existing target must both be folders or both be non-folders. This is
                // checked only after overwrite is known to be true.
                if ( (po instanceof Folder && !(existPO instanceof Folder)) ||
                     (!(po instanceof Folder) && existPO instanceof Folder) )
                {
                    // make sure both the source and target objects are either folders or files
                    throw new IfsException( AdkResources.ADK_CANT_PERFORM_OPERATION_ERROR, new Object[]{"move"});
                }

                // name conflict and overwrite
                if ( po instanceof Folder )
                {
                    // name conflict and merge folder operation
                    retPO = moveFolderWithNameConflict(
                        fromFolder, (Folder)po, (Folder)existPO, acl );
                }
                else
                {
                    // name conflict and overwrite file operation
                    retPO = moveWithNameConflict(
                        fromFolder, toFolder, po, existPO, newName, acl );
                }
            }

            // do the rename
            if ( (po instanceof Family) &&
                 newName != null && !newName.equals(""))
            {
                po.getResolvedPublicObject().setName(newName);
            }
            m_Session.completeTransaction(transaction);
        }
        catch (IfsException ie)
        {
            m_Session.abortTransaction(transaction, ie);
            throw ie;
        }
        return retPO;
    }


    /**
     * Creates a Document in a Folder from a given InputStream.
     *
     * @param name The name of the Document.
     * @param content A reference to an InputStream. to the Document contents.
     * @param folderPath Full pathname where the Document needs to be put
     * @param acl A reference to the Permissions associated with the Document.
     * @param doParse Whether to invoke a ParserHelper utility class to parse the
     * InputStream and return a Document.
     * @param callback Instance of a ParserCallback class created for the caller.
     * @return A reference to the new Document.
     * @throws IOException If the Document contents cannot be read from the
     * InputStream.
     */
    public Document putDocument( String name,
                                 InputStream content,
                                 String folderPath,
                                 AccessControlList acl,
                                 boolean doParse,
                                 ParserCallback callback )
                throws IfsException, IOException
    {
        Document doc = null;

        // validate arguments
        validateArgument(name, "name");
        validateArgument(folderPath, "folderPath");

        // The same name and folderPath checks repeat inside updateDocument. content is required
        // only there.
        doc = updateDocument(name, content, folderPath, acl, doParse, callback);
        return doc;
    }


    /**
     * Removes a PublicObject from a Folder. If rmNoRef is true and this was the
     * last folder reference, the PublicObject is freed from the server.
     *
     * @param folder A reference to the Folder.
     * @param po The PublicObject to be removed.
     * @param rmNoRef Whether to delete the PublicObject from the filesystem if
     * no Folder contains this PublicObject.
     * @return void
     * @throws IfsException
     */
    public void removeFolderRelationship( Folder folder, PublicObject po, boolean rmNoRef )
                throws IfsException
    {
        // validate arguments
        validateArgument(folder, "folder");
        validateArgument(po, "po");

        if (rmNoRef)
        {   
            // With rmNoRef set, the server frees po when this was its last folder reference.
            // Otherwise po only loses this one link.
            PublicObjectDefinition podef = new PublicObjectDefinition();

            // Free the po from the server if it is not referenced in a folder
            podef.setFreeIfLastFolderReferenceOption (true);
            folder.removeItem(po, podef);
        }
        else
        {
            folder.removeItem(po);
        }
    }


    /**
     * Renames a PublicObject.
     *
     * @param po The PublicObject to be renamed.
     * @param newName New name VersionedPublicObject po takes on
     * @return void
     * @throws IfsException
     */
    public void rename( PublicObject po, String newName )
                throws IfsException
    {
        // validate arguments
        validateArgument(po, "po");
        validateArgument(newName, "newName");

        // The object and, when versioned, its Family or resolved object are renamed together in
        // one transaction, so both carry the same name.
        Transaction transaction = m_Session.beginTransaction();
        try
        {
            // do the rename
            po.setName(newName);

            // set versioning object name if it is versioned
            VersionSeries vs = getVersionSeries(po);
            if (vs != null)
            {
                // versioned resource, modify the family name
                if (po instanceof Family)
                {
                    po = po.getResolvedPublicObject();
                    po.setName(newName);
                }
                else
                {
                    Family family = vs.getFamily();
                    family.setName(newName);
                }
            }
            m_Session.completeTransaction(transaction);
        }
        catch (IfsException ie)
        {
            m_Session.abortTransaction(transaction, ie);
            // After aborting, server error 30011 is reported as 68005 with the new name. Other
            // errors are rethrown as they are.
            if (ie.containsErrorCode( 30011 ) )
            {
                throw new IfsException( AdkResources.ADK_ALREADY_EXIST_ERROR, new Object[]{newName});
            }
            else
            {
                throw ie;
            }
        }

    }


    /**
     * Returns a rendered PublicObject as an InputStream
     *
     * @param po The object to be rendered.
     * @param rendererType The type of rendrer being used to render this po.
     * If you want the default renderer used, please set this to null.
     * @param rendererName The name of the renderer. If you want the default
     * renderer, please set this to null.
     * @return InputStream attached to the rendered file
     * @throws IfsException
     */
    public InputStream renderAsStream( PublicObject po,
                                       String rendererType,
                                       String rendererName )
                throws IfsException
    {
        InputStream is = null;

        // validate arguments
        validateArgument(po, "po");

        // convert family to top-versioned object
        po = po.getResolvedPublicObject();

        is = po.renderAsStream(rendererType, rendererName, null);
        return is;
    }


    /**
     * Searches for PublicObjects in the Oracle File System by their content
     * (same as searching by iFS's ContextCollection).
     *
     * @param keyword Keyword to search for PublicObjects by content the FileSystem
     * @param folder A reference to the Folder within which to search.
     * @param levels Depth of tree to be searched within above Folder.
     * @return PublicObjects matching the keyword.
     * @throws IfsException
     */
    public PublicObject[] searchByContent( String keyword,  Folder folder, int levels  )
                throws IfsException
    {
        // validate argument
        validateArgument(keyword, "keyword");

        String[] keys = new String[1];
        keys[0] = keyword;
        return searchByContent(keys, folder, levels);
    }

    /**
     * Searches for PublicObjects in the Oracle File System by their content
     * (same as searching by iFS's ContextCollection).
     *
     * @param keywords Keywords to search for PublicObjects by content the FileSystem
     * @param folder A reference to the Folder within which to search.
     * @param levels Depth of tree to be searched within above Folder.
     * @return PublicObjects matching the keyword.
     * @throws IfsException
     */
    public PublicObject[] searchByContent( String[] keywords, Folder folder, int levels  )
                throws IfsException
    {
        SearchClause sc1, sc2;

        // validate argument
        validateArgument(keywords, "keywords");

        // create search class specification
        String[] classNames = new String[2];
        classNames[0] = "DOCUMENT";
        classNames[1] = "CONTENTOBJECT";
        SearchClassSpecification scp = new SearchClassSpecification(classNames);

        // add result class
        scp.addResultClass("DOCUMENT");

        // create Context Qualification
        String queryStr = keywords[0];
        // Keywords are joined with " & ". For example {"red","car"} gives "red & car".
        if (keywords.length > 1)
        {
            for (int i = 1; i < keywords.length; i++)
            {
                queryStr = queryStr + " & " + keywords[i];
            }
        }
        ContextQualification cq = new ContextQualification();
        cq.setQuery(queryStr);
        cq.setName("Query1");

        // create join qualification
        JoinQualification jq = new JoinQualification();
        jq.setLeftAttribute("DOCUMENT", "CONTENTOBJECT");
        jq.setRightAttribute("CONTENTOBJECT", null);

        //create search clause level1 - sc1
        sc1 = new SearchClause(cq, jq, 1);

        // create folder restriction
        FolderRestrictQualification frq = new FolderRestrictQualification();
        frq.setSearchClassname("DOCUMENT");
        if (folder != null)
        {
           frq.setStartFolder(folder);
        }
        else
        {
            frq.setStartFolder(m_FolderPathResolver.getTopDirectory());
        }
        // levels of zero or less sets no depth limit. A null folder starts the search at the top
        // directory.
        if (levels > 0)
        {
            frq.setMaxLevels(levels);
        }

        // create search clause level2 - sc2
        sc2 = new SearchClause(sc1, frq, 1);

        // create class specific search qualification
        SearchSortSpecification ssp = new SearchSortSpecification();
        ssp.add("DOCUMENT", "NAME", true);

        ContextSearchSpecification cp = new ContextSearchSpecification();
        cp.setContextClassname("CONTENTOBJECT");
        cp.setSearchClassSpecification(scp);
        cp.setSearchQualification(sc2);
        cp.setSearchSortSpecification(ssp);

        // execute query
        Search search = new Search(m_Session, cp);
        SearchResultObject[] resultObjs = null;
        try
        {
            search.open();
            resultObjs = search.getItems();
        }
        finally
        {
            search.close();
        }

        // convert to PO
        PublicObject[] pos = null;
        // The result array has one slot per search hit, ordered by document name. Hits that are
        // not PublicObjects leave a null slot. If the search returns null, the method returns
        // null.
        if( resultObjs != null)
        {
            pos = new PublicObject[resultObjs.length];
            for (int i = 0; i < resultObjs.length; i++)
            {
                LibraryObject lo = resultObjs[i].getLibraryObject();
                if (lo instanceof PublicObject)
                {
                    pos[i] = (PublicObject)lo;
                }
            }
        }

        return pos;
    }


    /**
     * Searches for PublicObjects by name. This is useful in comparison with
     * listFolder(), because with this method one does not need to know the individual
     * folders containing the PublicObjects. Only metadata is searched in this
     * operation, not the content (same as searching by iFS's RelationalSearch).
     *
     * @param pattern The search pattern for the name, which can contain
     * the wildcards * and ?.
     * @param folder A reference to the Folder within which to search.
     * @param levels Depth of tree to be searched within above Folder.
     * @return Objects matching the criterion.
     * @throws IfsException
     */
    public PublicObject[] searchByName( String pattern,  Folder folder, int levels  )
                throws IfsException
    {
        validateArgument(pattern, "pattern");
        int operator;

        // Wildcards switch the NAME comparison to a different operator type than exact match. For
        // example "re*.t?t" becomes "re%.t_t".
        if (containsWildcard(pattern))
        {
            // convert string to SQL pattern (% replaces *, _ replaces ?)
            pattern = parseToSQLPattern(pattern);
            operator = 8;
        }
        else
        {
            operator = 0;
        }

        // create search class specification
        String[] classNames = new String[1];
        classNames[0] = "PUBLICOBJECT";
        SearchClassSpecification scp = new SearchClassSpecification(classNames);

        // add result class
        scp.addResultClass("PUBLICOBJECT");

        // create search query
        AttributeQualification aq = new AttributeQualification();
        aq.setAttribute("NAME");
        aq.setOperatorType(operator);
        aq.setValue(pattern);

        FolderRestrictQualification frq = new FolderRestrictQualification();
        // set starting folder
        if (folder != null)
        {
            frq.setStartFolder(folder);
        }
        else
        {
            frq.setStartFolder(m_FolderPathResolver.getTopDirectory());
        }

        // set number of levels to search down
        if (levels > 0)
        {
            frq.setMaxLevels(levels);
        }

        SearchClause sc = new SearchClause(aq, frq,
                1);

        // create class specific search qualification
        SearchSortSpecification ssp = new SearchSortSpecification();
        ssp.add("PUBLICOBJECT", "NAME", true);

        AttributeSearchSpecification asp = new AttributeSearchSpecification();
        asp.setSearchClassSpecification(scp);
        asp.setSearchQualification(sc);
        asp.setSearchSortSpecification(ssp);

        // execute query
        Search search = new Search(m_Session, asp);
        SearchResultObject[] resultObjs = null;
        try
        {
            search.open();
            resultObjs = search.getItems();
        }
        finally
        {
            search.close();
        }

        // convert to PO
        PublicObject[] pos = null;
        // Same conversion as searchByContent: one slot per hit, ordered by name, null for
        // non-PublicObject hits.
        if( resultObjs != null)
        {
            pos = new PublicObject[resultObjs.length];
            for (int i = 0; i < resultObjs.length; i++)
            {
                LibraryObject lo = resultObjs[i].getLibraryObject();
                if (lo instanceof PublicObject)
                {
                    pos[i] = (PublicObject)lo;
                }
            }
        }

        return pos;
    }


    /**
     * Sets a single attribute attrName associated with a PublicObject.
     *
     * @param po PublicObject on which to set the attribute.
     * @param name The non-null name of the attribute.
     * @param value Non-null value of the attribute.
     * @return void
     * @throws IfsException If value is null, or is not consistent with the
     * datatype of attrName.
     */
    public void setAttribute( PublicObject po, String name, AttributeValue value )
                throws IfsException
    {
        // validate arguments
        validateArgument(po, "po");
        validateArgument(name, "name");
        validateArgument(value, "value");

        po.setAttribute(name, value);
    }


    /**
     * Sets the values of attrNames associated with po.
     *
     * @param po PublicObjects on which to set the attributes.
     * @param names The non-null attribute names.
     * @param values Non-null values of the attributes.
     * @return void
     * @throws IfsException If names or values are null or empty, or if any of
     * the attribute values are not consistent with the datatype of the
     * attribute corresponding to it in names.
     */
    public void setAttributes( PublicObject po, String[] names, AttributeValue[] values )
                throws IfsException
    {
        // validate arguments
        validateArgument(po, "po");
        validateArgument(names, "names");
        validateArgument(values, "values");

        po.setAttributes(names, values);
    }

    /**
     * Sets the underlying iFS library session used by this file system.
     * @param session The IFS library session used by this file system.
     * @return void
     * @throws IfsException
     */
    public void setLibrarySession(LibrarySession session)
        throws IfsException
    {
        initialize(session);
    }


    /**
     * Updates a Document in a Folder from a given InputStream.
     *
     * @param name The name of the Document.
     * @param content A reference to an InputStream. to the Document contents.
     * @param folderPath Full pathname where the Document needs to be created.
     * @param acl A reference to the Permissions associated with the Document.
     * @param doParse Whether to invoke a ParserHelper utility class to parse the
     * InputStream and return a Document.
     * @param callback Instance of a ParserCallback class created for the caller.
     * @return A reference to the new Document.
     * @throws IfsException
     * @throws IOException If the Document contents cannot be read from the
     * InputStream.
     */
    public Document updateDocument (
        String name,
        InputStream content,
        String folderPath,
        oracle.ifs.beans.AccessControlList acl,
        boolean doParse,
        oracle.ifs.beans.parsers.ParserCallback callback)
        throws IfsException, IOException
    {
        Document doc = null;
        String language = null;
        String characterSet = null;

        // validate arguments
        validateArgument(name, "name");
        validateArgument(content, "content");
        validateArgument(folderPath, "folderPath");

        // The parse path hands folderPath to the parser without resolving it here. Only the
        // non-parse path checks that the path names a folder.
        if (doParse)
        {
            LibraryObject obj = null;

            obj = m_ParserHelper.parseStream(
                content, name, folderPath,
                callback, acl, language, characterSet);

            if (obj != null)
            {
                if (obj instanceof Document)
                {
                    doc = (Document)obj;
                }
            }
        }
        else
        {
            PublicObject po = null;
            Folder folder = null;
            try
            {
                po = findPublicObjectByPath(folderPath);
            }
            catch (IfsException ie)
            {
                throw new IfsException( AdkResources.ADK_NOT_FOUND_ERROR, new Object[]{folderPath});
            }

            if ((po instanceof Folder) && !(po instanceof Message))
            {
                folder = (Folder)po;
                doc = (Document)m_POUtils.putAsDocumentWithVersioning( folder, content, name, acl, false);
            }
            else
            {
                throw new IfsException( AdkResources.ADK_NOT_FOLDER_ERROR, new Object[]{folderPath});
            }
        }
        return doc;
    }

    /**
     * Returns the Folder path resolver.
     *
     * @return The folder path resolver.
     */
     public FolderPathResolver getFolderPathResolver()
     {
         return m_FolderPathResolver;
     }


    ///////////////////////////////////////////////////////
    //   Protected Helpers
    ///////////////////////////////////////////////////////

    /**
     * Initializes the FileSystem framework with an existing iFS library session
     *
     * @param session The iFS library session used by this file system.
     * @return void
     * @throws IfsException
     */
    protected void initialize( LibrarySession session )
                throws IfsException
    {
        // Each call replaces every field, so setLibrarySession rebinds all helpers to the new
        // session. The session's path delimiter replaces the "/" default before createFolder
        // splits paths with it. The ADK resource bundle is registered with the session's
        // localizer.
        Localizer localizer = null;

        // save library session
        //
        m_Session = session;

        // get the delimiter folder used in path names
        //
        m_Delim = session.getFolderPathDelimiter();

        // instantiate folder path resolver
        //
        m_FolderPathResolver = new FolderPathResolver(session);
        m_FolderPathResolver.setRootFolder(); 
        
        // Initialize the resource bundle.
        //
        localizer = m_Session.getLocalizer();
        localizer.addExtendedResourceBundle(ADK_RESOURCES_BUNDLE);

        // create PublicObjectUtilities object
        m_POUtils = new PublicObjectUtilities(session);

        // create ParserHelper object
        m_ParserHelper = new ParserHelper(session);

        // create item resolver object
        m_IfsResolver = new IfsObjectResolver(session);
    }


    /**
     * Creates a Folder.
     *
     * @param name The name of the Folder.
     * @param parent A reference to the parent Folder of the Folder.
     * @param acl A reference to the Permissions associated with the Folder.
     * @return The newly created Folder.
     * @throws IfsException
     */
    protected Folder createFolder( String name, Folder parent, AccessControlList acl)
                throws IfsException
    {
        LibrarySession sess = m_Session;
        Folder folder = null;

        // create folder definition from name
        FolderDefinition def = new FolderDefinition (sess);
        def.setName(name);

        // set any attributes
        if (acl != null)
        {
            def.setAttributeByUpperCaseName(
                "ACL", AttributeValue.newAttributeValue(acl));
        }

        try
        {
            // The new folder is linked to parent as part of its creation. acl is set only when
            // non-null.
            def.setAddToFolderOption(parent);
            folder = (Folder) sess.createPublicObject(def);
        }
        catch (IfsException ie)
        {
            throw ie;
        }

        return folder;
    }


    /**
     * Tests if the string s contains a wildcard character (* or ?)
     *
     * @param s String.
     * @return True if s contains * or ?.
     */
    protected boolean containsWildcard(String s) {
        // return true if the string contains * or ?
        if (s == null) {
            // A null string counts as having no wildcards.
            return false;
        }
        return (s.indexOf( IfsFileSystem.MATCH_ALL) != -1
                || s.indexOf( IfsFileSystem.MATCH_ONE) != -1);
    }


    /**
     * Converts the wildcard string into a SQL.
     *
     * @param s String with * or ?.
     * @return String converted to SQL using % and _.
     */
    protected String parseToSQLPattern(String s) {
        // return the converted sql wildcard string
        if (s == null) {
            // Every "*" and "?" is replaced. A null input returns null.
            return null;
        }

        // Convert chars * (match all) and ? (match one)
        s = s.replace( IfsFileSystem.MATCH_ALL, IfsFileSystem.SQL_MATCH_ALL);
        s = s.replace( IfsFileSystem.MATCH_ONE, IfsFileSystem.SQL_MATCH_ONE);

        return s;
    }


    /**
     * Retrieves VersionSeries associated with a PublicObject.
     *
     * @param po The PublicObject.
     * @return VersionSeries corresponding to po. A null return signifies it is
     * unversioned.
     * @throws IfsException
     */
    protected VersionSeries getVersionSeries( PublicObject po )
                throws IfsException
    {
        VersionSeries retVS = null;

        // Any IfsException from the direct lookup is swallowed so the pending-object search below
        // still runs. Callers throughout this class read a null result as "unversioned".
        try
        {
            // try the fast path first...should hit here most of the time.
            retVS = po.getVersionSeries();
        }
        catch (IfsException e)
        {
            // retVS is null in this case
        }

        if (retVS == null)
        {
            // look for a version series that has po as its pending object
            Selector selector = new Selector(m_Session);

            selector.setSearchClassname("VERSIONSERIES");
            // Fallback lookup: find a VersionSeries whose pending object is po. Only exactly one
            // match is accepted. Zero or several matches leave retVS null, and callers then treat
            // po as unversioned.
            selector.setSearchSelection("PENDINGPUBLICOBJECT = "
                + po.getId());
            LibraryObject[] vss = selector.getItems();
            int length = ((vss == null) ? 0 : vss.length);
            if (length == 1)
            {
                retVS = (VersionSeries)vss[0];
            }
        }
        return retVS;
    }


    /**
     * Creates and retrieves an array of attribute names from which the
     * attributes associated with a PublicObject can be retrieved.
     *
     * @param po The PublicObject.
     * @return Attribute name list corresponding to a PublicObject.
     * @throws IfsException If po doesn't exist.
     */
    protected String[] getAttributeNameList( PublicObject po )
                throws IfsException
    {
        String[] attrNames = null;

        // validate arguments
        validateArgument(po, "po");

        // get the attributes of po and return names
        po.getClassname();
        m_Session.getClassObjectCollection();
        ClassObject clss = po.getClassObject();

        Attribute[] attrs = clss.getEffectiveClassAttributes();

        // A class with no attributes yields an empty array, not null.
        int numAttrs = ((attrs == null) ? 0 : attrs.length);

        // fill the string array
        attrNames = new String[numAttrs];
        for (int i = 0; i <numAttrs; i++)
        {
            attrNames[i] = attrs[i].getName();
        }

        return attrNames;
    }



    /**
     * Utility method to validate non-null arguments
     *
     * @param arg The argument to validate
     * @param name The argument name.
     * @return void
     * @throws IfsException
     */
    protected void validateArgument( Object arg, String name )
                throws IfsException
     {
        // Null and empty strings are both rejected with 68000 and the argument name.
        if (arg == null ||
            (arg instanceof String && ((String)arg).length() == 0))
        {
            throw new IfsException( AdkResources.ADK_INVALID_ARGUMENT_ERROR, new Object[]{name});
        }
     }

    /**
     * Utility method to validate non-null arrays
     *
     * @param arg The array to validate
     * @param name The argument name.
     * @return void
     * @throws IfsException
     */
    protected void validateArgument( Object[] arg, String name )
                throws IfsException
     {
        // Arrays, including String[] arguments, resolve to this overload at compile time. Null or
        // zero-length arrays are rejected; the elements are not checked.
        if (arg == null ||
            arg.length == 0)
        {
            throw new IfsException( AdkResources.ADK_INVALID_ARGUMENT_ERROR, new Object[]{name});
        }
     }

    /**
     * po is unlinked from fromFolder first. A single update then links it into toFolder and
     * applies any new name and acl together.
     */
    protected PublicObject moveNoNameConflict( Folder fromFolder, Folder toFolder, PublicObject po,
                              String newName, AccessControlList acl ) throws IfsException
    {
        PublicObject retPO = po;

        // remove po from the fromFolder
        removeFolderRelationship(fromFolder, po, false);

        // update po object's name or acl if specified
        PublicObjectDefinition poDef = new PublicObjectDefinition(m_Session);
        poDef.setAddToFolderOption(toFolder);
        if ( newName != null && !newName.equals("") )
        {
            poDef.setAttribute("NAME",
                                AttributeValue.newAttributeValue(newName));
        }
        if (acl != null)
        {
            poDef.setAttribute("ACL",
                            AttributeValue.newAttributeValue(acl));
        }
        po.update(poDef);
        return retPO;
    }

    /**
     * po is unlinked from fromFolder and optionally renamed or given a new acl. The existing
     * object in toFolder is then handed to PublicObjectUtilities together with po, and that call's
     * result is returned, not po itself.
     */
    protected PublicObject moveWithNameConflict( Folder fromFolder, Folder toFolder, PublicObject po,
                              PublicObject existPO, String newName, AccessControlList acl ) throws IfsException
    {
        PublicObject retPO = null;

        // remove po from the fromFolder
        removeFolderRelationship(fromFolder, po, false);

        // do rename or acl switching
        if ( newName != null || acl != null )
        {
            PublicObjectDefinition poDef = new PublicObjectDefinition(m_Session);
            if ( newName != null && !newName.equals("") )
            {
                poDef.setAttribute("NAME",
                                    AttributeValue.newAttributeValue(newName));
            }
            if (acl != null)
            {
                poDef.setAttribute("ACL",
                                AttributeValue.newAttributeValue(acl));
            }
            po.update(poDef);
        }
                // overwrite object, update PO or replace Family in toFolder
        retPO = m_POUtils.updateFolderedPublicObjectWithVersioning(
                    toFolder, existPO, po);
        return retPO;
    }

    /**
     * Merges a folder into a same-named existing folder. Each child is moved with overwrite true,
     * so nested folders merge in turn. The source folder is then only unlinked from its parent,
     * not freed.
     */
    protected PublicObject moveFolderWithNameConflict( Folder fromParentFolder, Folder fromFolder,
                              Folder toFolder, AccessControlList acl )
                throws IfsException
    {
        // get all children of the source folder
        PublicObject[] pos = listFolder(fromFolder, null);

        if (pos == null || pos.length == 0)
        {
            // empty source folder, nothing to move
            return toFolder;
        }

        // recursively go down to move all children
        for (int i = 0; i < pos.length; i++)
        {
            // do folder or non folder merge move operation
            move(fromFolder, toFolder, pos[i], null, acl, true);
        }

        // remove source folder from its parent folder
        removeFolderRelationship(fromParentFolder, fromFolder, false);
        return toFolder;
    }

    /**
     * The copy keeps po's class. acl is applied only when non-null, newName only when non-empty. The result is not
     * linked to any folder; callers add it themselves.
     */
    protected PublicObject duplicateObject(
        PublicObject po, AccessControlList acl, String newName ) throws IfsException
    {
        PublicObject newCopy = null;
        PublicObjectDefinition newDef = new PublicObjectDefinition(m_Session);

        newDef.setClassObject(po.getClassObject());
        if (acl != null)
        {
            newDef.setAttributeByUpperCaseName("ACL", AttributeValue.newAttributeValue(acl));
        }
        if (newName != null && !newName.equals(""))
        {
            newDef.setAttribute("NAME",
                                AttributeValue.newAttributeValue(newName));
        }
        
        newCopy = po.copy(newDef);
        return newCopy;
     }

    protected PublicObject copyNoNameConflict(PublicObject po, Folder folder, AccessControlList acl)throws IfsException
    {
        // duplicate the po object and set acl
        PublicObject newCopy = duplicateObject (po, acl, null);

        // insert into new folder
        folder.addItem(newCopy);
        return newCopy;
    }


    protected PublicObject copyWithNameConflictNoOverwrite(PublicObject po, Folder folder, AccessControlList acl )
        throws IfsException
    {
        String poName = po.getName();
        String newName = null;
        PublicObject newCopy = null;
        boolean keepOnSearching = true;
        int currentCopy = 1;

        // find name to use
        while (keepOnSearching)
        {
            // Candidate names run "Copy of X", then "Copy (2) of X", "Copy (3) of X" and so on.
            // Each is checked against the folder until one is free. With "Copy of a.txt" and "Copy
            // (2) of a.txt" present, the copy is named "Copy (3) of a.txt".
            if (currentCopy == 1)
            {
                newName = "Copy of " + poName;
            }
            else
            {
                newName = "Copy (" + currentCopy + ") of " + poName;
            }

            if (folder.checkExistenceOfPublicObjectByPath(newName))
            {
                // found in the folder, increase copy number
                currentCopy++;
                continue;
            }
            else
            {
                // found a name can be used now
                keepOnSearching = false;
            }
        }

        // duplicate the po object with new name and specified acl
        newCopy = duplicateObject (po, acl, newName);

        // insert into new folder
        folder.addItem(newCopy);
        return newCopy;
    }


    /**
     * Merge-copy into an existing folder. Each child goes through copy with overwrite true, so
     * subfolders merge recursively and files overwrite. An empty source returns toFolder
     * untouched.
     */
    protected PublicObject copyFolderWithNameConflictOverwrite(
        Folder fromFolder, Folder toFolder, AccessControlList acl )
                throws IfsException
    {
        // get all children of the source folder
        PublicObject[] pos = listFolder(fromFolder, null);

        if (pos == null || pos.length <= 0)
        {
            // empty source folder
            return toFolder;
        }

        // recursively go down to copy all children
        for (int i = 0; i < pos.length; i++)
        {
            // do folder or non folder merge copy operation
            copy(pos[i], toFolder, acl, true);
        }
        return toFolder;
    }

    /**
     * The fresh duplicate is passed to PublicObjectUtilities along with the existing object in
     * folder. The duplicate is returned whatever that call returns.
     */
    protected PublicObject copyWithNameConflictOverwrite(PublicObject po, PublicObject existPO, Folder folder, AccessControlList acl )
        throws IfsException
    { 
        PublicObject newCopy;

        // copy object and apply acl
        newCopy = duplicateObject(po, acl, null);

        // overwrite object, update PO or replace Family in toFolder
        m_POUtils.updateFolderedPublicObjectWithVersioning(
            folder, existPO, newCopy);

        return newCopy;
    }
}

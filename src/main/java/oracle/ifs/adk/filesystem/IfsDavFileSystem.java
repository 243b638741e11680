package oracle.ifs.adk.filesystem;

import oracle.ifs.adk.resources.AdkResources;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Family;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * DAV file system built on IfsFileSystem. Its copy operations settle name clashes in the
 * destination folder and run each copy inside a session transaction.
 */
public class IfsDavFileSystem extends IfsFileSystem implements DavFileSystem
{
    /**
     * Uses an existing library session.
     */
    public IfsDavFileSystem(LibrarySession session) throws IfsException
    {
        super(session);
    }

    /**
     * Opens a session from the given credentials through the superclass.
     */
    public IfsDavFileSystem(String username, String password, String serviceName, 
                            String schemaPassword) throws IfsException
    {
        super(username, password, serviceName, schemaPassword);
    }

    /**
     * Copies a PublicObject into a folder.
     * 
     * If the destination Folder has no object with the target name, a duplicate of the 
     * source is added to it.
     * 
     * If the name conflicts and overwrite is true, a source folder has its items copied into 
     * the existing folder; any other source replaces the existing object as a new version.
     * 
     * If the name conflicts and overwrite is false, a duplicate of the source is added to 
     * the folder.
     * 
     * @param po Source PublicObject; a Family is resolved first.
     * @param folder Destination Folder to contain the PublicObject.
     * @param newName New name of the PublicObject; if null or empty, the source name is used.
     * @param acl Access control list for the copy.
     * @param hasOverwrite True if overwrite, otherwise, false for no overwrite.
     * @return the new created copy.
     * @throws IfsException if an argument is invalid, if only one of the source and the 
     *                      existing object is a folder, or if the copy fails.
     */
    public PublicObject copy(PublicObject po, Folder folder, String newName, 
                             AccessControlList acl, boolean hasOverwrite) throws IfsException
    {
        PublicObject newCopy = null;
        PublicObject existPO = null;
        
        validateArgument(po, "po");
        validateArgument(folder, "folder");       
        
        // A Family is swapped for its resolved object, so the name lookup, the folder checks and
        // the duplicate all use the concrete object.
        if (po instanceof Family)
            po = po.getResolvedPublicObject();

        // The source name is the fallback only for the clash lookup. The helpers below still get
        // newName as passed, which may be null or empty.
        String newPOName = null;
        if ((newName != null) && !newName.equals(""))
            newPOName = newName;
        else
            newPOName = po.getName();
        // Any lookup error counts as no object found, so the copy goes ahead as a plain duplicate
        // instead of failing.
        try
        {
            existPO = folder.findPublicObjectByPath(newPOName);
        }
        catch(IfsException e)
        {
        	//ignore exception
        }
        
        // The transaction begins after the lookup. Each branch below either completes it or aborts
        // it, so all the helpers' writes stand or fall together.
        Transaction transaction = m_Session.beginTransaction();
        try
        {
            if (existPO == null)
                newCopy = copyNoNameConflict(po, folder, newName, acl);
            else if (existPO != null)
            {
                // Copying a folder onto a non-folder, or a non-folder onto a folder, is rejected
                // with 68021 before anything is written.
                if (((po instanceof Folder) && !(existPO instanceof Folder)) || 
                    (!(po instanceof Folder) && (existPO instanceof Folder)))
                {
                    throw new IfsException(AdkResources.ADK_CANT_PERFORM_OPERATION_ERROR, new Object[]{"copy"});
                }

                // Without overwrite, the duplicate is added beside the existing object of the same
                // name.
                if (hasOverwrite == false)
                {
                    newCopy = copyWithNameConflictNoOverwrite(po, folder, newName, acl);
                }
                else if (po instanceof Folder)
                    newCopy = copyFolderWithNameConflictOverwrite((Folder)po, (Folder)existPO, acl);
                else 
                    newCopy = copyWithNameConflictOverwrite(po, existPO, folder, newName, acl); 
            }
            m_Session.completeTransaction(transaction);
        }
        catch(IfsException ie)
        {
            // Only IfsException is caught, so the abort runs only for it. The same exception is
            // then rethrown to the caller.
            m_Session.abortTransaction(transaction, ie);
            throw ie;
        }        
        
        return newCopy;
    }

    /**
     * Copy an IFS folder and its contents into another folder.
     *
     * @param fromFolder The source folder to copy.
     * @param toFolder The destination folder.
     * @param newName The new name of fromFolder, if null or empty, use original name.
     * @param recursive The recursive flag; if true, then copy sub folders too, 
     *        otherwise only the non-folder items are copied.
     * @param acl New ACL, may be null.
     * @return The new or existing destination folder.
     * @throws IfsException if an argument is invalid, if a non-folder with the same
     *                      name exists in the destination, or if the copy fails.
     */
    public Folder copy(Folder fromFolder, Folder toFolder, String newName, boolean recursive, 
                       AccessControlList acl) throws IfsException
    {
        validateArgument(fromFolder, "fromFolder");
        validateArgument(toFolder, "toFolder");

        Folder newFolder = null;
        // A recursive copy goes through the general copy with overwrite on, so a folder of the
        // same name in toFolder takes in the merged contents.
        if (recursive)
        {
            newFolder = (Folder)copy(fromFolder, toFolder, newName, acl, true);
        }
        else 
        {
            // A non-recursive copy creates or reuses the target folder itself, then copies only
            // the direct non-folder items.
            PublicObject existPO = null;
            String fromFolderName = fromFolder.getName();
            if ((newName != null) && !newName.equals(""))
                fromFolderName = newName;
            else
                fromFolderName = fromFolder.getName();

            // As above, a lookup error is treated as no existing object.
            try
            {
                existPO = toFolder.findPublicObjectByPath(fromFolderName);
            }
            catch(IfsException e)
            {
            	//ignore exception
            }
            
            Transaction transaction = m_Session.beginTransaction();
            try
            {
              if (existPO == null)
              {
                  // create a new folder
                  FolderDefinition fd = new FolderDefinition();
                  // The new folder is filed into toFolder as it is created. The ACL attribute is
                  // set only when an acl is given.
                  fd.setName(fromFolderName);
                  fd.setAddToFolderOption(toFolder);
                  if (acl != null)
                      fd.setAttributeByUpperCaseName("ACL", AttributeValue.newAttributeValue(acl));
                  newFolder = (Folder)m_Session.createPublicObject(fd);
              }
              else 
              {
                  // An existing non-folder under the target name is rejected with 68021.
                  if (!(existPO instanceof Folder))
                  {
                      throw new IfsException(AdkResources.ADK_CANT_PERFORM_OPERATION_ERROR, new Object[]{"copy"});
                  }
                  newFolder = (Folder)existPO;
              }

              // Now, copy the items of fromFolder into newFolder.
              PublicObject[] children = fromFolder.getItems();
              // A null item list is treated as empty, and the result is just the target folder.
              if (children != null)
              {
                  for (int i=0; i<children.length; i++)
                  {
                      // sub folders are skipped in a non-recursive copy
                      if (!(children[i] instanceof Folder))
                      {
                          // Overwrite is on, so an item whose name already exists in newFolder
                          // becomes a new version of it. This copy begins a second transaction
                          // while this one is open.
                          copy(children[i], newFolder, null, acl, true);
                      }
                  }
              }
              m_Session.completeTransaction(transaction);
            }
            catch(IfsException ie)
            {
                m_Session.abortTransaction(transaction, ie);
                throw ie;
            }
        }
        return newFolder;
    }

    /**
     * Duplicates the source under newName, with that name's handling left to duplicateObject, and
     * adds the duplicate to the folder.
     */
    protected PublicObject copyNoNameConflict(PublicObject po, Folder folder, 
                                              String newName, AccessControlList acl) throws IfsException
    {
        PublicObject newCopy = duplicateObject(po, acl, newName);
        folder.addItem(newCopy);
        return newCopy;
    }

    /**
     * Does the same steps as copyNoNameConflict, so the folder ends up with two items of the same
     * name.
     */
    protected PublicObject copyWithNameConflictNoOverwrite(PublicObject po, Folder folder, 
                                              String newName, AccessControlList acl) throws IfsException
    {
        PublicObject newCopy = duplicateObject(po, acl, newName);
        folder.addItem(newCopy);
        return newCopy;
    }

    /**
     * Merges fromFolder into toFolder and returns toFolder whether or not anything was copied.
     */
    protected PublicObject copyFolderWithNameConflictOverwrite(Folder fromFolder, Folder toFolder, 
                                              AccessControlList acl) throws IfsException
    {
        // copy all sub-items (folders and its content)
        PublicObject[] pos = listFolder(fromFolder, null);
        if (pos != null && pos.length > 0)
        {
            for (int i=0; i<pos.length; i++)
            {
                // Each item goes through the general copy with overwrite on. Sub folders therefore
                // merge recursively, and other items become new versions of their namesakes.
                copy(pos[i], toFolder, null, acl, true);
            }
            return toFolder;
        }
        // if empty, simply return.
        return toFolder;
    }

    /**
     * Files a fresh duplicate as a new version of existPO in the folder. The duplicate is
     * returned, not existPO.
     */
    protected PublicObject copyWithNameConflictOverwrite(PublicObject po, PublicObject existPO, 
                                              Folder folder, String newName, AccessControlList acl) 
                                              throws IfsException
    {
        PublicObject newCopy = duplicateObject(po, acl, newName);
        m_POUtils.updateFolderedPublicObjectWithVersioning(
                                              folder, existPO, newCopy);
        return newCopy;
    }
}

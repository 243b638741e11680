package oracle.ifs.adk.mail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.FolderNotFoundException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Store;
import javax.mail.event.ConnectionEvent;
import javax.mail.internet.MimeMessage;

import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Relationship;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.email.beans.Rfc822Message;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 *The IfsFolder class represents a IFS folder. A folder contains messages.
 *The Folder class provides various methods of accessing the messages contained
 *within the folder. Folders may also contain subfolders, allowing for a
 *heirarchical structure. 
 */

public class IfsFolder extends Folder
{
   /**
    *The full path name of this folder.      
    */
   private String pathName_;

   /**
    *The short name of this folder.      
    */
   private String name_;

   /**
    *The IFS folder underlying this folder.      
    */
   private oracle.ifs.beans.Folder ifsFolder_;

   /**
    *A list of the current messages in this folder.      
    */
   private Vector messages_= new Vector();

   /**
    *The IFS relationship class object,      
    */
   private ClassObject relationshipCO_;

   /**
    *A reference to the library session back to the IFS server.      
    */
   protected LibrarySession m_Session;

   /**
    *The parent folder.      
    */
   private IfsFolder parentFolder_;

   /**
    * Creates a new IfsFolder object.
    *
    * @param store  The store object for this folder.
    */
   protected IfsFolder(Store store)
   {
      super(store);
   }

   /**
    * Creates a new IfsFolder object which represents the IFS folder object
    * specified by fldr.
    *
    * @param store The IfsStore representing the IFS server housing this IFS folder.
    * @param name  A user-friendly name for the IFS Folder.
    * @param fldr  The IFS folder subsumed by this IfsFolder instance.
    *
    * @exception javax.mail.MessagingException
    */
   protected IfsFolder(IfsStore store, String name, oracle.ifs.beans.Folder fldr)
      throws MessagingException
   {
      this(store);
      pathName_= name;
      int index= pathName_.lastIndexOf("/");

      // The short name is the text after the last slash, e.g. "/inbox" gives "inbox". A path with
      // no slash, including the root "", gets a null name.
      name_= ((index < 0) ? null : pathName_.substring(index + 1));
      ifsFolder_= fldr;
      m_Session= store.m_Session;

      try
      {
         Collection coll= m_Session.getClassObjectCollection();

         // Without this class object no relationships can be read, so construction fails as a
         // whole. The IfsException is not attached to the MessagingException.
         relationshipCO_= (ClassObject)coll.getItems("RELATIONSHIP");
      }
      catch (IfsException e)
      {
         throw new MessagingException();
      }
   }

   /**
    * Appends the given array of messages to the end of this folder.
    *
    * @param msgs Array of messages copied to this folder.
    *
    * @exception javax.mail.MessagingException
    */
   public void appendMessages(Message[] msgs)
     throws MessagingException
   {
     // Messages are handled in order. A failure stops the loop, but messages already added stay in
     // the repository folder and in messages_.
     for( int i= 0; i < msgs.length; i++)
     {
       Message curMsg= msgs[ i];
       Rfc822Message ifsMsg= null;

       try
       {
         if (curMsg instanceof IfsMimeMessage)
         {
           // The message number is the count before this message is appended, i.e. its 0-based
           // position in messages_.
           curMsg= new IfsMimeMessage(this,(IfsMimeMessage) curMsg,getMessageCount());
         }
         else if (curMsg instanceof MimeMessage)
         {
           // Copy the whole message (headers and body) through memory.
           ByteArrayOutputStream os= new ByteArrayOutputStream();
           // Any other MimeMessage is serialized and reparsed, so the copy has its own bytes and
           // can later be parsed into an Rfc822Message.
           curMsg.writeTo(os);
           ByteArrayInputStream is= new ByteArrayInputStream(os.toByteArray());
           curMsg= new IfsMimeMessage(this,is,getMessageCount());
         }

         // Every message reaching here must be an IfsMimeMessage. The branches above convert
         // IfsMimeMessage and MimeMessage inputs only.
         ifsMsg= ((IfsMimeMessage)curMsg).getIfsMsg(m_Session);

         // Add the message to the iFS folder...
         ifsFolder_.addItem(ifsMsg);
         // and remember the message itself.
         messages_.addElement(curMsg);

         // Search the relationships of the Rfc822Message for the one
         // that links this folder (as left object) to the message, and
         // look up its ID.
   		
         Relationship[] fprList= ifsMsg.getLeftwardRelationships(relationshipCO_);
         Long folderId= ifsFolder_.getId();
   		
         for( int j= 0; j < fprList.length; j++) 
         {
           AttributeValue av= fprList[ j].getAttribute("LEFTOBJECT");
           long curId= av.getLong(m_Session);
   			
           if (folderId.longValue() == curId) 
           {
             ((IfsMimeMessage)curMsg).setUid(fprList[ j].getId());
   				
             break;
           }
         }
       }
       catch (IfsException e)
       {
          throw new MessagingException("",e);
       }
       catch(IOException ioe)
       {
          throw new MessagingException("",ioe);
       }
     }
   }

   /**
    * Closes this folder, optionally expunging (deleting) messages marked
    * for deletion. Clears the list of messages in this folder and releases
    * any local resources associated with this folder's free list of messages.
    *
    * @param expunge If true, all messages with the DELETED Flag will be
    *                removed from this folder and later sessions won't see
    *                them.
    * @exception javax.mail.MessagingException
    */

   public void close(boolean expunge)
     throws MessagingException
   {
      // Expunge must run before the list is replaced, because it works from messages_.
      if (expunge)
      {
         expunge();
      }

      // Dropping the list means a later open reloads every message from the repository.
      messages_= new Vector();
      super.mode= -1;
   }

   /**
    * Creates this folder on the Store, creating any missing parent
    * folders first.
    *
    * @return             True if the create operation succeeds, else false.
    * @param folderType   The type of folder (HOLDS_MESSAGES or HOLDS_FOLDERS).
    * @exception javax.mail.MessagingException
    */
   public boolean create(int folderType)
     throws MessagingException
   {
      boolean result= false;
      IfsFolder parentFolder= (IfsFolder)getParent();

      try
      {
         FolderDefinition fdef= new FolderDefinition();

         // if our parent folder doesn't exist, then  we need to create that
         // before we can create THIS folder. Note that this is going to
         // be recursively applied, so if that folder's parent folder
         // doesn't exist yet either, we'll get that one once we've created
         // the parent folder.
         
         if (!parentFolder.exists()) 
         {
           // The recursion stops at the first ancestor that already exists.
           parentFolder.create(Folder.HOLDS_FOLDERS);
         }
   		 
         oracle.ifs.beans.Folder ifsParentFolder= parentFolder.ifsFolder_;

         // OK, now we can create this folder.
         fdef.setName(getName());
         ifsFolder_=
           (oracle.ifs.beans.Folder)m_Session.createPublicObject(fdef);
         // ifsFolder_ is set before linking, so exists() is true from here on.
         ifsParentFolder.addItem(ifsFolder_);

         // On failure the method throws, so it never returns false.
         result= true;
      }
      catch (IfsException e)
      {
          throw new MessagingException();
      }

      return(result);
   }

   /**
    * Marks all messages in this folder as deleted and expunges them.
    * The folder itself is not removed.
    *
    * @return             Always false.
    * @param recurse      This parameter is ignored for this provider.
    * @exception javax.mail.MessagingException
    */

   public boolean delete(boolean recurse)
     throws MessagingException
   {
      // Returns false whether or not the messages were removed. Every exception is swallowed.

      try
      {
         // Mark all the messages in this folder for deletion.
		 
         for (Enumeration enumeration= messages_.elements();
              enumeration.hasMoreElements(); )
         {
            IfsMimeMessage curMsg= (IfsMimeMessage)enumeration.nextElement();

            // For messages that have an Rfc822Message, setting DELETED also deletes it in the
            // repository right away.
            curMsg.setFlag(Flags.Flag.DELETED,true);
         }

         // Expunge the messages.
		 
         expunge();

         return(false);
      }
      catch (Exception e)
      {
         return(false);
      }
   }

   /**
    * Checks to see if this folder  exists within the current store.
    *
    * @return   True if the folder exists, else false.
    */
   public boolean exists()
   {
      // True only if the repository folder was resolved at construction or later created by
      // create().
      return(ifsFolder_ != null);
   }

   /**
    * Permanently removes all messages that have the DELETED flag set.
    *
    * @return   An array of Message objects for each message expunged.
    * @exception javax.mail.MessagingException
    */

   public Message[] expunge()
     throws MessagingException
   {
      Message[] result= null;
      Vector deletedMsgs= new Vector();

      try
      {
         // Scan through the list of messages, looking for ones marked as
         // deleted. When we see one, remember it and remove it. This
	// will populate the deletedMsgs vector, which we'll convert
	// to an array and hand back the caller. Note that messages_ is
	// being looped over here, so we can't remove items from it
	// during the loop (hence the deletedMsgs staging area.)
		 
         for (Enumeration enumeration= messages_.elements();
              enumeration.hasMoreElements(); )
         {
            IfsMimeMessage curMsg= (IfsMimeMessage)enumeration.nextElement();

            // Is this message deleted? If so, do the delete.
            if (curMsg.isSet(Flags.Flag.DELETED))
            {
               // The staged list is also what expunge returns to the caller.
               deletedMsgs.addElement(curMsg);
			   
               // Mark the message expunged and release its iFS object.
               curMsg.expunge(m_Session);
            }
         }

         // Remove all the messages that were marked for deletion.
		 
         for (Enumeration enumeration1= deletedMsgs.elements();
              enumeration1.hasMoreElements(); )
         {
            IfsMimeMessage curMsg= (IfsMimeMessage)enumeration1.nextElement();

            // removeElement drops the first equal entry, so each staged message is removed once.
            messages_.removeElement(curMsg);
         }

         // When nothing is flagged, the result is an empty array, not null.
         result= new Message[deletedMsgs.size()];
         deletedMsgs.copyInto(result);
      }
      catch (Exception e)
      {
         // Any failure, including a message that is not an IfsMimeMessage, is reported as a
         // MessagingException.
         throw new MessagingException("",e);
      }

      return(result);
   }

   /**
    * Gets the subfolder with the given name from the store.
    *
    * @param name  The name of the subfolder, relative to this folder.
    * @return      The folder for the path of this folder plus the given name.
    * @exception javax.mail.MessagingException
    */

   public Folder getFolder(String name)
     throws MessagingException
   {
      // For the root folder "" this yields "/name", e.g. "/inbox". getParent maps that back to "".
      return(super.store.getFolder(pathName_ + "/" + name));
   }

   /**
   * Returns the full name of this folder, in its path-qualified form. The
   * name of the top-level, root folder of this hierarchy is "" and the
   * components of the pathname are separated by the hierarchy delimiter
   * character.
   *
   * @return   The fully qualified folder name.
   */
   public String getFullName()
   {
      return(pathName_);
   }

   /**
    * Returns the Message corresponding to the given message number. If
    * applicable, all existing messages in the folder must be loaded before
    * getMessage is called. Messages are numbered starting from 1, and
    * the application must not assume a persistent mapping between message
    * number and messages, since sequence numbers can change due to message
    * deletion and addition. If the folder is not open or the message number
    * is too large, then a null is returned.
    *
    * @param msgnum   The message number of the message within this folder.
    * @return         The mapped Message object, or null if not found.
    * @exception javax.mail.MessagingException
    */

   public Message getMessage(int msgnum)
     throws MessagingException
   {
      Message result= null;

      // Message numbers are 1-based; index 0 holds message 1. With 3 messages, msgnum 3 gives
      // index 2, and msgnum 4 gives index 3, which is not below 3, so null is returned.
      msgnum--;

      if (isOpen() && (getMessageCount() > msgnum))
      {
         result= (Message)messages_.elementAt(msgnum);
      }

      return(result);
   }

   /**
    * Fetch the number of messages in this folder. The returned value includes
    * messages marked as deleted.
    *
    * @return   The total number of messages (including deleted messages) in
    *           this folder.
    *
    * @exception javax.mail.MessagingException
    */

   public int getMessageCount()
     throws MessagingException
   {
      return(messages_.size());
   }

   /**
    * Gets the shortname of this folder.
    *
    * @return  The shortname of the this folder.
    */
   public String getName()
   {
      return(name_);
   }

   /**
    * Returns the parent folder to this folder. If this folder is the top
    * of the heirarchy, this method returns null.
    *
    * @exception javax.mail.MessagingException
    */
   public Folder getParent()
     throws MessagingException
   {
      Folder result;
      // For example, "/inbox/work" has parent "/inbox", "/inbox" has parent "", and "" has no
      // slash and so has no parent.
      int index= pathName_.lastIndexOf("/");

      if (index < 0)
      {
         result= null;
      }
      else
      {
         result= super.store.getFolder(pathName_.substring(0,index));
      }

      return(result);
   }

   /**
    * Returns a Flags object that holds all the flags supported by the
    * underlying mail implementation.
    *
    * @return   The permanent flags associated with this folder. null is returned
    *           at present.
    */
   public Flags getPermanentFlags()
   {
      return(null);
   }

   /**
    * Return the hierarchy delimiter.
    *
    * @return  The delimiter used for paths in this folder.
    */
   public char getSeparator()
   {
      // Must stay '/' to match the slash used to split and join paths in this class and in
      // IfsStore.getFolder.
      return('/');
   }

   /**
    * Returns the type of this folder.
    *
    * @return            Always -1 at present.
    * @exception         javax.mail.MessagingException
    */
   public int getType()
     throws MessagingException
   {
      return(-1);
   }

   /**
    * Checks for new messages in this folder.
    *
    *@return   Always false; new-message detection is not supported.
    *@exception javax.mail.MessagingException
    */
   public boolean hasNewMessages()
     throws MessagingException
   {
      return(false);
   }

   /**
    * Check for the folder being open. A folder must be opened  before any
    * messages can be manipulated inside it.
    *
    * @return   true If the folder is open, else false.
    */
   public boolean isOpen()
   {
      // A folder that was never opened holds neither mode, so it reads as closed.
      return((super.mode == Folder.READ_ONLY) || (super.mode == Folder.READ_WRITE));
   }

   /**
    * List subfolders of this folder. Subfolders are not listed, so we
    * pretty much do nothing here. We compile the regular expression to
    * check for pattern syntax, and we return an empty folder array.
    *
    * @param pattern Only matching folders from this folder are returned.
    * @return        An array list of subfolders.
    * @exception javax.mail.MessagingException
    */
   public Folder[] list(String pattern)
     throws MessagingException
   {
      Folder[] result= null;

      try
      {
         // The compiled pattern is discarded. Only its syntax is checked, and the result is always
         // an empty array.
         new RE(pattern);
         Vector resultVec= new Vector();

         result= new Folder[resultVec.size()];
         resultVec.copyInto(result);
      }
      catch (RESyntaxException e)
      {
         throw new MessagingException();
      }

      return(result);
   }

   /**
    * Open the folder. This method provides a mode to indicate the access mode.
    *
    * @param mode            Open mode bits.
    * @exception javax.mail.MessagingException
    */

   public void open(int mode)
     throws MessagingException
   {
      // Check the mode given in. If the folder is already open, then do nothing.
      // Also, only READ_ONLY and READ_WRITE modes are allowed.
	  
      if (((mode != READ_ONLY) && (mode != READ_WRITE)) || (super.mode == READ_ONLY)
          || (super.mode == READ_WRITE))
      {
         // An invalid mode or an already open folder is ignored silently, without an exception.
         return;
      }

      if (ifsFolder_ == null)
      {
         throw new FolderNotFoundException(this);
      }

      try
      {
         // Get relationships to all messages within this folder. For each
         // Rfc822Message object in the folder create an IfsMimeMessage
         // object and add it to the vector of folder messages. Messages appended while the
         // folder was closed are in the repository, so the list starts empty.
		 
         messages_= new Vector();
         Relationship[] relationships= ifsFolder_.getRightwardRelationships(relationshipCO_);

         // Each message gets its position in messages_ as its number and the relationship ID as
         // its UID.
         for (int i= 0; i < relationships.length; i++)
         {

            Relationship curRelationship= relationships[ i];
            Long objectId= curRelationship.getId();
            AttributeValue attr= curRelationship.getAttribute("RIGHTOBJECT");
            PublicObject item= attr.getPublicObject(m_Session);

            if (item instanceof Rfc822Message)
            {
               // Items that are neither messages nor folders are skipped as well.
               messages_.addElement(new IfsMimeMessage(this,messages_.size(),(Rfc822Message)item,objectId.longValue()));
            }
            else if (item instanceof oracle.ifs.beans.Folder)
            {
               // We can't handle folders in folders like this.
            }
         }

         // The mode is set only after loading, so isOpen stays false while messages are read and
         // if a lookup throws.
         super.mode= mode;

         // Finally, if all this went OK we'll post a connection event saying
         // that we've been opened.
         notifyConnectionListeners(ConnectionEvent.OPENED);
      }
      catch (IfsException e)
      {
         throw new MessagingException("",e);
      }
   }

   /**
    * Renames this folder. Not supported.
    *
    * @param f  The folder to which this folder is to be renamed.
    * @return   Always false.
    * @exception javax.mail.MessagingException
    */

   public boolean renameTo(Folder f)
     throws MessagingException
   {
      return(false);
   }
} // IfsFolder

package oracle.ifs.adk.mail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeMessage;

import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.parsers.Parser;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.email.beans.Rfc822Message;
import oracle.ifs.protocols.email.parser.Filename;
import oracle.ifs.protocols.email.parser.RFC822Parser;

/** 
 * The IfsMimeMessage class represents a message on the user's iFS folder.
 * The Rfc822Message bean associated with this IfsMimeMessage is supplied
 * by some of the constructors below, or otherwise created on demand by
 * getIfsMsg -- this method will do the right thing and supply an
 * Rfc822Message depending on how this class was created; stream- or
 * folder-based.
 */

public class IfsMimeMessage extends MimeMessage
{
   /**
    *The Rfc822Message object to which this IFS-specific publicobject class maps..
    */
   private Rfc822Message msg_;

   /**
    *The unique identifier for this message (the ID of its folder relationship).
    */
   private long uid_;

   /**
    *true if this message is a member of this folder.
    */
   private boolean foldered_;

   /**
    *The original message this one was copied from. If this is not null,
    *getIfsMsg makes a copy of its Rfc822Message, which will be the basis
    *for our object in the IFS world.
    */
   IfsMimeMessage origMsg_;

   /**
    * Constructor for an IfsMimeMessage from a folder and a public object
    * that we wish to relate back to a Folder, essentially estabishing a 
    * new message for a Folder.
    *
    *@param folder     The folder in which to place this message
    *@param msgnum     The message number of the message 
    *@param msg        The Rfc822Message object to map onto
    *@param uid        The UID (the ID of the folder relationship)
    */

   protected IfsMimeMessage(Folder folder, int msgnum, Rfc822Message msg, long uid)
     throws MessagingException, IfsException
   {
      // The content comes from the repository document's stream. The UID is the ID of the folder
      // relationship.
      super(folder,msg.getContentStream(),msgnum);
      
		msg_= msg;
      foldered_= true;
      uid_= uid;
   }

   /**
    * Creates a message for a folder from another IfsMimeMessage. The
    * content is read from the other message, which is remembered as the
    * original; the Rfc822Message for this message is created as a copy
    * of the original's when getIfsMsg is first called. A message with no
    * Rfc822Message behind it is read from its own bytes, which getIfsMsg parses.
    *
    *@param folder     The folder in which to place this message
    *@param msg        The IfsMimeMessage to copy and add to the folder.
    *@param msgnum     The message number of the message
    */

   protected IfsMimeMessage(Folder folder, IfsMimeMessage msg, int msgnum)
     throws MessagingException, IOException, IfsException
   {
      // Content is taken from the source's Rfc822Message if it has one, otherwise from the
      // source's own original, otherwise from the source's own bytes.
      super(folder,(msg.msg_ != null) ? msg.msg_.getContentStream() :
                   ((msg.origMsg_ != null) ? 
                    msg.origMsg_.getContentStream() : bytesOf(msg)),msgnum);

      foldered_= true;
      // Here we are obliged to make a new rfc822 object if all we got was
      // an original copy.
      msg_= null;
      // The source is kept as the original, and getIfsMsg makes the repository copy later, on
      // first use. A source with no repository object behind it is not kept: getIfsMsg then
      // parses this message's own bytes.
      origMsg_= ((msg.msg_ != null) || (msg.origMsg_ != null)) ? msg : null;
   }

   /**
    * Returns the whole of a message (headers and content) as a stream.
    */
   private static InputStream bytesOf(MimeMessage msg)
     throws MessagingException, IOException
   {
      ByteArrayOutputStream os= new ByteArrayOutputStream();
      msg.writeTo(os);
      return(new ByteArrayInputStream(os.toByteArray()));
   }

   /**
    * Creates a message for a folder from the bytes of a MIME message
    * read from an input stream.
    *
    *@param folder     The folder in which to place this message
    *@param is         The stream of bytes from which to construct this mime mesage.
    *@param msgnum     The message number of the message
    */

   protected IfsMimeMessage(Folder folder, InputStream is, int msgnum)
     throws MessagingException
   {
      super(folder,is,msgnum);
      msg_= null;
      origMsg_= null;
      foldered_= true;
   }

   /**
    * Creates an empty message in the given folder.
    */

   protected IfsMimeMessage(Folder folder, int msgnum)
   {
      super(folder,msgnum);
      foldered_= true;
   }

   /**
    * Creates a message from already-parsed headers and content.
    */

   protected IfsMimeMessage(Folder folder, InternetHeaders headers, byte[] content, int msgnum)
     throws MessagingException
   {
      super(folder,headers,content,msgnum);

      // because we are passed in already-made headers, we need to get the
      // Rfc822 object that represents the content for us.

      try
      {
         // The folder must be an IfsFolder, since its session drives the parser.
         Parser parser= new RFC822Parser(((IfsFolder)folder).m_Session);

         // The content is parsed from this message's stream, not from the bytes passed in.
         msg_= (Rfc822Message)parser.parse(getContentStream(),null,null);
      }
      catch (IfsException e)
      {
         throw new MessagingException("",e);
      }

      foldered_= true;
   }

   /**
    * Creates an empty message for the given session.
    */

   public IfsMimeMessage(Session session)
   {
      super(session);
   }

   /**
    * Construct a MimeMessage object, reading a MIME-format message from an
    * InputStream.
    */

   public IfsMimeMessage(Session session, InputStream is)
     throws MessagingException
   {
      super(session,is);
   }

   /**
    *Returns the Rfc822Message for this message, creating it on first use:
    *either as a renamed copy of the original message's Rfc822Message, or
    *by parsing this message's bytes.
    *
    *@return The ifsMsg value
    **/
   public Rfc822Message getIfsMsg(LibrarySession session)
     throws MessagingException, IfsException, IOException
   {
      // Built at most once; later calls return the cached object.
      if (msg_ == null)
      {
         // If we've been given an original message that we should read
         // the results out of to create a new iFS message, do so..
         if (origMsg_ != null)
         {
            // Get the ifsMessage out of the original, and then copy it.
            msg_= origMsg_.getIfsMsg(session);
            // The copy leaves the original's repository object untouched.
            msg_= (Rfc822Message)msg_.copy(null);
			
            String subject= msg_.getSubject();
			
            // For example, subject "Hi" gives "Hi_" + identifier + ".eml". A null subject gives
            // identifier + ".eml".
            subject= (subject != null) ? (subject + "_") : "";
			
            // Build the name of the copy from the subject and its identifier.
            Filename goodFilename= new Filename(subject + msg_.getStringIdentifier() + ".eml",session);
			
            msg_.setName(goodFilename.toString());
            // Cleared so the original is no longer held. msg_ is now set, so no second copy is
            // made.
            origMsg_= null;
         }
         else
         {
            Parser parser= new RFC822Parser(session);

            // Write the message to an in-memory stream and pass that in to the
            // server-level parser.
            ByteArrayOutputStream os= new ByteArrayOutputStream();

            // Serializes headers and content as this message currently stands.
            super.writeTo(os);
            // Get the bytes we've just written out to create an inputstream that we'll hand in.
            ByteArrayInputStream is= new ByteArrayInputStream(os.toByteArray());

            msg_= (Rfc822Message)parser.parse(is,null,null);
         }
      }
      return(msg_);
   }

   /**
    * This method is used to set the unique ID of this message.
    */
   protected void setUid(Long uid)
   {
      uid_= uid;
   }

   /**
    * Marks this message as expunged and releases the object which it
    * maps to.
    *
    *@exception IfsException
    */

   protected void expunge(LibrarySession session)
     throws oracle.ifs.common.IfsException
   {
      // The message is marked expunged even if freeing the repository object below throws.
      foldered_= false;
      super.setExpunged(true);

      if (msg_ != null)
      {
         // Release the underlying iFS object.
         msg_.free();
         // Cleared so a later setFlag does not reach the freed object.
         msg_= null;
      }
   }

   /**
    * Set the specified flag on this message to the specified value.
    * If you supply the DELETED flag, we'll immediately try to affect
    * the system's state.
    *
    *@param flag  The Flag to to set.
    *@param set True, if the Flag is to be set, false if it is to be reset.
    */

   public void setFlag(Flags.Flag flag, boolean set)
     throws MessagingException
   {
      try
      {
         // Without an Rfc822Message only the local flag changes. DELETED then has no effect in the
         // repository.
         if (msg_ != null)
         {
            if (flag == Flags.Flag.DELETED)
            {
               if (set)
               {
                  // Invoke a delete on the underlying Repository.
                  msg_.delete();
               }
               else
               {
                  // Invoke a un-delete on the underlying Repository.
                  msg_.undelete();
               }
            }
         }
         // Runs after the repository call, so if delete or undelete throws, the local flag is left
         // as it was.
         super.setFlag(flag,set);
      }
      catch (IfsException e)
      {
         throw new MessagingException("",e);
      }
   }
}

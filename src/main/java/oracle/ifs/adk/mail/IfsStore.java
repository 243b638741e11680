package oracle.ifs.adk.mail;

import javax.mail.AuthenticationFailedException;
import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.StoreClosedException;
import javax.mail.URLName;

import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.IfsException;

/**
 *The IfsStore class maintains a store, which is a collection of folders /
 *messages. It is a representation of the store on the iFS server.
 */

public class IfsStore extends Store
{
   /**
    *A reference to the library session back to the IFS server.      
    */
   protected LibrarySession m_Session;

   /**
    *Disconnect on close.      
    */
   private boolean m_disconOnClose;

   /**
    * Constructs an IfsStore.
    *
    *@param session    The session asssociated with this store.
    *@param urlname    The URL name that identifies this store.
    */

   public IfsStore(Session session, URLName urlname)
   {
      super(session,urlname);
   }

   /**
    * Gets the default folder associated with this store.
    *
    *@return The special pseudofolder "". 
    */

   public Folder getDefaultFolder()
     throws MessagingException
   {
      // "" resolves to the "mail/" folder under the user's home folder.
      return (getFolder(""));
   }

   /**
    * Get an IfsFolder representing this folder. You must supply the full
    * path to the folder, relative to the repository mailbox.
    *
    *@param name  The full name of the iFS folder (relative to the mailbox).
    */

   public Folder getFolder(String name)
     throws MessagingException
   {
      IfsFolder result= null;
      oracle.ifs.beans.Folder fldr= null;
	  
      try
      {
         FolderPathResolver fpr= new FolderPathResolver(m_Session);
         fpr.setHomeFolder();
         // Names are relative to the home folder, e.g. "inbox" resolves to home/mail/inbox.
         fpr.setRelativePath("mail/"+name);
         fldr= fpr.getCurrentDirectory();
      }
      catch (IfsException e)
      {
         // On failure fldr stays null, and a folder is still returned, with exists() false.
         e.printStackTrace();
      }

      result= new IfsFolder(this,name,fldr);
		
      return(result);
   }

   /**
    * Get an IfsFolder representing this url. NOT IMPLEMENTED.
    *
    *@param url  Ignored.
    *@return     Always null.
    */

   public Folder getFolder(URLName url)
     throws MessagingException
   {
      return(null);
   }

   /**
    * Get the library session.
    *
    *@return   The LibrarySession value
    */
   public LibrarySession getLibrarySession()
   {
      return(m_Session);
   }

   /**
    * Set the library session. A session this store connected itself is
    * disconnected first.
    *
    *@param   session            The LibrarySession to use.
    *@exception oracle.ifs.common.IfsException
    */
   public void setLibrarySession(LibrarySession session)
     throws oracle.ifs.common.IfsException
   {
      // Only a session this store connected itself is disconnected. A session supplied from
      // outside is left connected.
      if ((m_Session != null) && m_disconOnClose)
      {
         m_Session.disconnect();
         m_disconOnClose= false;
      }

      m_Session= session;
   }

   /**
    * Attempts to authenticate with the repository using the passed in
    * user information.
    *
    *@param host                         The host of the password authentication.
    *@param port                         The post number of password authentication.
    *@param user                         The userid name for authentication.
    *@param password                     The password for authentication.
    *@return                             True if connected.
    *@exception javax.mail.MessagingException
    */

   public boolean protocolConnect(String host, int port, String user,
			                                String password)
     throws MessagingException
   {
      boolean result= false;

      // With a session already set, this returns true without checking host, user or password.
      if (m_Session != null)
      {
         result= true;
      }
      else
      {
         try
         {
            // Connect through the library service for the given host; if
            // that service isn't running, authentication fails.
			
            if (!LibraryService.isServiceStarted(host))
            {
               // This case throws instead of returning false.
               throw new AuthenticationFailedException();
            }

            // Ask the session for missing credentials.
			
            if ((user == null) || (password == null))
            {
               // The session is asked for credentials only when one is missing. If it supplies
               // none, the null values are used as they are.
               PasswordAuthentication pwd= 
                  super.session.requestPasswordAuthentication(null,port,null,"",user);

               if (pwd != null)
               {
                  user= pwd.getUserName();
                  password= pwd.getPassword();
               }
            }

            LibraryService svc= LibraryService.findService(host);
            CleartextCredential cred= new CleartextCredential(user,password);

            m_Session= svc.connect(cred,null);
            // Tell ourselves to disconnect at close time, since we
            // made this.
            m_disconOnClose= true;
            // An IfsException anywhere above leaves m_Session null.
            result= true;
         }
         catch (IfsException e)
         {

            // Connection failed; the error is the cause of the authentication failure.
            throw new AuthenticationFailedException(e.getMessage(),e);
         }
      }

      return(result);
   }

   /**
    * Closes this store and terminates connections to the server. This should
    * be called when you are through with the store.
    *
    *@exception javax.mail.MessagingException
    */

   public void close()
     throws MessagingException
   {
      if ((m_Session != null) && m_disconOnClose)
      {
         try
         {
            m_Session.disconnect();
            // The session is cleared only after a successful disconnect.
            m_Session= null;
            m_disconOnClose= false;
         }
         catch (IfsException e)
         {
            // On failure super.close is not reached, and the session stays set.
            throw new StoreClosedException(this);
         }
      }

      // A session supplied from outside stays set after close.
      super.close();
   }
}

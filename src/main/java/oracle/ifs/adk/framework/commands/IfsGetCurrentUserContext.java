package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * This class implements GetCurrentUserContext interface.
 */
public class IfsGetCurrentUserContext extends IfsCommandContext implements GetCurrentUserContext
{
   //
   // Definition of the private instance variables.
   //
   private LibrarySession m_Session;
   /**
    * This is the output field. It stays null until the command has run on this context.
    */
   private DirectoryUser  m_User;
   
   /**
    * Constructs an IfsGetCurrentUserContext object.
    * 
    * @exception IfsException Thrown if an error occurs.
    */
   public IfsGetCurrentUserContext() throws IfsException
   {
   }
   
   /**
    * Constructs an IfsGetCurrentUserContext object with a
    * LibrarySession specified.
    * 
    * @param session The LibrarySession.
    * 
    * @exception IfsException Thrown if an error occurs.
    */
   public IfsGetCurrentUserContext(LibrarySession session) throws IfsException
   {
      //
      // Set the LibrarySession member variable to the specified session.
      //
      m_Session = session;
   }
   
   /**
    * Implementation of the GetCurrentUserContext method.
    */
   public void clear()
   {
	   // Both the input and the output are reset, so a reused context carries neither the old
	   // session nor the old user into the next run. The superclass clear runs last.
	   m_Session = null;
	   m_User    = null;
      super.clear();
   }
   
   /**
    * Implementation of the GetCurrentUserContext method.
    */
   public LibrarySession getLibrarySession() throws IfsException
   {
      // Null if the no-argument constructor was used and no session has been set since.
      return m_Session;
   }
   
   /**
    * Implementation of the GetCurrentUserContext method.
    */
   public void setLibrarySession(LibrarySession session) throws IfsException
   {
      m_Session = session;
   }
   
   /**
    * Implementation of the GetCurrentUserContext method.
    */
   public DirectoryUser getUser() throws IfsException
   {
      // Null before the command has run, and again after clear.
      return m_User;
   }
   
   /**
    * Implementation of the GetCurrentUserContext method.
    */
   public void setUser(DirectoryUser user) throws IfsException
   {
      // Normally called only by IfsGetCurrentUserCommand.
      m_User = user;
   }
}

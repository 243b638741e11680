package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * This command simply returns the currently
 * connect DirectoryUser.
 */
public class IfsGetCurrentUserCommand extends IfsCommand
{

/**
 * Only a GetCurrentUserContext is handled here. Any other context type goes to the superclass
 * handling, which is expected to throw.
 */
protected void execute(CommandContext context) throws IfsException
{
   if (context instanceof GetCurrentUserContext) {
      execute((GetCurrentUserContext) context);
   }
   else {
      super.execute(context);
   }
}

/**
 * Requires a session in the context. It stores that session's user back into the same context and
 * returns nothing.
 */
protected void execute(GetCurrentUserContext context) throws IfsException
{
   //
   // Get the LibrarySession from the context.
   //
   LibrarySession session = context.getLibrarySession();
   // A missing session fails here with an IfsException instead of a NullPointerException on the
   // next call.
   if (session == null) {
      throw new IfsException(68051);
   }
   
   // get the user
   DirectoryUser user = session.getUser();
   
   // set the User in the context
   context.setUser(user);
}

public CommandContext createCommandContext() throws IfsException
{
   // The new context has no session. The caller must set one before running, or execute rejects
   // it.
   return new IfsGetCurrentUserContext();
}

}

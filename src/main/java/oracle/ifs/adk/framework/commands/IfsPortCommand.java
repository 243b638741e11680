package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.SocketFactory;

/**
 * This <code>IfsPortCommand</code> is a command which sets a <code>SocketFactory</code> into active (PORT) mode.
 * It expects a <code>SocketFactory</code> and a <code>String</code> representing the IP address/port to be used.
 * It has no return values.
 *
 * @product oracle.ifs.adk
 *
 * @see oracle.ifs.adk.framework.commands.IfsPortContext
 */
public class IfsPortCommand extends IfsCommand
{

   /** 
    * <code>IfsPortCommand</code> constructor.
    *
    */   
   public IfsPortCommand()
   {
   }
   
   /**
    * This method executes the <code>IfsPortCommand</code>, and is called by the run method of the <code>Command</code> super class.
    * It determines the type of context that was passed into the method, and dispatches accordingly. The method throws
    * an IfsException if setting the port on the <code>SocketFactory</code> fails.
    * 
    * @param context The context for the command. This method dispatches on the type of the context.
    * 
    * @throws IfsException
    */
   protected void execute(CommandContext context) throws IfsException
   {
      // Only PortContext is handled here; any other context type goes to the superclass.
      if (context instanceof PortContext) {
         execute((PortContext) context);
      } else {
         super.execute(context);
      }
   }
   
   /**
    * This method is overridden from <code>Command</code>. 
    * 
    * @param state the context for this command
    * 
    * @throws IfsException
    */
   protected void execute(PortContext state) throws IfsException
   {
      // Puts the factory into active mode using the address/port string. Nothing is written back
      // into the context.
      SocketFactory sf  = state.getSocketFactory();
      String port = state.getPort();
      // Both inputs are required; if either is null, IfsException 68051 is thrown.
      if ((sf == null) || (port == null)) {
         throw new IfsException(68051);
      }

      try {
         // The string is passed to setActive exactly as stored in the context.
         sf.setActive(port);
      } catch (java.lang.Exception e) {
         // Any exception, including runtime ones, is wrapped as IfsException 44030 with the cause
         // kept.
         throw new IfsException(44030, e);
      }
   }

   /**
    * This method is overridden from <code>Command</code>. It creates an <code>IfsPortContext</code>.
    *
    * @return a <code>CommandContext</code>.
    *
    * @exception IfsException 
    */
   public CommandContext createCommandContext() throws IfsException
   {
      return new IfsPortContext();
   }

} // IfsPortCommand

package oracle.ifs.adk.framework.commands;

import java.io.IOException;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.SocketFactory;

/**
 * This <code>IfsPasvCommand</code> is a command which sets a <code>SocketFactory</code> into passive (PASV) mode.
 * It expects a <code>SocketFactory</code> and an <code>int</code> representing the port to be used.
 * It returns an <code>int</code>, which represents the port on which a client can connect.
 *
 * @product oracle.ifs.adk
 *
 * @see oracle.ifs.adk.framework.commands.IfsPasvContext
 */
public class IfsPasvCommand extends IfsCommand
{

   /** 
    * <code>IfsPasvCommand</code> constructor.
    *
    */   
   public IfsPasvCommand()
   {
   }
   
   /**
    * This method executes the <code>IfsPasvCommand</code>, and is called by the run method of the <code>Command</code> super class.
    * It determines the type of context that was passed into the method, and dispatches accordingly. It returns nothing, though 
    * it stores the int representing the port in the passed in context. It throws
    * an IfsException if there is an underlying IOException during setting passive on the <code>SocketFactory</code>
    * 
    * @param context The context for the command. This method dispatches on the type of the context.
    * 
    * @throws IfsException
    */
   protected void execute(CommandContext context) throws IfsException
   {
      // Only PasvContext is handled here; any other context type goes to the superclass.
      if (context instanceof PasvContext) {
         execute((PasvContext) context);
      } else {
         super.execute(context);
      }
   }
   
   /**
    * This method is overridden from <code>Command</code>. It sets the value of the port on which to connect,
    * on the context passed in.
    * 
    * @param state the context for this command
    * 
    * @throws IfsException
    */
   protected void execute(PasvContext state) throws IfsException
   {
      // Sets the factory passive and writes the port it reports back into the context.
      SocketFactory sf  = state.getSocketFactory();
      // A missing factory throws IfsException 68051 before any socket work.
      if (sf == null) {
         throw new IfsException(68051);
      }
      int port = state.getPort();
      try {
         // The context port serves as both input and output. The requested value goes in, and the
         // value setPassive returns replaces it.
         port = sf.setPassive(port);
      } catch (IOException e) {
         // An IOException is wrapped as IfsException 44028, keeping the cause. The context port is
         // then left at its requested value.
         throw new IfsException(44028, e);
      }
      state.setPort(port);
   }

   /**
    * This method is overridden from <code>Command</code>. It creates an <code>IfsPasvContext</code>.
    *
    * @return a <code>CommandContext</code>.
    *
    * @exception IfsException 
    */
   public CommandContext createCommandContext() throws IfsException
   {
      return new IfsPasvContext();
   }

} // IfsPasvCommand

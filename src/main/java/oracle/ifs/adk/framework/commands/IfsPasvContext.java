package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.SocketFactory;

/** 
 * An <code>IfsPasvContext</code> is a context which defines variables specific to a Pasv command. These variables
 * contain information required by a <code>IfsPasvCommand</code> to set a <code>SocketFactory</code> into passive (PASV) mode.
 * 
 * @product oracle.ifs.adk
 *
 * @see	oracle.ifs.adk.framework.commands.IfsPasvCommand
 */
public class IfsPasvContext extends IfsCommandContext implements PasvContext
{
   /**
    * The factory must be set before the command runs.
    */
   private SocketFactory m_SocketFactory;
   /**
    * Port is both input and output. It holds the requested value before a run and the value from
    * setPassive after one.
    */
   private int m_Port;

   /** 
    * <code>IfsPasvContext</code> constructor with no parameters.
    */
   public IfsPasvContext() throws IfsException
   {
   }

   /**
    * <code>IfsPasvContext</code> constructor with parameters.
    *
    * @param socketFactory a <code>SocketFactory</code> which you wish to set to Pasv.
    * @param port an <code>int</code> representing the port on the server to connect to.
    *
    * @exception IfsException
    */
   public IfsPasvContext(
      SocketFactory socketFactory, int port) throws IfsException
   {
      m_SocketFactory = socketFactory;
      // The port given here is only the requested value; a run may replace it.
      m_Port = port;
   }

   /** 
    * Clears all data while the context is returned to a command context pool.
    */
   public void clear()
   {
      m_SocketFactory = null;
      // An int cannot be null, so clear resets the port to 0.
      m_Port = 0;
      super.clear();
   }

   /**
    * Gets the <code>SocketFactory</code> from the command context. 
    * 
    * @return a <code>SocketFactory</code> with which the operation is to be carried out.
    *
    * @exception IfsException
    */
   public SocketFactory getSocketFactory() throws IfsException
   {
      return m_SocketFactory;
   }

   /**
    * Sets the <code>SocketFactory</code> within the command context. 
    * 
    * @param socketFactory a <code>SocketFactory</code> with which the operation is to be carried out.
    *
    * @exception IfsException
    */
   public void setSocketFactory(SocketFactory socketFactory) throws IfsException
   {
      m_SocketFactory = socketFactory;
   }

   /**
    * Returns the port stored within the context. 
    * 
    * @return an <code>int</code> representing the port on the server to which the client can connect.
    *
    * @exception IfsException
    */
   public int getPort() throws IfsException
   {
      // After a successful run, this is the port reported by the factory, not necessarily the one
      // requested.
      return m_Port;
   }
   
   /**
    * Sets the port within the command context. 
    * 
    * @param port an <code>int</code> representing the port on the server to which the client can connect.
    *
    * @exception IfsException
    */
   public void setPort(int port) throws IfsException
   {
      // The command calls this with the port returned by setPassive.
      m_Port = port;
   }
}

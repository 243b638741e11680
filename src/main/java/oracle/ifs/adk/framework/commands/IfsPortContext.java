package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.SocketFactory;

/** 
 * An <code>IfsPortContext</code> is a context which defines variables specific to a Port command. These variables
 * contain information required by a <code>IfsPortCommand</code> to set a <code>SocketFactory</code> into active (PORT) mode.
 * 
 * @product oracle.ifs.adk
 *
 * @see	oracle.ifs.adk.framework.commands.IfsPortCommand
 */
public class IfsPortContext extends IfsCommandContext implements PortContext
{
   /**
    * Both fields are inputs and must be non-null for a run. The context has no output.
    */
   private SocketFactory m_SocketFactory;
   /**
    * Unlike the passive context, the port here is a String carrying the address and port together.
    */
   private String m_Port;

   /** 
    * <code>IfsPortContext</code> constructor with no parameters.
    */
   public IfsPortContext() throws IfsException
   {
   }

   /**
    * <code>IfsPortContext</code> constructor with parameters.
    *
    * @param socketFactory a <code>SocketFactory</code> which you wish to set to port.
    * @param port a <code>String</code> representing the IP address/port to use.
    *
    * @exception IfsException
    */
   public IfsPortContext(
      SocketFactory socketFactory, String port) throws IfsException
   {
      m_SocketFactory = socketFactory;
      // Stored unchanged. Any checking of the string's format happens only when the command passes
      // it to the factory.
      m_Port = port;
   }

   /** 
    * Clears all data while the context is returned to a command context pool.
    */
   public void clear()
   {
      m_SocketFactory = null;
      // Both fields are references, so clear resets them to null.
      m_Port = null;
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
    * @return a <code>String</code> representing the IP address/port to use.
    *
    * @exception IfsException
    */
   public String getPort() throws IfsException
   {
      // Read by the command and passed on unchanged.
      return m_Port;
   }

   /**
    * Sets the port within the command context. 
    * 
    * @param port a <code>String</code> representing the IP address/port to use.
    *
    * @exception IfsException
    */
   public void setPort(String port) throws IfsException
   {
      m_Port = port;
   }
}

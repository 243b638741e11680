package oracle.ifs.adk.framework.commands;

import java.io.IOException;
import java.net.Socket;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.common.SocketFactory;

/**
 * An IfsOpenSocketCommand is the regular implementation of an IfsCommand.
 * The IfsOpenSocketCommand obtains a socket from an SocketFactory bean.
 * @see oracle.ifs.protocols.common.SocketFactory
 */
public class IfsOpenSocketCommand extends IfsCommand
	{
	
	/**
	 * Method to allow for execution based on type of CommandContext.
	 */
	protected void execute(CommandContext cmdContext) throws IfsException
		{
		// Contexts of any other type go to the base class instead of being cast here.
		if (cmdContext instanceof OpenSocketContext)
			{
			execute((OpenSocketContext) cmdContext);
			}
		else
			{
			super.execute(cmdContext);
			}
		}
		
	
	/**
	 * This command will obtain an open socket from the socket factory within 
	 * the context
	 */
	protected void execute(OpenSocketContext openSocketContext) throws IfsException
		{

        SocketFactory socketFactory  = openSocketContext.getSocketFactory();
		// Without a factory there is nothing to obtain a socket from, so this fails before any
		// connection attempt.
		if (socketFactory == null)
			{
			throw new IfsException(68051);
			}

		try
		    {

            // An IOException from the factory is wrapped in an IfsException with the original as
            // its cause, so callers deal with one exception type.
            Socket socket  = socketFactory.getConnection();

            // The socket is stored only on success. On failure, the context's socket field is left
            // as it was.
            openSocketContext.setSocket(socket);

		    }
		 catch (IOException ioException)
		    {
		 	throw new IfsException(44027, ioException);
		    } 	

	
		}

	
	/**
	 * Create a CommandContext that will be used as the state of an execution
	 * of this Command.
	 * @return Command context for this Command.
	 */
	public CommandContext createCommandContext() throws IfsException
		{
		return new IfsOpenSocketContext();
		}	// createCommandContext

	}	// IfsOpenSocketCommand

package oracle.ifs.adk.framework.common;

import oracle.ifs.common.IfsException;

/**
 * A <code>Command</code> represents a specific instance of functionality that
 * should be performed.
 *
 * An application developer can write their own implementation of a
 * <code>Command</code> to provide any specific functionality necessary for
 * an application.
 *
 * Since <code>Command</code> implementations may be run several times,
 * state belonging to a single run should be placed into the
 * CommandContext object so it is passed through with run invocations.
 *
 * To leverage the pre and post execute handling that <code>IfsCommand</code>
 * provides, it is advisable to implement the actual functionality of the
 * Command inside an <code>IfsCommand</code> subclass.
 *
 * @see         CommandInvoker
 * @see         CommandContext
 * @see         IfsCommand
 */
public interface Command
{
    /**
     * The run method is the method invoked to execute the command.
     *
     * @param c the CommandContext object associated w/ the command
     *             to run.
     * @see IfsCommand
     */
    public void run(CommandContext c) throws IfsException;

    /**
     * Used to populate the <code>CommandInvoker</code> with an arbitrary
     * number of other commands that the developer may wish to be
     * available to this command.
     *
     * @param ci The command invoker which constructed this command
     */
    public void populateNestedCommands(CommandInvoker ci) throws IfsException;

    /**
     * Create a CommandContext object on an as needed basis for this command.
     * An instance of a <code>CommandContext</code> created is then passed
     * to the run method via the <code>Command</code> interface.
     *
     * @return returns a brand new <code>CommandContext</code> object ready
     *             for use.
     */
    public CommandContext createCommandContext() throws IfsException;
}

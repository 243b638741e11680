package oracle.ifs.adk.framework.common;

import oracle.ifs.common.IfsException;

/**
 * The <code>IfsCommand</code> is a base abstract class for
 * <code>Command</code> objects.
 *
 * It wraps the calling of the subclass into the
 * <code>preExecute</code>, <code>execute</code>,
 * <code>postExecute</code> life cycle triple.
 */

public abstract class IfsCommand implements Command
{
     /**
      * Runs <code>preExecute</code>, then <code>execute</code>, then
      * <code>postExecute</code>, which receives any <code>IfsException</code>
      * thrown by <code>execute</code>.
      */
    public final void run(CommandContext context) throws IfsException
    {
        // Outside the try: if preExecute throws, neither execute nor postExecute runs.
        preExecute(context);
        IfsException exception = null;
        try
        {
            // Only IfsException is captured. An unchecked exception still reaches postExecute
            // through finally, but with null, and then propagates unless postExecute throws.
            execute(context);
        }
        catch(IfsException ce)
        {
            exception = ce;
        }
        finally
        {
            // Whatever postExecute throws replaces a pending exception. If it returns normally, a
            // captured IfsException is dropped.
            postExecute(context, exception);
        }
   }


   /**
    * Implement this method if you require additional commands to be
    * registered with the invoker that constructed this command.
    */
   public void populateNestedCommands(CommandInvoker ci) throws IfsException
   {
       // by default, do nothing
   }


    /**
     * Derived commands may override <code>createCommandContext</code> to
     * provide their own CommandContext.
     *
     * <code>IfsCommand</code> provides as a default a
     * <code>IfsCommandContext</code>.
     *
     * @return              a new instance of CommandContext.
     */
    public CommandContext createCommandContext() throws IfsException
    {
        return new IfsCommandContext();
    }

    /**
     * Implement this method to provide any early execution functionality
     * such as checking arguments for validity, environment settings, etc.
     *
     * Derived Commands are not required to implement this method.
     * @param context The context to use
     */
    protected void preExecute(CommandContext context) throws IfsException
    {
        // by default, do nothing
    }

    /**
     * Implement this method to provide the main functionality of a
     * <code>Command</code>.  The default implementation throws an
     * <code>IfsException</code>.
     *
     * @param context The context to use
     * @exception IfsException
     * If an error occurs while executing this <code>Command</code>
     */
    protected void execute(CommandContext context)throws IfsException
    {
        // Reached only when a subclass does not override execute; run reports the failure through
        // postExecute.
        throw new IfsException(68025, new Object[]{ context.getClass().getName() } );
    }

    /**
     * Called after <code>execute</code>, whether or not it succeeded.
     * The default implementation rethrows the exception thrown by
     * <code>execute</code>, if any.
     *
     * @param context The context to use.
     * @param e The exception thrown by <code>execute</code>, or null.
     * @exception IfsException
     * If <code>execute</code> threw an exception.
     */
    protected void postExecute(CommandContext context, IfsException e)
       throws IfsException
    {
        // An override that does not rethrow e turns a failed execute into a normal return from
        // run.
        if(e!=null)
        {
           throw e;
        }

     }
}

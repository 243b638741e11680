package oracle.ifs.adk.framework.common;

import oracle.ifs.common.IfsException;

/**
 * The <code>ExceptionWrapperResultTranslator</code> is a class used to
 * post process <code>Command</code> exceptions if the <code>Command</code> or
 * <code>ArgumentTranslator</code> may throw <code>Exceptions</code> besides
 * <code>IfsException</code> or <code>RuntimeException</code>.
 */
public class ExceptionWrapperResultTranslator implements ResultTranslator
{
   /**
    * Rethrows an <code>IfsException</code> or <code>RuntimeException</code>
    * thrown by a <code>Command</code> or an <code>ArgumentTranslator</code>
    * and wraps any other <code>Exception</code> into an <code>IfsException</code>.
    * Does nothing if no exception was thrown.
    *
    * @param context      The current <code>CommandContext</code>.
    *
    * @param cmdKey       The CmdKey used by the <code>CommandInvoker</code>
    * to register the command.
    *
    * @param invoker      The agent which invoked the <code>Command</code>.
    *
    * @param args         The arguments of the invocation.
    *
    * @param e            The generated Exception, or null.
    *
    * @exception IfsException
    *                     if the <code>Exception</code> passed in is not null
    *                     and not a <code>RuntimeException</code>
    */
   public void translate(CommandContext context, Object cmdKey, Object invoker, Object args, Exception e)
                         throws IfsException
   {
      // A null exception means the command succeeded, and this returns normally.
      if( e != null )
      {
         if( e instanceof IfsException )
         {
            // Passed through unchanged to keep its error code.
            throw (IfsException)e;
         }
         else if( e instanceof RuntimeException )
         {
            // Unchecked exceptions are rethrown as they are, and CommandInvoker.invoke then wraps
            // them as 68028. Other checked exceptions become 68052 with the original as the cause.
            throw (RuntimeException) e;
         }
         else
            throw new IfsException(68052, e);
      }
   }
}

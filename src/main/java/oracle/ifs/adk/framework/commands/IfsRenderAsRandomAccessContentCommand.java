package oracle.ifs.adk.framework.commands;

import java.util.Hashtable;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;

/**
 * An RenderAsRandomAccessContentCommand is a command which renders its calling <code>LibraryObject</code>
 * as a <code>RandomAccessContentInterface</code>.
 * To render a <code>LibraryObject</code>, its <code>renderAsRandomAccessContent</code> method is called.
 *
 *
 * <p>
 * It expects:<p>
 *
 *    1.   A <code>LibraryObject</code> to render.<p>
 *    2.   Type of rendering to be performed as the <code>String</code> mimeType.<p>
 *    3.   The name of the rendering as the <code>String</code> rendererName.<p>
 *    4.   Whether it should render writeable representations as the <code>boolean</code> isWriteable.<p>
 *    5.   Options for the render as the <code>Hashtable</code> options.<p>
 *
 * It returns the rendered object as the <code>RandomAccessContentInterface</code> random
 * <p>
 *
 * @product oracle.ifs.adk
 *
 * @see IfsRenderAsRandomAccessContentContext
 * 
 */
public class IfsRenderAsRandomAccessContentCommand extends IfsCommand
{
   /**
    * This method is overridden from <code>Command</code>. It creates an <code>IfsRenderAsRandomAccessContentContext</code>.
    *
    * @return a <code>CommandContext</code>.
    * @exception IfsException
    * @see IfsRenderAsRandomAccessContentContext
    */
   public CommandContext createCommandContext() throws IfsException
   {
      return new IfsRenderAsRandomAccessContentContext();
   }

   /**
    * This method is called from <code>Command</code>'s <code>run</code> method.
    * It determines the type of context that was passed into the method and dispatches accordingly.
    *
    * @param context a <code>CommandContext</code> for this command.
    * @exception IfsException
    */
   protected void execute (CommandContext context)  throws IfsException
   {
      // Only RenderAsRandomAccessContentContext is handled here; any other context type goes to
      // the superclass.
      if (context instanceof RenderAsRandomAccessContentContext) {
         execute ((RenderAsRandomAccessContentContext) context);
      } else {
         super.execute (context);
      }
   }

   /**
    * This method is overridden from <code>Command</code>.
    * It renders the calling <code>LibraryObject</code> content as a
    * <code>RandomAccessContentInterface</code>.
    *
    * @param state the <code>IfsRenderAsRandomAccessContentContext</code> for this command.
    * @exception IfsException
    * @see IfsRenderAsRandomAccessContentContext
    */
   protected void execute (RenderAsRandomAccessContentContext state)  throws IfsException
   {
      LibraryObject      lo = state.getLibraryObject();
      // Only the library object is required; if it is null, IfsException 68051 is thrown.
      if (lo == null) throw new IfsException (68051);
      // Type, name and options may be null; they are passed to the library object unchanged.
      String             rendererType = state.getRendererType();
      String             rendererName = state.getRendererName();
      // False after clear, so a read-only rendering is requested unless the flag is set.
      boolean            writeable    = state.getWriteable();
      Hashtable          options      = state.getRendererOptions();
      RandomAccessContentInterface in;
     
      in = lo.renderAsRandomAccessContent (rendererType, rendererName, writeable, options);

      // Unlike the stream and reader commands, a null result is stored as is, with no empty
      // substitute.
      state.setRandomAccessContent (in);
   }
}

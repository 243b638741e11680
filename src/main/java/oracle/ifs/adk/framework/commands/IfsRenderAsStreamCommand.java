package oracle.ifs.adk.framework.commands;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

/**
 * An <code>IfsRenderAsStreamCommand</code> is a command which renders its calling <code>LibraryObject</code>
 * as an <code>InputStream</code>.
 * To render a <code>LibraryObject</code>, its <code>renderAsStream</code> method is called.
 * If the library object returns  <code>null</code>, the render command returns an empty <code>InputStream</code>.
 *
 *
 * <p>
 * It expects:<p>
 *
 *    1.   A <code>LibraryObject</code> to render.<p>
 *    2.   Type of rendering to be performed as the <code>String</code> mimeType.<p>
 *    3.   The name of the rendering as the <code>String</code> name.<p>
 *    4.   Options for the render as the <code>Hashtable</code> options.<p>
 *
 * It returns the rendered object as the <code>InputStream</code> in.
 *
 *
 * @product oracle.ifs.adk
 *
 * @see IfsRenderAsStreamContext
 * 
 */
public class IfsRenderAsStreamCommand extends IfsCommand
{
   /**
    * This method is overridden from <code>Command</code>. It creates an <code>IfsRenderAsStreamContext</code>.
    *
    * @return a <code>CommandContext</code>.
    * @exception IfsException
    * @see IfsRenderAsStreamContext
    */
   public CommandContext createCommandContext() throws IfsException
   {
      return new IfsRenderAsStreamContext();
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
      // Only RenderAsStreamContext is handled here; any other context type goes to the superclass.
      if (context instanceof RenderAsStreamContext) {
         execute ((RenderAsStreamContext) context);
      } else {
         super.execute (context);
      }
   }

   /**
    * This method is overridden from <code>Command</code>.
    * It returns the calling <code>LibraryObject</code>'s content as an <code>InputStream</code>.
    *
    * @param state the <code>IfsRenderAsStreamContext</code> for this command.
    * @exception IfsException
    * @see IfsRenderAsStreamContext
    */
   protected void execute (RenderAsStreamContext state)  throws IfsException
   {
      LibraryObject      lo = state.getLibraryObject();
      // Only the library object is required; if it is null, IfsException 68051 is thrown.
      if (lo == null) throw new IfsException (68051);
      // Type, name and options may be null; they are passed to renderAsStream unchanged.
      String             rendererType = state.getRendererType();
      String             rendererName = state.getRendererName();
      Hashtable          options      = state.getRendererOptions();
      InputStream        in;

      in = lo.renderAsStream (rendererType, rendererName, options);
      // A null rendering is replaced by an empty stream, so callers always get a non-null
      // InputStream whose first read returns -1.
      if (in == null) {
       in = new ByteArrayInputStream( new byte[0]);      
      }
      // After a successful run the context stream is never null.
      state.setInputStream (in);
   }
}

package oracle.ifs.adk.framework.commands;

import java.io.CharArrayReader;
import java.io.Reader;
import java.util.Hashtable;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

/**
 * An <code>IfsRenderAsReaderCommand</code> is a command which renders its calling <code>LibraryObject</code>
 * as a <code>Reader</code>.
 * To render a <code>LibraryObject</code>, its <code>renderAsReader</code> method is called.
 * This command basically returns whatever its library object is providing as its text content.
 * If the library object returns <code>null</code>, the render command returns an empty <code>Reader</code>.
 *
 *
 * <p>
 * It expects:<p>
 *
 *    1.   A <code>LibraryObject</code> to render.<p>
 *    2.   Type of rendering to be performed as the <code>String</code> mimeType.<p>
 *    3.   The name of the rendering as the <code>String</code> rendererName.<p>
 *    4.   Options for the render as the <code>Hashtable</code> options.<p>
 *
 * It returns the rendered object as the <code>Reader</code> reader
 * <p>
 *
 * @product oracle.ifs.adk
 *
 * @see IfsRenderAsReaderContext
 * 
 */
public class IfsRenderAsReaderCommand extends IfsCommand
{
   /**
    * This method is overridden from <code>Command</code>. It creates an <code>IfsRenderAsReaderContext</code>.
    *
    * @return a <code>CommandContext</code>.
    * @exception IfsException
    * @see IfsRenderAsReaderContext
    */
   public CommandContext createCommandContext() throws IfsException
   {
      return new IfsRenderAsReaderContext();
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
      // Only RenderAsReaderContext is handled here; any other context type goes to the superclass.
      if (context instanceof RenderAsReaderContext) {
         execute ((RenderAsReaderContext) context);
      } else {
         super.execute (context);
      }
   }

   /**
    * This method is overridden from <code>Command</code>.
    * It returns the calling <code>LibraryObject</code>'s text content as a <code>Reader</code>.
    *
    * @param state the <code>RenderAsReaderContext</code> for this command.
    * @exception IfsException
    * @see IfsRenderAsReaderContext
    */
   protected void execute (RenderAsReaderContext state)  throws IfsException
   {
      LibraryObject      lo = state.getLibraryObject();
      // Only the library object is required; if it is null, IfsException 68051 is thrown.
      if (lo == null) throw new IfsException (68051);
      // Type, name and options may be null; they are passed to renderAsReader unchanged.
      String             rendererType = state.getRendererType();
      String             rendererName = state.getRendererName();
      Hashtable          options      = state.getRendererOptions();
      Reader             in;

      in = lo.renderAsReader (rendererType, rendererName, options);
      // A null rendering is replaced by an empty reader, so callers always get a non-null Reader
      // whose first read returns -1.
      if (in == null) {
         in = new CharArrayReader( new char[0]);      
      }      
      // After a successful run the context reader is never null.
      state.setReader (in);
   }
}

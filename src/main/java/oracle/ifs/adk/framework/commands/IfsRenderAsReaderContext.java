package oracle.ifs.adk.framework.commands;

import java.io.Reader;
import java.util.Hashtable;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

/**
 * An <code>IfsRenderAsReaderContext</code> is a context which defines variables specific to a render as a <code>Reader</code>.
 * These variables contain information required by a <code>IfsRenderAsReaderCommand</code>.
 *
 * @product oracle.ifs.adk
 * @see IfsRenderAsReaderCommand
 */
public class IfsRenderAsReaderContext extends IfsCommandContext implements RenderAsReaderContext
{
   /**
    * Inputs for renderAsReader. Only the library object has to be non-null.
    */
   private LibraryObject      m_Lo;
   private String             m_Type;
   private String             m_Name;
   private Hashtable          m_Options;
   /**
    * Output only, written by the command.
    */
   private Reader             m_In;


   /**
    * <code>IfsRenderAsReaderContext</code> constructor with no parameters.
    */
   public IfsRenderAsReaderContext() throws IfsException
   {
   }

   /**
    * Clears all data while the context is returned to a command context pool.
    */
   public void clear()
   {
      // Inputs and the output are all reset so a pooled context carries nothing into its next run.
      m_Lo = null;
      m_Type = null;
      m_Name = null;
      m_Options = null;
      m_In = null;
      super.clear();
   }

   /**
    * Gets the <code>LibraryObject</code> from the command context.
    *
    * @return a <code>LibraryObject</code> to render.
    * @exception IfsException
    */
   public LibraryObject getLibraryObject() throws IfsException
   {
      // If this returns null, the command throws IfsException 68051.
      return m_Lo;
   }

   /**
    * Sets the <code>LibraryObject</code> within the command context.
    *
    * @param lo a <code>LibraryObject</code> to render.
    * @exception IfsException
    */
   public void setLibraryObject(LibraryObject lo) throws IfsException
   {
      m_Lo = lo;
   }

   /**
    * Gets the type of this renderer from the context.
    *
    * @return the type of this renderer.
    * @exception IfsException
    */
   public String getRendererType() throws IfsException
   {
      return m_Type;
   }

   /**
    * Sets the type of this renderer within the context.
    *
    * @param rendererType the type of this renderer.
    * @exception IfsException
    */
   public void setRendererType(String rendererType) throws IfsException
   {
      m_Type = rendererType;
   }

   /**
    * Gets the name of the rendering from this context.
    *
    * @return the value of <code>Name</code>.
    * @exception IfsException
    */
   public String getRendererName() throws IfsException
   {
      return m_Name;
   }

   /**
    * Sets the name of the rendering within this context.
    *
    * @param rendererName the value of <code>Name</code>.
    * @exception IfsException
    */
   public void setRendererName(String rendererName) throws IfsException
   {
      m_Name = rendererName;
   }

   /**
    * Gets the options for this renderer from this context.
    *
    * @return the options for this renderer.
    * @exception IfsException
    */
   public Hashtable getRendererOptions() throws IfsException
   {
      // Passed through unchanged, and may be null.
      return m_Options;
   }

   /**
    * Sets the options for this renderer within this context.
    *
    * @param rendererOptions the options for this renderer.
    * @exception IfsException
    */
   public void setRendererOptions( Hashtable rendererOptions) throws IfsException
   {
      m_Options = rendererOptions;
   }

   /**
    * Gets the reader from this context.
    *
    * @return the reader from this context.
    * @exception IfsException
    */
   public Reader getReader() throws IfsException
   {
      // Null before a run. After a successful run it is never null, because an empty reader
      // replaces a null rendering.
      return m_In;
   }

   /**
    * Sets the reader within this context.
    *
    * @param in the reader within this context.
    * @exception IfsException
    */
   public void setReader( Reader in) throws IfsException
   {
      // The command stores either the rendered reader or an empty one.
      m_In = in;
   }
}

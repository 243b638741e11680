package oracle.ifs.adk.framework.commands;

import java.util.Hashtable;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;

/**
 * An <code>IfsRenderAsRandomAccessContentContext</code> is a context which defines variables specific to a
 * render as a <code>RandomAccessContentInterface</code>.
 * These variables contain information required by a <code>IfsRenderAsRandomAccessContentCommand</code>.
 *
 * @product oracle.ifs.adk
 * @see IfsRenderAsRandomAccessContentCommand
 */
public class IfsRenderAsRandomAccessContentContext extends IfsCommandContext implements RenderAsRandomAccessContentContext
{
   /**
    * Inputs for the render call. Only the library object has to be non-null.
    */
   private LibraryObject                  m_Lo;
   private String                         m_Type;
   private String                         m_Name;
   /**
    * The only primitive input, so it cannot be null and falls back to false after clear.
    */
   private boolean                        m_Writeable;
   private Hashtable                      m_Options;
   /**
    * Output only. It is written by the command and may be null if the library object returned
    * null.
    */
   private RandomAccessContentInterface   m_In;


   /**
    * <code>IfsRenderAsRandomAccessContentContext</code> constructor with no parameters.
    */
   public IfsRenderAsRandomAccessContentContext() throws IfsException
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
      // Reset to false, the same default a newly built context has.
      m_Writeable = false;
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
    * Gets the  writeable flag from this context.
    *
    * @return the value of the writeable option.
    * @exception IfsException
    */
   public boolean getWriteable() throws IfsException
   {
      // Defaults to false on a new or cleared context.
      return m_Writeable;
   }

   /**
    * Sets the  writeable flag within this context.
    *
    * @param isWriteable the value of the writeable option.
    * @exception IfsException
    */
   public void setWriteable( boolean isWriteable) throws IfsException
   {
      m_Writeable = isWriteable;
   }

   /**
    * Gets the random access content from this context.
    *
    * @return the random  access content from this context.
    * @exception IfsException
    */
   public RandomAccessContentInterface getRandomAccessContent() throws IfsException
   {
      // May be null even after a successful run, since a null rendering is not replaced.
      return m_In;
   }

   /**
    * Sets the random access content within this context.
    *
    * @param randomAccess the random access content within this context.
    * @exception IfsException
    */
   public void setRandomAccessContent( RandomAccessContentInterface randomAccess) throws IfsException
   {
      m_In = randomAccess;
   }
}

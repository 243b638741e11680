/*
 * Declares the properties shared by every render context: the LibraryObject to render, a renderer
 * type, a renderer name and a Hashtable of renderer options. RenderAsStreamContext,
 * RenderAsReaderContext and RenderAsRandomAccessContentContext each extend it with one output
 * form.
 */
package oracle.ifs.adk.framework.commands;

import java.util.Hashtable;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

/**
 * The options are a raw Hashtable, so keys and values are untyped, and callers must agree on both
 * outside this interface.
 */
public interface RenderContext extends CommandContext
{
  // -------------------------------------------------------------------------------------------
  // RenderContext Public Method Declarations

  /**
   *
   * @return LibraryObject
   */
  public LibraryObject getLibraryObject()
    throws IfsException;

  /**
   *
   * @param libraryObject
   */
  public void setLibraryObject(LibraryObject libraryObject)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getRendererType()
    throws IfsException;

  /**
   *
   * @param rendererType
   */
  public void setRendererType(String rendererType)
    throws IfsException;

  /**
   *
   * @return String
   */
  public String getRendererName()
    throws IfsException;

  /**
   *
   * @param rendererName
   */
  public void setRendererName(String rendererName)
    throws IfsException;

  /**
   *
   * @return Hashtable
   */
  public Hashtable getRendererOptions()
    throws IfsException;

  /**
   *
   * @param rendererOptions
   */
  public void setRendererOptions(Hashtable rendererOptions)
    throws IfsException;
}

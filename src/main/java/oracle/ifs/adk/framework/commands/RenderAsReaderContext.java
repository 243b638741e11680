/*
 * Extends RenderContext with a Reader slot, so the rendered content is handed back as characters.
 */
package oracle.ifs.adk.framework.commands;

import java.io.Reader;

import oracle.ifs.common.IfsException;

public interface RenderAsReaderContext
    extends RenderContext
{
  // -------------------------------------------------------------------------------------------
  // RenderAsReaderContext Public Method Declarations

  /**
   *
   * @return Reader
   */
  public Reader getReader()
    throws IfsException;

  /**
   *
   * @param reader
   */
  public void setReader(Reader reader)
    throws IfsException;
}

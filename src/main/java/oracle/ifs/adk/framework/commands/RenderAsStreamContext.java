package oracle.ifs.adk.framework.commands;

import java.io.InputStream;

import oracle.ifs.common.IfsException;

/**
 * Extends RenderContext with an InputStream slot, so the rendered content is handed back as bytes
 * rather than characters.
 */
public interface RenderAsStreamContext
    extends RenderContext
{
  // -------------------------------------------------------------------------------------------
  // RenderAsStreamContext Public Method Declarations

  /**
   *
   * @return InputStream
   */
  public InputStream getInputStream()
      throws IfsException;

  /**
   *
   * @param inputStream
   */
  public void setInputStream(InputStream inputStream)
      throws IfsException;
}

/*
 * Extends RenderContext with a writeable flag and a RandomAccessContentInterface slot. The
 * rendered content is reached by position, and the flag records whether writes are wanted.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.common.IfsException;
import oracle.ifs.common.RandomAccessContentInterface;

/**
 * Inherits the library object, renderer type, renderer name and options from RenderContext, and
 * adds only these two properties.
 */
public interface RenderAsRandomAccessContentContext
    extends RenderContext
{
  // -------------------------------------------------------------------------------------------
  // RenderAsRandomAccessContentContext Public Method Declarations

  /**
   *
   * @return boolean
   */
  public boolean getWriteable()
    throws IfsException;

  /**
   *
   * @param writeable
   */
  public void setWriteable(boolean writeable)
    throws IfsException;

  /**
   *
   * @return RandomAccessContentInterface
   */
  public RandomAccessContentInterface getRandomAccessContent()
    throws IfsException;

  /**
   *
   * @param randomAccessContent
   */
  public void setRandomAccessContent(RandomAccessContentInterface randomAccessContent)
    throws IfsException;
}

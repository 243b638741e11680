/*
 * Holds the folder path resolver and path for a change-directory operation.
 * IfsChangeDirectoryCommand reads the path as the relative target and then overwrites it with the
 * resolver's current path. clear nulls both fields before the parent's clear.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.common.IfsException;

public class IfsChangeDirectoryContext
  extends IfsCommandContext
  implements ChangeDirectoryContext
{
  private FolderPathResolver m_Fpr;
  /**
   * Relative target path before the command runs; the resolver's current path after it succeeds.
   */
  private String m_Path;

  public IfsChangeDirectoryContext()
    throws IfsException
  { super();
  }

  public IfsChangeDirectoryContext(FolderPathResolver fpr,
                                   String path)
    throws IfsException
  { super();
    m_Fpr = fpr;
    m_Path = path;
  }

  public void
  clear()
  { m_Fpr = null;
    m_Path = null;
    super.clear();
  }

  public FolderPathResolver
  getFolderPathResolver()
    throws IfsException
  { return(m_Fpr); }

  public void
  setFolderPathResolver(FolderPathResolver fpr)
    throws IfsException
  { m_Fpr = fpr; }

  public String
  getPath()
    throws IfsException
  { return(m_Path); }

  public void
  setPath(String path)
    throws IfsException
  { m_Path = path; }

}

package oracle.ifs.adk.framework.commands;

import java.util.Hashtable;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.common.IfsException;

/**
 * HelpContext is an interface and contract for storing
 * and sharing data between the caller and the callee
 * (the HelpCommand) 
*/

public interface HelpContext extends CommandContext {


  /**
   * GetHelpKey
   *
   * @throws IfsException.
   */
  public Object getHelpKey() throws IfsException;
  
  
  /**
   * SetHelpKey
   *
   * @param helpKey Object.
   * @throws IfsException.
   */
  public void setHelpKey(Object helpKey) throws IfsException;


  /**
   * GetMessagePrefix
   *
   * @throws IfsException.
   */
  public String getMessagePrefix() throws IfsException;
  
  
  /**
   * SetMessagePrefix
   *
   * @param messagePrefix String.
   * @throws IfsException.
   */
  public void setMessagePrefix(String messagePrefix) throws IfsException;


  /**
   * GetDetailedHelpResourceKey
   *
   * @throws IfsException.
   */
  public String getDetailedHelpResourceKey() throws IfsException;
  
  
  /**
   * SetDetailedHelpResourceKey
   *
   * @param detailedHelpResourceKey String.
   * @throws IfsException.
   */
  public void setDetailedHelpResourceKey(String detailedHelpResourceKey) throws IfsException;


  /**
   * GetUsageHelpResourceKey
   *
   * @throws IfsException.
   */
  public String getUsageHelpResourceKey() throws IfsException;
  
  
  /**
   * setUsageHelpResourceKey
   *
   * @param usageHelpResourceKey String.
   * @throws IfsException.
   */
  public void setUsageHelpResourceKey(String usageHelpResourceKey) throws IfsException;


  /**
   * GetUsageHelpKeys
   *
   * @throws IfsException.
   */
  public Hashtable getUsageHelpKeys() throws IfsException;

  
  /**
   * SetUsageHelpKeys
   *
   * @param usageHelpKeys Hashtable.
   * @throws IfsException.
   */
  public void setUsageHelpKeys(Hashtable usageHelpKeys) throws IfsException;
   
  
}

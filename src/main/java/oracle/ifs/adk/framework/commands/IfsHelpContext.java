package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.common.IfsException;

/**
 * Provides a context for collecting information for the help
 * commands.
 */
public class IfsHelpContext extends IfsCommandContext implements HelpContext {

private String m_Prefix;
private Object m_Key;
private String m_DetailResourceKey;
private String m_UsageResourceKey;
/**
 * Holds the table handed in by the command, not a copy of it.
 */
private java.util.Hashtable m_UsageHelp;

public IfsHelpContext() throws IfsException {
}

/**
 * Clears the context.
 */
public void clear() {
	// Drops every input and output, including the reference to the command's usage table.
	m_Prefix = null;
	m_Key = null;
	m_DetailResourceKey = null;
	m_UsageResourceKey = null;
	m_UsageHelp = null;
	super.clear();
}

/**
 * Keys used to index all <code>UsageHelpKeys</code> and the doTask method.
 *
 * <p>If a <code>null</code> value is assigned, only the
 * <code>UsageHelpKeys</code> hastable will be updated.
 */
public Object getHelpKey() throws IfsException {
	// Null means only the usage table is filled in; the two resource keys stay unset.
	return m_Key;
}

/**
 * Keys used to index all <code>UsageHelpKeys</code> and the doTask method.
 *
 * <p>If a <code>null</code> value is assigned, only the
 * <code>UsageHelpKeys</code> hastable will be updated.
 */
public void setHelpKey(Object key) throws IfsException {
	m_Key = key;
}

/**
 * This represents the string which will be
 * displayed in front of all messages returned by the doTask method.
 */
public String getMessagePrefix() throws IfsException {
	return m_Prefix;
}

/**
 * This represents the string which will be
 * displayed in front of all messages returned by the doTask method.
 */
public void setMessagePrefix(String prefix) throws IfsException {
	m_Prefix = prefix;
}

/**
 * This returns the detailed help resource key.
 */
public String getDetailedHelpResourceKey() throws IfsException {
	return m_DetailResourceKey;
}

/**
 * This assigns the detailed help resource key.
 */
public void setDetailedHelpResourceKey(String key) throws IfsException {
	m_DetailResourceKey = key;
}

/**
 * This stores the resource key to usage help.
 */
public String getUsageHelpResourceKey() throws IfsException {
	return m_UsageResourceKey;
}

/**
 * Set only after the detailed key was found, so a failed lookup leaves this null.
 */
public void setUsageHelpResourceKey(String key) throws IfsException {
	m_UsageResourceKey = key;
}

/**
 * Maps all available keys to usage help resource keys.
 */
public java.util.Hashtable getUsageHelpKeys() throws IfsException {
	return m_UsageHelp;
}

/**
 * Keeps the reference as given. Changes made through it reach the table it came from.
 */
public void setUsageHelpKeys(java.util.Hashtable usageHelp) throws IfsException {
	m_UsageHelp = usageHelp;
}
}

package oracle.ifs.adk.framework.commands;

import java.util.Hashtable;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.common.IfsException;

/**
 * This Command allows you to find help resources. Specifically it allows you to
 * find the resource keys for detailed help and usage help. The Command really
 * represents a set of help values indexed by a token.
 */
public class IfsHelpCommand extends IfsCommand
{

	/**
	 * Maps keys to a detailed-help resource key.
	 */
	private Hashtable m_DetailedHelp = new Hashtable();

	/**
	 * Maps usage to a help resource key.
	 */
	private Hashtable m_UsageHelp = new Hashtable();

	protected void execute(CommandContext context) throws IfsException
	{
		if (context instanceof HelpContext) {
			execute((HelpContext) context);
		} else {
			super.execute(context); // throws IfsException
		}
	}

	/**
	 * The usage table is always set, even without a help key. The command's own table is passed,
	 * not a copy.
	 */
	protected void execute(HelpContext context) throws IfsException
	{
		// Add all usage.
		context.setUsageHelpKeys(m_UsageHelp);

		// Look up detailed help key
		Object key = context.getHelpKey();
		// A null key means only the usage table was asked for. The two resource keys are left
		// untouched.
		if (key == null) {
			return;
		}

		// set up detailed help
		String value = (String) m_DetailedHelp.get(key);
		if (value == null) {
			// The key must be registered in both tables. When the usage lookup fails, the detailed
			// key has already been set on the context.
			throw new IfsException(68050, new Object[] { key });
		}
		context.setDetailedHelpResourceKey(value);

		// Look up Usage key.
		value = (String) m_UsageHelp.get(key);
		if (value == null) {
			throw new IfsException(68050, new Object[] { key });
		}
		context.setUsageHelpResourceKey(value);
	}

	/**
	 * Assigns the detailed-help resource key.
	 */
	public void addDetailedHelpResourceKey(Object key, String resourceKey)
	{
		// Hashtable rejects a null key or value with a NullPointerException. Registering the same
		// key again replaces the earlier value.
		m_DetailedHelp.put(key, resourceKey);
	}

	/**
	 * Assigns the usage-help resource key.
	 */
	public void addUsageHelpResourceKey(Object key, String resourceKey)
	{
		m_UsageHelp.put(key, resourceKey);
	}

	/**
	 * Creates the matching context.
	 */
	public CommandContext createCommandContext() throws IfsException
	{
		return new IfsHelpContext();
	}
}

/*
 * Builds a text listing of attributes for an array of library objects by chaining three nested
 * commands for each object. The first fetches attribute names, and runs only when all attributes
 * are requested. The second fetches the values for those names, and the third appends a string
 * display into a shared buffer. Nested commands come from a CommandInvoker through
 * populateNestedCommands, or are created lazily by the getters, and each is paired with a
 * CommandContextPool. Each helper borrows a context from its pool and returns it in a finally
 * block, so a failed nested run does not keep a pooled context.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class IfsStringListCommand extends IfsCommand {
	private IfsGetAttributeNamesCommand m_GetAttrNamesCmd;

	private IfsGetAttributesCommand m_GetAttrsCmd;

	private IfsAttributeStringDisplayCommand m_AttrDisplayCmd;

	protected CommandContextPool m_GetAttrNamesPool;

	protected CommandContextPool m_GetAttrsPool;

	protected CommandContextPool m_AttrDisplayPool;

	public IfsStringListCommand() {
		super();
	}

	/**
	 * Looks up the three nested commands by registered name and builds a fresh pool for each. A
	 * cast fails if a name maps to a different command class.
	 */
	public void populateNestedCommands(CommandInvoker commandInvoker)
			throws IfsException {
		m_GetAttrNamesCmd = (IfsGetAttributeNamesCommand) commandInvoker
				.getCommand("ORACLE.IFS.ADK.GetAttributeNamesCommand");
		m_GetAttrNamesPool = new CommandContextPool(m_GetAttrNamesCmd);

		m_GetAttrsCmd = (IfsGetAttributesCommand) commandInvoker
				.getCommand("ORACLE.IFS.ADK.GetAttributesCommand");
		m_GetAttrsPool = new CommandContextPool(m_GetAttrsCmd);

		m_AttrDisplayCmd = (IfsAttributeStringDisplayCommand) commandInvoker
				.getCommand("ORACLE.IFS.ADK.AttributeStringDisplayCommand");
		m_AttrDisplayPool = new CommandContextPool(m_AttrDisplayCmd);
	}

	/**
	 * Creates the command and its pool together when no command was set earlier. The run helpers
	 * call the getter before reading the pool, so the pool exists by then.
	 */
	protected IfsAttributeStringDisplayCommand getAttributeStringDisplayCommand()
			throws IfsException {
		if (m_AttrDisplayCmd == null) {
			m_AttrDisplayCmd = new IfsAttributeStringDisplayCommand();
			m_AttrDisplayPool = new CommandContextPool(m_AttrDisplayCmd);
		}
		return m_AttrDisplayCmd;
	}

	protected IfsGetAttributesCommand getGetAttributesCommand()
			throws IfsException {
		if (m_GetAttrsCmd == null) {
			m_GetAttrsCmd = new IfsGetAttributesCommand();
			m_GetAttrsPool = new CommandContextPool(m_GetAttrsCmd);
		}
		return m_GetAttrsCmd;
	}

	protected IfsGetAttributeNamesCommand getGetAttributeNamesCommand()
			throws IfsException {
		if (m_GetAttrNamesCmd == null) {
			m_GetAttrNamesCmd = new IfsGetAttributeNamesCommand();
			m_GetAttrNamesPool = new CommandContextPool(m_GetAttrNamesCmd);
		}
		return m_GetAttrNamesCmd;
	}

	protected void execute(CommandContext context) throws IfsException {
		if (context instanceof StringListContext)
			execute((StringListContext) context);
		else
			super.execute(context);
	}

	protected String[] executeGetAttributeNames(LibraryObject obj)
			throws IfsException {
		// Called only so that the command and pool exist; the command is fetched again for the run
		// below.
		getGetAttributeNamesCommand();
		GetAttributeNamesContext context = (GetAttributeNamesContext) m_GetAttrNamesPool
				.getCommandContext();
		String[] attrNames = null;
		try {
			context.setLibraryObject(obj);
			getGetAttributeNamesCommand().run(context);
			attrNames = context.getAttributeNames();
		} finally {
			// The context is returned whether or not the run throws. attrNames has already been
			// read while the context still held the result.
			m_GetAttrNamesPool.returnCommandContext(context);
		}
		return attrNames;
	}

	protected AttributeValue[] executeGetAttributes(LibraryObject obj,
			String[] attrNames) throws IfsException {
		getGetAttributesCommand();
		GetAttributesContext context = (GetAttributesContext) m_GetAttrsPool
				.getCommandContext();
		AttributeValue[] attrs = null;
		try {
			context.setLibraryObject(obj);
			context.setAttributeNames(attrNames);
			getGetAttributesCommand().run(context);
			attrs = context.getAttributes();
		} finally {
			m_GetAttrsPool.returnCommandContext(context);
		}
		return attrs;
	}

	protected void executeAttributeStringDisplay(LibraryObject obj,
			AttributeValue[] attrs, boolean namesOnly,
			LibrarySession session, StringBuffer buffer, boolean obfuscate)
			throws IfsException {
		getAttributeStringDisplayCommand();
		AttributeStringDisplayContext context = (AttributeStringDisplayContext) m_AttrDisplayPool
				.getCommandContext();
		try {
			context.setLibraryObject(obj);
			context.setAttributes(attrs);
			context.setNamesOnly(namesOnly);
			context.setDisplayBuffer(buffer);
			context.setLibrarySession(session);
			context.setIsObfuscated(obfuscate);
			getAttributeStringDisplayCommand().run(context);
		} finally {
			m_AttrDisplayPool.returnCommandContext(context);
		}
	}

	/**
	 * Requires objects and a session (68051) and a connected session (21000) before any nested
	 * command runs.
	 */
	protected void execute(StringListContext context) throws IfsException {
		LibraryObject[] objs = context.getLibraryObjects();
		LibrarySession session = context.getLibrarySession();
		if ((objs == null) || (session == null))
			throw new IfsException(68051);
		else if (!session.isConnected()) {
			throw new IfsException(21000);
		}
		StringBuffer buffer = context.getDisplayBuffer();
		// The context's buffer is replaced by a new one, so each run starts empty and never
		// appends to text the caller put there. The new buffer is handed back through
		// setDisplayBuffer at the end.
		buffer = new StringBuffer();
		for (int i = 0; i < objs.length; i++) {
			String[] attrNames = null;
			AttributeValue[] attrs = null;
			// Names come either from the object itself or from the context, where
			// getAttributeNames(i) falls back to a shared list. For example, with two objects and
			// only a shared list set, both objects use the same names.
			if (context.getDisplayAllAttributes())
				attrNames = executeGetAttributeNames(objs[i]);
			else
				attrNames = context.getAttributeNames(i);
			// With no names, attrs stays null and the display command still runs for the object.
			if (attrNames != null)
				attrs = executeGetAttributes(objs[i], attrNames);
			executeAttributeStringDisplay(objs[i], attrs, context
					.getNamesOnly(), session, buffer,
					context.getIsObfuscated());
			// Each object's entry ends with CRLF, including the last one.
			buffer.append("\r\n");
		}
		context.setDisplayBuffer(buffer);
	}

	public CommandContext createCommandContext() throws IfsException {
		return new IfsStringListContext();
	}
}

/*
 * Sets one named attribute to one value on each library object in a SetAttributesContext. Other
 * context types go to the superclass execute, and createCommandContext supplies the matching
 * context type.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class IfsSetAttributesCommand extends IfsCommand {
	protected void execute(CommandContext context) throws IfsException {
		if (context instanceof SetAttributesContext)
			execute((SetAttributesContext) context);
		else
			super.execute(context);
	}

	protected void execute(SetAttributesContext context) throws IfsException {
		LibraryObject[] objs = context.getLibraryObjects();
		String attrName = context.getAttributeName();
		AttributeValue attrValue = context.getAttributeValue();

		// Any missing input fails with error 68051 before any object is changed. An empty array
		// passes this check and changes nothing.
		if ((objs == null) || (attrName == null) || (attrValue == null))
			throw new IfsException(68051);

		int length = objs == null ? 0 : objs.length;
		for (int j = 0; j < length; j++)
			objs[j].setAttribute(attrName, attrValue);
	}

	public CommandContext createCommandContext() throws IfsException {
		return new IfsSetAttributesContext();
	}
}

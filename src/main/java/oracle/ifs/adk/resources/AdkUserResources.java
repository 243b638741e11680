package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

/**
 * ADK user-level Resource Bundle (US English), the base bundle of AdkUserResources_ko.
 *
 */
public class AdkUserResources extends ListResourceBundle {

	/** Get contents method. */
	public Object[][] getContents() {
		return s_Contents;
	}

	/** Contents of message. */
	protected final static Object[][] s_Contents = {
			{ "IFS-68800", "Home folder exists." },
			{ "IFS-68801", "Failed to create the e-mail subfolder." }, };
}

package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

/**
 * Oracle ADK Resource Bundle (US English)
 *
 */
public class AdkResources extends ListResourceBundle {

	/**
	 * Adk invalid argument error
	 */
	public static final int ADK_INVALID_ARGUMENT_ERROR = 68000;

	/**
	 * Adk invalid path error
	 */
	public static final int ADK_INVALID_PATH_ERROR = 68001;

	/**
	 * Adk non-document error
	 */
	public static final int ADK_NOT_DOCUMENT_ERROR = 68002;

	/**
	 * Adk non-folder error
	 */
	public static final int ADK_NOT_FOLDER_ERROR = 68003;

	/**
	 * Adk not found error
	 */
	public static final int ADK_NOT_FOUND_ERROR = 68004;

	/**
	 * Adk already exists error
	 */
	public static final int ADK_ALREADY_EXIST_ERROR = 68005;

	/**
	 * Adk existing non-folder error
	 */
	public static final int ADK_EXISTING_NON_FOLDER_ERROR = 68006;

	/**
	 * Adk cannot add folder relationship error
	 */
	public static final int ADK_CANT_ADD_FOLDER_RELATIONSHIP_ERROR = 68007;

	/**
	 * Adk invalid username password error
	 */
	public static final int ADK_INVALID_USERNAME_PASSWORD_ERROR = 68008;

	/**
	 * Adk invalid server name error
	 */
	public static final int ADK_INVALID_SERVERNAME_ERROR = 68009;

	/**
	 * Adk already exists in folder error
	 */
	public static final int ADK_ALREADY_EXIST_IN_FOLDER_ERROR = 68010;

	/**
	 * Adk not checked out error
	 */
	public static final int ADK_NOT_CHECKED_OUT_ERROR = 68011;

	/**
	 * Adk no versioned operation on unversioned publicobject error
	 */
	public static final int ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR = 68012;

	/**
	 * Adk db data inconsistent error
	 */
	public static final int ADK_DB_DATA_INCONSISTENT_ERROR = 68013;

	/**
	 * Adk cannot checkout again error
	 */
	public static final int ADK_CANT_CHECKOUT_AGAIN_ERROR = 68014;

	/**
	 * Adk cannot makeversioned again error
	 */
	public static final int ADK_CANT_MAKEVERSIONED_AGAIN_ERROR = 68015;

	/**
	 * Adk cannot makeversioned error
	 */
	public static final int ADK_CANT_MAKEVERSIONED_ERROR = 68016;

	/**
	 * Adk checked out by other user error
	 */
	public static final int ADK_CHECKED_OUT_BY_OTHER_USER_ERROR = 68017;

	/**
	 * Adk checked out error
	 */
	public static final int ADK_CHECKED_OUT_ERROR = 68018;

	/**
	 * Adk move unfoldered version document error
	 */
	public static final int ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR = 68019;

	/**
	 * Adk cant delete folder not empty error
	 */
	public static final int ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR = 68020;

	/**
	 * Adk cant perform operation error
	 */
	public static final int ADK_CANT_PERFORM_OPERATION_ERROR = 68021;

	/**
	 * Adk no versioned operation on folder error
	 */
	public static final int ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR = 68022;

	/** Get contents method. */
	public Object[][] getContents() {
		// Each key is "IFS-" followed by one of the numeric codes above; for example,
		// ADK_NOT_FOUND_ERROR, 68004, looks up "IFS-68004". This class has no locale suffix, so it
		// is the base bundle. Locales with no bundle of their own get these texts, and a key
		// missing from a localized bundle is also found here through the parent chain. The
		// placeholders {0} and {1} are positional and are filled in by the caller. Most take the
		// object name as {0}. "IFS-68010" and "IFS-68017" also take a folder or user name as {1}.
		// "IFS-68008" and "IFS-68009" take no arguments. The returned array is the shared static
		// table itself. ListResourceBundle only reads it to build its lookup, so each key may
		// appear just once.
		return s_Contents;
	}

	/** Contents of message. */
	protected final static Object[][] s_Contents = {
			{ "IFS-68000", "Argument \"{0}\" is invalid." },

			{ "IFS-68001", "\"{0}\": Path is invalid." },

			{ "IFS-68002", "\"{0}\": Not a Document." },

			{ "IFS-68003", "\"{0}\": Not a Folder." },

			{ "IFS-68004", "\"{0}\": Not found." },

			{ "IFS-68005", "\"{0}\" already exists." },

			{ "IFS-68006", "\"{0}\" is an existing non-Folder." },

			{ "IFS-68007",
					"\"{0}\": Cannot addFolderRelationship to a non-Folder." },

			{
					"IFS-68008",
					"Cannot create a new session: username and/or password not specified." },

			{ "IFS-68009",
					"Cannot create a new session: server name not specified." },

			{ "IFS-68010", "\"{0}\" already exists in folder \"{1}\"." },

			{ "IFS-68011",
					"\"{0}\": Cannot perform task. Document is not checked out." },

			{
					"IFS-68012",
					"\"{0}\": Cannot perform a versioned operation on an unversioned PublicObject." },

			{ "IFS-68013", "\"{0}\": DB data inconsistent." },

			{ "IFS-68014",
					"\"{0}\" is already checked out; cannot checkout again." },

			{ "IFS-68015",
					"\"{0}\" is already versioned; cannot makeVersioned again." },

			{ "IFS-68016",
					"\"{0}\": Cannot makeVersioned; Family not created." },

			{ "IFS-68017",
					"\"{0}\" is currently checked out by user \"{1}\"." },

			{ "IFS-68018",
					"\"{0}\": Cannot perform task.  Document is currently checked out." },

			{ "IFS-68019",
					"\"{0}\": Cannot move an unfoldered versioned doc." },

			{ "IFS-68020", "\"{0}\": Cannot delete non-empty folder." },
			{ "IFS-68021", "\"{0}\": Cannot perform the specified operation." },
			{ "IFS-68022",
					"\"{0}\": Cannot perform a versioned operation on a Folder." }, };
}

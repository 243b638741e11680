package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

/**
 * Oracle ADK Resource Bundle (German)
 *
 */
public class AdkResources_de extends ListResourceBundle {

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
		// Chosen for German locales. Its keys must match the base bundle exactly, or the English
		// text from AdkResources is shown instead. The placeholder numbering follows the English
		// entries even where the German word order differs. For example, "IFS-68017" still takes
		// the document as {0} and the user as {1}, and "IFS-68010" takes the item as {0} and the
		// folder as {1}. The int constants repeat the values in AdkResources, 68000 to 68022, so a
		// code added there needs its constant, key and German text added here too. Until then, the
		// English text is used for that key. The returned array is the shared static table.
		// ListResourceBundle only reads it to build its lookup, so each key may appear just once.
		return s_Contents;
	}

	/** Contents of message. */
	protected final static Object[][] s_Contents = {
			{ "IFS-68000", "Argument \"{0}\" ist ungültig." },

			{ "IFS-68001", "\"{0}\": Pfad ist ungültig." },

			{ "IFS-68002", "\"{0}\": Kein Dokument." },

			{ "IFS-68003", "\"{0}\": Kein Ordner." },

			{ "IFS-68004", "\"{0}\": Nicht gefunden." },

			{ "IFS-68005", "\"{0}\" ist bereits vorhanden." },

			{ "IFS-68006", "\"{0}\" ist vorhanden (kein Ordner)." },

			{
					"IFS-68007",
					"\"{0}\":  Kann nur einem Ordner eine addFolderRelationship hinzufügen." },

			{
					"IFS-68008",
					"Neue Session kann nicht eingerichtet werden: Benutzername und/oder Kennwort nicht angegeben." },

			{ "IFS-68009",
					"Neue Session kann nicht eingerichtet werden: Kein Server-Name angegeben." },

			{ "IFS-68010", "\"{0}\" bereits in Ordner \"{1}\" vorhanden." },

			{ "IFS-68011",
					"\"{0}\": Kann Task nicht ausführen. Das Dokument wurde nicht ausgecheckt." },

			{
					"IFS-68012",
					"\"{0}\": Kann einen versionierten Vorgang für ein nicht versioniertes PublicObject nicht ausführen." },

			{ "IFS-68013", "\"{0}\": DB-Daten sind inkonsistent." },

			{ "IFS-68014",
					"\"{0}\" ist bereits ausgecheckt, ein erneuter Check-Out ist nicht möglich." },

			{ "IFS-68015",
					"\"{0}\" ist bereits versioniert, ein erneutes Versionieren ist nicht möglich." },

			{ "IFS-68016",
					"\"{0}\": Kann nicht versionieren. Die Familie wurde nicht erstellt." },

			{ "IFS-68017",
					"\"{0}\" wurde zur Zeit vom Benutzer \"{1}\" ausgecheckt." },

			{ "IFS-68018",
					"\"{0}\": Kann Task nicht ausführen. Das Dokument ist derzeit ausgecheckt." },

			{
					"IFS-68019",
					"\"{0}\": Kann ein versioniertes Dokument nur mit einem Ordner verschieben." },

			{ "IFS-68020", "\"{0}\": Kann Ordner mit Inhalt nicht löschen." },

			{ "IFS-68021", "\"{0}\": Kann angegebenen Vorgang nicht ausführen." },

			{ "IFS-68022",
					"\"{0}\": Kann  versionierten Vorgang nicht für einen Ordner ausführen." }, };
} // End class AdkResources_de

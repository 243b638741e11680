package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

/**
 * Oracle ADK Resource Bundle (Spanish)
 *
 */
public class AdkResources_es extends ListResourceBundle {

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
		// Chosen for Spanish locales that have no more specific bundle, and serves as the parent
		// of AdkResources_es_ES. Keys missing here fall back to the English text in AdkResources.
		// The placeholders keep the numbering of the English entries. For example, "IFS-68017"
		// takes the document as {0} and the user as {1}, and "IFS-68010" takes the item as {0} and
		// the folder as {1}. The int constants repeat the values in AdkResources, 68000 to 68022,
		// so a new code needs its constant, key and Spanish text added here. Until then, English
		// is shown for it. The returned array is the shared static table. ListResourceBundle only
		// reads it to build its lookup, so each key may appear just once.
		return s_Contents;
	}

	/** Contents of message. */
	protected final static Object[][] s_Contents = {
			{ "IFS-68000", "El argumento \"{0}\" no es válido." },

			{ "IFS-68001", "\"{0}\": La ruta de acceso no es válida." },

			{ "IFS-68002", "\"{0}\": No es un documento." },

			{ "IFS-68003", "\"{0}\": No es una carpeta." },

			{ "IFS-68004", "\"{0}\": No se ha encontrado." },

			{ "IFS-68005", "\"{0}\" ya existe." },

			{ "IFS-68006", "\"{0}\" es una no carpeta existente." },

			{
					"IFS-68007",
					"\"{0}\": No se puede addFolderRelationship a una no carpeta." },

			{
					"IFS-68008",
					"No se puede crear una nueva sesión: No se ha especificado el nombre de usuario y/o la contraseña." },

			{ "IFS-68009",
					"No se puede crear una nueva sesión: No se ha especificado el nombre del servidor." },

			{ "IFS-68010", "\"{0}\" ya existe en la carpeta \"{1}\"." },

			{ "IFS-68011",
					"\"{0}\": No se puede realizar la tarea. El documento no está bloqueado." },

			{
					"IFS-68012",
					"\"{0}\": No se puede realizar una operación versionada de un PublicObject no versionado." },

			{ "IFS-68013", "\"{0}\": Los datos de la base de datos no son consistentes." },

			{ "IFS-68014",
					"\"{0}\" ya está bloqueado; no se puede volver a bloquear." },

			{ "IFS-68015",
					"\"{0}\" ya está versionado; no se puede volver a versionar." },

			{ "IFS-68016",
					"\"{0}\": No se puede versionar; no se ha creado la familia." },

			{ "IFS-68017",
					"\"{0}\" ya está bloqueado por el usuario \"{1}\"." },

			{ "IFS-68018",
					"\"{0}\": No se puede realizar la tarea. El documento está bloqueado actualmente." },

			{
					"IFS-68019",
					"\"{0}\": No se puede mover a un documento versionado sin carpeta." },

			{ "IFS-68020", "\"{0}\": No se puede suprimir una carpeta que no esté vacía." },

			{ "IFS-68021", "\"{0}\": No se puede realizar la operación especificada." },

			{ "IFS-68022",
					"\"{0}\": No se puede realizar una operación versionada en una carpeta." }, };
} // End class AdkResources_es

/*
 * Supplies the Italian message templates for the ADK error codes, using the same key scheme as the
 * other locale bundles. Each constant's number is appended to "IFS-" to make a key, and s_Contents
 * pairs each key with a MessageFormat-style template holding {0} and sometimes {1}.
 * ResourceBundle.getBundle selects this class for an Italian locale when the base name matches,
 * and getContents is how the inherited lookup code obtains the table.
 */
package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

/**
 * ADK resource strings (Italian)
 **/
public class AdkResources_it extends ListResourceBundle {

    /**
     * Values must match the French and Japanese classes exactly, because the key string is derived
     * from the number. 68000, for example, is stored under "IFS-68000", and a mismatch would make
     * lookups fall back to another bundle.
     */
    public static final int ADK_INVALID_ARGUMENT_ERROR                      = 68000;
    public static final int ADK_INVALID_PATH_ERROR                          = 68001;
    public static final int ADK_NOT_DOCUMENT_ERROR                          = 68002;
    public static final int ADK_NOT_FOLDER_ERROR                            = 68003;
    public static final int ADK_NOT_FOUND_ERROR                             = 68004;
    public static final int ADK_ALREADY_EXIST_ERROR                         = 68005;
    public static final int ADK_EXISTING_NON_FOLDER_ERROR                   = 68006;
    public static final int ADK_CANT_ADD_FOLDER_RELATIONSHIP_ERROR          = 68007;
    /**
     * Codes 68008 and 68009 describe failed session creation, and their templates have no
     * placeholder, so nothing a caller passes is shown.
     */
    public static final int ADK_INVALID_USERNAME_PASSWORD_ERROR             = 68008;
    public static final int ADK_INVALID_SERVERNAME_ERROR                    = 68009;
    /**
     * The template for 68010 fills {0} with the item and {1} with the folder. A caller that passes
     * only one argument gets "{1}" printed literally.
     */
    public static final int ADK_ALREADY_EXIST_IN_FOLDER_ERROR               = 68010;
    public static final int ADK_NOT_CHECKED_OUT_ERROR                       = 68011;
    /**
     * This template writes "un''operazione" with a doubled apostrophe because MessageFormat treats
     * a single quote as the start of quoted text; the output shows "un'operazione".
     */
    public static final int ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR     = 68012;
    public static final int ADK_DB_DATA_INCONSISTENT_ERROR                  = 68013;
    public static final int ADK_CANT_CHECKOUT_AGAIN_ERROR                   = 68014;
    public static final int ADK_CANT_MAKEVERSIONED_AGAIN_ERROR              = 68015;
    public static final int ADK_CANT_MAKEVERSIONED_ERROR                    = 68016;
    /**
     * For 68017 the second argument {1} is the user name, so two arguments are needed here as
     * well.
     */
    public static final int ADK_CHECKED_OUT_BY_OTHER_USER_ERROR             = 68017;
    public static final int ADK_CHECKED_OUT_ERROR                           = 68018;
    public static final int ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR           = 68019;
    public static final int ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR          = 68020;
    public static final int ADK_CANT_PERFORM_OPERATION_ERROR                = 68021;
    /**
     * Code 68022 is the last entry. Adding a code means giving it the next number and adding a row
     * to the table, or lookups of the new key fall back to the parent bundle or throw
     * MissingResourceException.
     */
    public static final int ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR             = 68022;

    /**
     * Gets the lookup table for the ListResourceBundle
     * @return a two dimensional array that contains the lookup table
     **/
    public Object[][] getContents() {
        // Hands back the static table directly. The inherited ListResourceBundle code copies it
        // into a map on first lookup, and it requires every key to be a non-null String and every
        // value non-null.
        return s_Contents;
    }

    /** static lookup table **/
    protected static final Object[][] s_Contents = {
        { "IFS-"+ADK_INVALID_ARGUMENT_ERROR, "Argomento \"{0}\" non valido." },
        { "IFS-"+ADK_INVALID_PATH_ERROR, "\"{0}\": percorso non valido." },
        { "IFS-"+ADK_NOT_DOCUMENT_ERROR, "\"{0}\": non \u00E8 un oggetto Document." },
        { "IFS-"+ADK_NOT_FOLDER_ERROR, "\"{0}\": non \u00E8 un oggetto Folder." },
        { "IFS-"+ADK_NOT_FOUND_ERROR, "\"{0}\": non trovato." },
        { "IFS-"+ADK_ALREADY_EXIST_ERROR, "\"{0}\" esiste gi\u00E0." },
        { "IFS-"+ADK_EXISTING_NON_FOLDER_ERROR, "\"{0}\" \u00E8 un oggetto esistente diverso da Folder." },
        { "IFS-"+ADK_CANT_ADD_FOLDER_RELATIONSHIP_ERROR, "\"{0}\": impossibile applicare il metodo addFolderRelationship a un oggetto diverso da Folder." },
        { "IFS-"+ADK_INVALID_USERNAME_PASSWORD_ERROR, "Impossibile creare una nuova sessione: nome utente e/o password non specificati." },
        { "IFS-"+ADK_INVALID_SERVERNAME_ERROR, "Impossibile creare una nuova sessione: nome server non specificato." },
        { "IFS-"+ADK_ALREADY_EXIST_IN_FOLDER_ERROR, "\"{0}\" esiste gi\u00E0 nella cartella \"{1}\"." },
        { "IFS-"+ADK_NOT_CHECKED_OUT_ERROR, "\"{0}\": impossibile eseguire il task; il documento non \u00E8 stato estratto con check-out." },
        { "IFS-"+ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR, "\"{0}\": impossibile eseguire un''operazione con controllo delle versioni su un oggetto PublicObject senza controllo delle versioni." },
        { "IFS-"+ADK_DB_DATA_INCONSISTENT_ERROR, "\"{0}\": dati DB non congruenti." },
        { "IFS-"+ADK_CANT_CHECKOUT_AGAIN_ERROR, "\"{0}\" gi\u00E0 estratto con check-out; impossibile estrarlo di nuovo." },
        { "IFS-"+ADK_CANT_MAKEVERSIONED_AGAIN_ERROR, "\"{0}\" gi\u00E0 con controllo delle versioni; impossibile eseguire di nuovo il metodo makeVersioned." },
        { "IFS-"+ADK_CANT_MAKEVERSIONED_ERROR, "\"{0}\": impossibile eseguire il metodo makeVersioned; la classe Family non \u00E8 stata creata." },
        { "IFS-"+ADK_CHECKED_OUT_BY_OTHER_USER_ERROR, "\"{0}\" attualmente estratto con check-out dall''utente \"{1}\"." },
        { "IFS-"+ADK_CHECKED_OUT_ERROR, "\"{0}\": impossibile eseguire il task. Il documento \u00E8 attualmente estratto con check-out." },
        { "IFS-"+ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR, "\"{0}\": impossibile spostare un documento con controllo delle versioni non incluso in una cartella." },
        { "IFS-"+ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR, "\"{0}\": impossibile eliminare una cartella non vuota." },
        { "IFS-"+ADK_CANT_PERFORM_OPERATION_ERROR, "\"{0}\": impossibile eseguire l''operazione specificata." },
        { "IFS-"+ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, "\"{0}\": impossibile eseguire un''operazione con controllo delle versioni su un oggetto Folder." },
    };

}  // AdkResources_it

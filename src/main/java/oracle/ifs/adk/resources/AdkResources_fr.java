/*
 * Supplies the French text for the ADK error codes through the standard ListResourceBundle
 * mechanism. Each code constant is concatenated with "IFS-" to form a key, and getContents hands
 * the key/template table to the ResourceBundle machinery, which builds its own lookup map from it
 * on first use. Templates follow java.text.MessageFormat syntax: {0} and {1} are argument slots,
 * and a doubled apostrophe such as "l''argument" prints as one apostrophe. The same codes and
 * values are declared in the Italian and Japanese bundles, so one key finds the matching message
 * in each locale.
 */
package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

/**
 * ADK resource strings (French)
 **/
public class AdkResources_fr extends ListResourceBundle {

    /**
     * Codes run consecutively from 68000 to 68022, and each becomes a key by string concatenation:
     * 68000 gives "IFS-68000". Changing a value here changes the key, so the sibling locale
     * classes must change in step or their lookups stop matching.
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
     * The templates for 68008 and 68009 contain no argument slot, so any argument a caller passes
     * is not shown.
     */
    public static final int ADK_INVALID_USERNAME_PASSWORD_ERROR             = 68008;
    public static final int ADK_INVALID_SERVERNAME_ERROR                    = 68009;
    /**
     * The template for 68010 uses both {0} and {1}, the item and the folder, so callers need two
     * arguments; with only one, MessageFormat leaves "{1}" in the output as literal text.
     */
    public static final int ADK_ALREADY_EXIST_IN_FOLDER_ERROR               = 68010;
    public static final int ADK_NOT_CHECKED_OUT_ERROR                       = 68011;
    public static final int ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR     = 68012;
    public static final int ADK_DB_DATA_INCONSISTENT_ERROR                  = 68013;
    public static final int ADK_CANT_CHECKOUT_AGAIN_ERROR                   = 68014;
    public static final int ADK_CANT_MAKEVERSIONED_AGAIN_ERROR              = 68015;
    public static final int ADK_CANT_MAKEVERSIONED_ERROR                    = 68016;
    /**
     * Code 68017 also reads two arguments: {0} for the item and {1} for the user named in the
     * message.
     */
    public static final int ADK_CHECKED_OUT_BY_OTHER_USER_ERROR             = 68017;
    public static final int ADK_CHECKED_OUT_ERROR                           = 68018;
    public static final int ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR           = 68019;
    public static final int ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR          = 68020;
    public static final int ADK_CANT_PERFORM_OPERATION_ERROR                = 68021;
    /**
     * This is the highest code. A new code would take 68023 and needs an entry in the table below.
     * A key missing from this bundle is looked up in the parent bundle, and if no bundle has it,
     * getString throws MissingResourceException.
     */
    public static final int ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR             = 68022;

    /**
     * Gets the lookup table for the ListResourceBundle
     * @return a two dimensional array that contains the lookup table
     **/
    public Object[][] getContents() {
        // Returns the shared static table itself, not a copy. ListResourceBundle reads it once
        // into its own map, and it throws NullPointerException there if any key or value is null.
        return s_Contents;
    }

    /** static lookup table **/
    protected static final Object[][] s_Contents = {
        { "IFS-"+ADK_INVALID_ARGUMENT_ERROR, "l''argument \"{0}\" n''est pas valide." },
        { "IFS-"+ADK_INVALID_PATH_ERROR, "\"{0}\" : le chemin d''acc\u00e8s n''est pas valide." },
        { "IFS-"+ADK_NOT_DOCUMENT_ERROR, "\"{0}\" : il ne s''agit pas d''un document." },
        { "IFS-"+ADK_NOT_FOLDER_ERROR, "\"{0}\" : il ne s''agit pas d''un dossier." },
        { "IFS-"+ADK_NOT_FOUND_ERROR, "\"{0}\" : introuvable." },
        { "IFS-"+ADK_ALREADY_EXIST_ERROR, "\"{0}\" existe d\u00e9j\u00e0." },
        { "IFS-"+ADK_EXISTING_NON_FOLDER_ERROR, "\"{0}\" est un \u00e9l\u00e9ment existant qui n''est pas un dossier." },
        { "IFS-"+ADK_CANT_ADD_FOLDER_RELATIONSHIP_ERROR, "\"{0}\" : impossible d''ajouter une relation (addFolderRelationship) " +
            "\u00e0 un \u00e9l\u00e9ment qui n''est pas un dossier." },
        { "IFS-"+ADK_INVALID_USERNAME_PASSWORD_ERROR, "Cr\u00e9ation de session impossible : le nom et/ou le mot de passe de " +
            "l'utilisateur n'ont pas \u00e9t\u00e9 indiqu\u00e9s." },
        { "IFS-"+ADK_INVALID_SERVERNAME_ERROR, "Cr\u00e9ation de session impossible : le nom du serveur n'a pas \u00e9t\u00e9 indiqu\u00e9." },
        { "IFS-"+ADK_ALREADY_EXIST_IN_FOLDER_ERROR, "\"{0}\" existe d\u00e9j\u00e0 dans le dossier \"{1}\"." },
        { "IFS-"+ADK_NOT_CHECKED_OUT_ERROR, "\"{0}\" : t\u00e2che impossible. Le document n''est pas extrait (check out)." },
        { "IFS-"+ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR, "\"{0}\" : op\u00e9ration de gestion des versions impossible dans " +
            "un objet PublicObject sans attribut de gestion de version." },
        { "IFS-"+ADK_DB_DATA_INCONSISTENT_ERROR, "\"{0}\" : donn\u00e9es de base de donn\u00e9es incoh\u00e9rentes." },
        { "IFS-"+ADK_CANT_CHECKOUT_AGAIN_ERROR, "\"{0}\" est d\u00e9j\u00e0 extrait ; nouvelle extraction (check out) impossible." },
        { "IFS-"+ADK_CANT_MAKEVERSIONED_AGAIN_ERROR, "\"{0}\" est d\u00e9j\u00e0 dot\u00e9 d''attributs de gestions des versions ; "
            + "la commande makeVersioned ne peut pas \u00eatre appliqu\u00e9e." },
        { "IFS-"+ADK_CANT_MAKEVERSIONED_ERROR, "\"{0}\" : la commande makeVersioned ne peut pas \u00eatre appliqu\u00e9e ; " +
            "aucune famille n''a \u00e9t\u00e9 cr\u00e9\u00e9e." },
        { "IFS-"+ADK_CHECKED_OUT_BY_OTHER_USER_ERROR, "\"{0}\" est actuellement extrait (check out) par l''utilisateur \"{1}\"." },
        { "IFS-"+ADK_CHECKED_OUT_ERROR, "\"{0}\" : t\u00e2che impossible. Le document est actuellement extrait (check out)." },
        { "IFS-"+ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR, "\"{0}\" : d\u00e9placement impossible d''un document dot\u00e9 d''attributs " +
            "de gestion des versions sans dossier." },
        { "IFS-"+ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR, "\"{0}\" : impossible de supprimer un dossier qui n''est pas vide." },
        { "IFS-"+ADK_CANT_PERFORM_OPERATION_ERROR, "\"{0}\" : l''op\u00e9ration indiqu\u00e9e est impossible." },
        { "IFS-"+ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, "\"{0}\" : impossible d''effectuer une op\u00e9ration de gestion des versions " +
            "pour un dossier." },
    };

}  // AdkResources_fr

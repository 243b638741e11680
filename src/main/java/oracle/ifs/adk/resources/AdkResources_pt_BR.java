/*
 * Supplies Brazilian Portuguese text for the message keys IFS-68000 to IFS-68022 as a
 * java.util.ListResourceBundle, with int constants that match the number in each key. When
 * ResourceBundle.getBundle resolves a pt_BR locale, it tries this class before a plain pt bundle
 * or the base bundle. Any key missing here is looked up in the parent bundle instead.
 */
package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

public class AdkResources_pt_BR extends ListResourceBundle
{
    /**
     * The 23 constants run from 68000 to 68022 with no gaps, and each equals the number in exactly
     * one key of s_Contents. For example, 68004 pairs with "IFS-68004", the not-found message.
     */
    public static final int ADK_INVALID_ARGUMENT_ERROR                  = 68000;
    public static final int ADK_INVALID_PATH_ERROR                      = 68001;
    public static final int ADK_NOT_DOCUMENT_ERROR                      = 68002;
    public static final int ADK_NOT_FOLDER_ERROR                        = 68003;
    public static final int ADK_NOT_FOUND_ERROR                         = 68004;
    public static final int ADK_ALREADY_EXIST_ERROR                     = 68005;
    public static final int ADK_EXISTING_NON_FOLDER_ERROR               = 68006;
    public static final int ADK_CANT_ADD_FOLDER_RELATIONSHIP_ERROR      = 68007;
    public static final int ADK_INVALID_USERNAME_PASSWORD_ERROR         = 68008;
    public static final int ADK_INVALID_SERVERNAME_ERROR                = 68009;
    public static final int ADK_ALREADY_EXIST_IN_FOLDER_ERROR           = 68010;
    public static final int ADK_NOT_CHECKED_OUT_ERROR                   = 68011;
    public static final int ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR = 68012;
    public static final int ADK_DB_DATA_INCONSISTENT_ERROR              = 68013;
    public static final int ADK_CANT_CHECKOUT_AGAIN_ERROR               = 68014;
    public static final int ADK_CANT_MAKEVERSIONED_AGAIN_ERROR          = 68015;
    public static final int ADK_CANT_MAKEVERSIONED_ERROR                = 68016;
    public static final int ADK_CHECKED_OUT_BY_OTHER_USER_ERROR         = 68017;
    public static final int ADK_CHECKED_OUT_ERROR                       = 68018;
    public static final int ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR       = 68019;
    public static final int ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR      = 68020;
    public static final int ADK_CANT_PERFORM_OPERATION_ERROR            = 68021;
    /**
     * 68022 is the highest code, so a new code would take 68023 and need a matching "IFS-68023"
     * row below. Without that row, lookup falls back to parent bundles, and if none has the key,
     * getString throws MissingResourceException.
     */
    public static final int ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR         = 68022;

    /**
     * Returns the shared static array itself. ListResourceBundle copies its rows into its own key
     * map on first lookup, so each row must pair a String key with a value, and neither may be
     * null.
     */
    public Object[][] getContents()
    {
        return s_Contents;
    }


    /**
     * Placeholders are picked by index, not by their place in the sentence. In IFS-68017, {0} is
     * the reserved item and {1} is the user, and a translation may move them freely as long as the
     * indices stay the same.
     */
    protected static final Object[][] s_Contents = {
            { "IFS-68000", "Argumento \"{0}\" é inválido."},
    { "IFS-68001", "\"{0}\": Caminho é inválido."},
    { "IFS-68002", "\"{0}\": Não é um Documento."},
    { "IFS-68003", "\"{0}\": Não é uma Pasta."},
    { "IFS-68004", "\"{0}\": Não encontrado."},
    { "IFS-68005", "\"{0}\" já existe."},
    { "IFS-68006", "\"{0}\" é uma não-Pasta existente."},
    { "IFS-68007", "\"{0}\": Não é possível utilizar addFolderRelationship em uma não-Pasta."},
    { "IFS-68008", "Não é possível criar uma nova sessão: nome do usuário e/ou senha não especificada."},
    { "IFS-68009", "Não é possível criar uma nova sessão: nome do servidor não foi especificado."},
    { "IFS-68010", "\"{0}\" já existe na pasta \"{1}\"."},
    { "IFS-68011", "\"{0}\": Não é possível executar esta tarefa. O documento não está reservado."},
    { "IFS-68012", "\"{0}\": Não é possível executar uma operação de controle de versão em um PublicObject sem controle de versão."},
    { "IFS-68013", "\"{0}\": Dados do BD são inconsistentes."},
    { "IFS-68014", "\"{0}\" já está reservado; não é possível reservá-lo novamente."},
    { "IFS-68015", "\"{0}\" já tem controle de versão; não é possível utilizar makeVersioned novamente."},
    { "IFS-68016", "\"{0}\": Não é possível utilizar makeVersioned; Família não foi criada."},
    { "IFS-68017", "\"{0}\" está reservado pelo usuário \"{1}\"."},
    { "IFS-68018", "\"{0}\": Não é possível executar a tarefa. O documento está reservado."},
    { "IFS-68019", "\"{0}\": Não é possível mover um documento com controle de versão sem pasta."},
    { "IFS-68020", "\"{0}\": Não é possível deletar uma pasta não-vazia."},
    { "IFS-68021", "\"{0}\": Não é possível executar a operação especificada."},
    { "IFS-68022", "\"{0}\": Não é possível executar uma operação de controle de versão em uma Pasta."},
    };
}

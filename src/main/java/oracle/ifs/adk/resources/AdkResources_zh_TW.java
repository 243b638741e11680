/*
 * Supplies the Traditional Chinese (zh_TW) messages for the IFS-680xx error keys as a
 * ListResourceBundle. ResourceBundle.getBundle selects this class for the zh_TW locale by its
 * class-name suffix. getContents hands ListResourceBundle the static key/value table, and
 * ListResourceBundle builds its key lookup from that table. The int constants below repeat the
 * numeric part of each key, so code that holds an error number can find its message text here.
 */
package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

public class AdkResources_zh_TW  extends ListResourceBundle
{

    /**
     * Override this method from ListResourceBundle and return all the messages 
     */
	
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than a new one. Any change to
        // s_Contents therefore shows up in every instance of this bundle.
        return s_Contents;
    }

    /**
     * An array of key/value pairs containing all the resources.
     * The left-hand side is the key String.
     * The right-hand side is the value message.
     */
    protected static final Object[][] s_Contents = {
        // LOCALIZE THE TRANSLATABLE STRINGS BELOW
        {"IFS-68000", "\u53c3\u6578 \"{0}\" \u7121\u6548\u3002"},
        {"IFS-68001", "\"{0}\": \u8def\u5f91\u7121\u6548\u3002"},
        {"IFS-68002", "\"{0}\": \u4e0d\u662f\u6587\u4ef6\u3002"},
        {"IFS-68003", "\"{0}\": \u4e0d\u662f\u8cc7\u6599\u593e\u3002"},
        {"IFS-68004", "\"{0}\": \u627e\u4e0d\u5230\u3002"},
        {"IFS-68005", "\"{0}\" \u5df2\u7d93\u5b58\u5728\u3002"},
        {"IFS-68006", "\"{0}\" \u662f\u73fe\u6709\u7684\u975e\u8cc7\u6599\u593e\u3002"},
        {"IFS-68007", "\"{0}\": \u7121\u6cd5 addFolderRelationship \u5230\u975e\u8cc7\u6599\u593e\u3002"},
        {"IFS-68008", "\u7121\u6cd5\u5efa\u7acb\u65b0\u7684\u968e\u6bb5\u4f5c\u696d\uff1a\u672a\u6307\u5b9a\u4f7f\u7528\u8005\u540d\u7a31\u548c/\u6216\u5bc6\u78bc\u3002"},
        {"IFS-68009", "\u7121\u6cd5\u5efa\u7acb\u65b0\u7684\u968e\u6bb5\u4f5c\u696d\uff1a\u672a\u6307\u5b9a\u4f3a\u670d\u5668\u540d\u7a31\u3002"},
        {"IFS-68010", "\"{0}\" \u5df2\u7d93\u5b58\u5728\u65bc\u8cc7\u6599\u593e \"{1}\"\u3002"},
        {"IFS-68011", "\"{0}\": \u7121\u6cd5\u57f7\u884c\u5de5\u4f5c\u3002\u672a\u7c3d\u51fa\u6587\u4ef6\u3002"},
        {"IFS-68012", "\"{0}\": \u7121\u6cd5\u5728\u672a\u555f\u52d5\u591a\u7248\u672c\u529f\u80fd\u7684 PublicObject \u4e0a\u57f7\u884c\u555f\u52d5\u591a\u7248\u672c\u529f\u80fd\u4f5c\u696d\u3002"},
        {"IFS-68013", "\"{0}\": DB \u8cc7\u6599\u4e0d\u4e00\u81f4\u3002"},
        {"IFS-68014", "\"{0}\" \u5df2\u7d93\u7c3d\u51fa\uff0c\u7121\u6cd5\u518d\u6b21\u7c3d\u51fa\u3002"},
        {"IFS-68015", "\"{0}\" \u5df2\u7d93\u555f\u52d5\u591a\u7248\u672c\u529f\u80fd\uff0c\u7121\u6cd5\u518d\u6b21 makeVersioned \u3002"},
        {"IFS-68016", "\"{0}\": \u7121\u6cd5 makeVersioned\uff0c\u672a\u5efa\u7acb\u300c\u7cfb\u5217\u300d\u3002"},
        {"IFS-68017", "\"{0}\" \u76ee\u524d\u5df2\u7d93\u7531\u4f7f\u7528\u8005 \"{1}\" \u7c3d\u51fa\u3002"},
        {"IFS-68018", "\"{0}\": \u7121\u6cd5\u57f7\u884c\u5de5\u4f5c\u3002\u6587\u4ef6\u76ee\u524d\u5df2\u7d93\u7c3d\u51fa\u3002"},
        {"IFS-68019", "\"{0}\": \u7121\u6cd5\u79fb\u52d5\u4e00\u500b\u672a\u5c55\u958b\u7684\u591a\u7248\u672c\u6587\u4ef6\u3002"},
        {"IFS-68020", "\"{0}\": \u7121\u6cd5\u522a\u9664\u672a\u6e05\u7a7a\u7684\u8cc7\u6599\u593e\u3002"},
        {"IFS-68021", "\"{0}\": \u7121\u6cd5\u57f7\u884c\u6307\u5b9a\u7684\u4f5c\u696d\u3002"},
        {"IFS-68022", "\"{0}\": \u7121\u6cd5\u5c0d\u300c\u8cc7\u6599\u593e\u300d\u57f7\u884c\u555f\u52d5\u591a\u7248\u672c\u529f\u80fd\u4f5c\u696d\u3002"},
        
        // END OF MATERIAL TO LOCALIZE
    };

    /**
     * Each constant equals the digits after "IFS-" in one key above. For example, 68000 pairs with
     * "IFS-68000", and 68022 pairs with "IFS-68022". The numbers run from 68000 to 68022 without
     * gaps. Adding a message needs both a new row in s_Contents and a constant with the matching
     * number.
     */
    public static final int ADK_INVALID_ARGUMENT_ERROR = 68000;
    public static final int ADK_INVALID_PATH_ERROR = 68001;
    public static final int ADK_NOT_DOCUMENT_ERROR = 68002;
    public static final int ADK_NOT_FOLDER_ERROR = 68003;
    public static final int ADK_NOT_FOUND_ERROR = 68004;
    public static final int ADK_ALREADY_EXIST_ERROR = 68005;
    public static final int ADK_EXISTING_NON_FOLDER_ERROR = 68006;
    public static final int ADK_CANT_ADD_FOLDER_RELATIONSHIP_ERROR = 68007;
    public static final int ADK_INVALID_USERNAME_PASSWORD_ERROR = 68008;
    public static final int ADK_INVALID_SERVERNAME_ERROR = 68009;
    /**
     * The message for this number is the one entry in this stretch that takes a second argument.
     * Its text uses both {0} and {1}, so the caller must supply two values.
     */
    public static final int ADK_ALREADY_EXIST_IN_FOLDER_ERROR = 68010;
    public static final int ADK_NOT_CHECKED_OUT_ERROR = 68011;
    public static final int ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR = 68012;
    public static final int ADK_DB_DATA_INCONSISTENT_ERROR = 68013;
    public static final int ADK_CANT_CHECKOUT_AGAIN_ERROR = 68014;
    public static final int ADK_CANT_MAKEVERSIONED_AGAIN_ERROR = 68015;
    public static final int ADK_CANT_MAKEVERSIONED_ERROR = 68016;
    /**
     * The 68017 message also uses both {0} and {1}. The caller needs to pass two arguments to fill
     * it.
     */
    public static final int ADK_CHECKED_OUT_BY_OTHER_USER_ERROR = 68017;
    public static final int ADK_CHECKED_OUT_ERROR = 68018;
    public static final int ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR = 68019;
    public static final int ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR = 68020;
    public static final int ADK_CANT_PERFORM_OPERATION_ERROR = 68021;
    /**
     * 68022 is the last key in s_Contents, so this constant closes the range of numbers that this
     * bundle covers.
     */
    public static final int ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR = 68022;
}

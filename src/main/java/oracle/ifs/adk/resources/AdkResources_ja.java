package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

/**
 * ADK resource strings (Japanese)
 **/
public class AdkResources_ja extends ListResourceBundle {

    /**
     * Each number is appended to "IFS-" to form the lookup key, so 68000 yields "IFS-68000". These
     * values must stay identical to the ones in the other locale classes, or a key will find text
     * in one language but not in this one.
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
     * The session-creation templates for 68008 and 68009 contain no {0}, so arguments passed with
     * them are ignored. The 68008 template spans three concatenated literals.
     */
    public static final int ADK_INVALID_USERNAME_PASSWORD_ERROR             = 68008;
    public static final int ADK_INVALID_SERVERNAME_ERROR                    = 68009;
    /**
     * Code 68010 is one of two templates here that use {1} besides {0}. A caller supplying a
     * single argument sees "{1}" printed literally, because MessageFormat leaves missing arguments
     * unformatted.
     */
    public static final int ADK_ALREADY_EXIST_IN_FOLDER_ERROR               = 68010;
    public static final int ADK_NOT_CHECKED_OUT_ERROR                       = 68011;
    /**
     * None of these Japanese templates contains an apostrophe. The doubled-quote escaping needed
     * in the French and Italian text therefore does not arise, but a quote added later would have
     * to be doubled to print.
     */
    public static final int ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR     = 68012;
    public static final int ADK_DB_DATA_INCONSISTENT_ERROR                  = 68013;
    public static final int ADK_CANT_CHECKOUT_AGAIN_ERROR                   = 68014;
    public static final int ADK_CANT_MAKEVERSIONED_AGAIN_ERROR              = 68015;
    public static final int ADK_CANT_MAKEVERSIONED_ERROR                    = 68016;
    /**
     * Code 68017 also needs two arguments, with {1} placed after the item reference {0} in the
     * escaped text.
     */
    public static final int ADK_CHECKED_OUT_BY_OTHER_USER_ERROR             = 68017;
    public static final int ADK_CHECKED_OUT_ERROR                           = 68018;
    public static final int ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR           = 68019;
    public static final int ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR          = 68020;
    public static final int ADK_CANT_PERFORM_OPERATION_ERROR                = 68021;
    /**
     * Code 68022 ends the consecutive range. A new code needs the next value and a row in every
     * locale table, or lookups fall back to the parent bundle or raise MissingResourceException.
     */
    public static final int ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR             = 68022;

    /**
     * Gets the lookup table for the ListResourceBundle
     * @return a two dimensional array that contains the lookup table
     **/
    public Object[][] getContents() {
        // Returns the static table without copying it. ListResourceBundle loads it once into its
        // own lookup map, and it throws NullPointerException while loading if any key or value is
        // null.
        return s_Contents;
    }

    /** static lookup table **/
    protected static final Object[][] s_Contents = {
        { "IFS-"+ADK_INVALID_ARGUMENT_ERROR, "\u5f15\u6570\"{0}\"\u304c\u7121\u52b9\u3067\u3059\u3002" },
        { "IFS-"+ADK_INVALID_PATH_ERROR, "\"{0}\": \u30d1\u30b9\u304c\u7121\u52b9\u3067\u3059\u3002" },
        { "IFS-"+ADK_NOT_DOCUMENT_ERROR, "\"{0}\": \u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_NOT_FOLDER_ERROR, "\"{0}\": \u30d5\u30a9\u30eb\u30c0\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_NOT_FOUND_ERROR, "\"{0}\": \u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_ALREADY_EXIST_ERROR, "\"{0}\"\u306f\u3059\u3067\u306b\u5b58\u5728\u3057\u307e\u3059\u3002" },
        { "IFS-"+ADK_EXISTING_NON_FOLDER_ERROR, "\"{0}\"\u306f\u65e2\u5b58\u306e\u975e\u30d5\u30a9\u30eb\u30c0\u3067\u3059\u3002" },
        { "IFS-"+ADK_CANT_ADD_FOLDER_RELATIONSHIP_ERROR, "\"{0}\": \u30d5\u30a9\u30eb\u30c0\u4ee5\u5916\u306b\u30d5\u30a9\u30eb\u30c0" +
            "\u30fb\u30ea\u30ec\u30fc\u30b7\u30e7\u30f3\u30b7\u30c3\u30d7\u306e\u8ffd\u52a0\u306f\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_INVALID_USERNAME_PASSWORD_ERROR, "\u65b0\u898f\u30bb\u30c3\u30b7\u30e7\u30f3\u3092\u4f5c\u6210\u3067\u304d" +
            "\u307e\u305b\u3093: \u30e6\u30fc\u30b6\u30fc\u540d\u307e\u305f\u306f\u30d1\u30b9\u30ef\u30fc\u30c9\u3001\u3042\u308b\u3044\u306f" +
            "\u305d\u306e\u4e21\u65b9\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_INVALID_SERVERNAME_ERROR, "\u65b0\u898f\u30bb\u30c3\u30b7\u30e7\u30f3\u3092\u4f5c\u6210\u3067\u304d\u307e" +
            "\u305b\u3093: \u30b5\u30fc\u30d0\u30fc\u540d\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_ALREADY_EXIST_IN_FOLDER_ERROR, "\"{0}\"\u306f\u30d5\u30a9\u30eb\u30c0\"{1}\"\u5185\u306b\u3059\u3067\u306b" +
            "\u5b58\u5728\u3057\u307e\u3059\u3002" },
        { "IFS-"+ADK_NOT_CHECKED_OUT_ERROR, "\"{0}\": \u30bf\u30b9\u30af\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093" +
            "\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306f\u30c1\u30a7\u30c3\u30af\u30a2\u30a6\u30c8\u3055\u308c\u307e\u305b" +
            "\u3093\u3002" },
        { "IFS-"+ADK_NO_VERSIONED_OP_ON_UNVERSIONED_PO_ERROR, "\"{0}\": \u30d0\u30fc\u30b8\u30e7\u30cb\u30f3\u30b0\u3055" +
            "\u308c\u3066\u3044\u306a\u3044\u30d1\u30d6\u30ea\u30c3\u30af\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3067\u30d0" +
            "\u30fc\u30b8\u30e7\u30cb\u30f3\u30b0\u64cd\u4f5c\u306f\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_DB_DATA_INCONSISTENT_ERROR, "\"{0}\": \u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306e\u30c7\u30fc\u30bf\u306b\u4e00\u8cab\u6027\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_CANT_CHECKOUT_AGAIN_ERROR, "\"{0}\"\u306f\u3059\u3067\u306b\u30c1\u30a7\u30c3\u30af\u30a2\u30a6\u30c8\u3055\u308c\u307e\u3057\u305f\u3002\u518d\u5ea6\u30c1\u30a7\u30c3\u30af" +
            "\u30a2\u30a6\u30c8\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_CANT_MAKEVERSIONED_AGAIN_ERROR, "\"{0}\"\u306f\u3059\u3067\u306b\u30d0\u30fc\u30b8\u30e7\u30cb\u30f3\u30b0\u3055\u308c\u3066\u3044" +
            "\u307e\u3059\u3002\u518d\u5ea6\u306e\u30d0\u30fc\u30b8\u30e7\u30f3\u4f5c\u6210\u306f\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_CANT_MAKEVERSIONED_ERROR, "\"{0}\": \u30d0\u30fc\u30b8\u30e7\u30cb\u30f3\u30b0\u3067\u304d\u307e\u305b\u3093\u3002" +
            "\u30d5\u30a1\u30df\u30ea\u306f\u4f5c\u6210\u3055\u308c\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_CHECKED_OUT_BY_OTHER_USER_ERROR, "\"{0}\"\u306f\u73fe\u5728\u30e6\u30fc\u30b6\u30fc\"{1}\"\u304c\u30c1" +
            "\u30a7\u30c3\u30af\u30a2\u30a6\u30c8\u3057\u3066\u3044\u307e\u3059\u3002" },
        { "IFS-"+ADK_CHECKED_OUT_ERROR, "\"{0}\": \u30bf\u30b9\u30af\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" +
            "\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306f\u73fe\u5728\u30c1\u30a7\u30c3\u30af\u30a2\u30a6\u30c8\u3055\u308c" +
            "\u3066\u3044\u307e\u3059\u3002" },
        { "IFS-"+ADK_MOVE_UNFOLDERED_VERSION_DOC_ERROR, "\"{0}\": \u30d5\u30a9\u30eb\u30c0\u306b\u5165\u3063\u3066\u3044" +
            "\u306a\u3044\u30d0\u30fc\u30b8\u30e7\u30cb\u30f3\u30b0\u3055\u308c\u305f\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306f" +
            "\u79fb\u52d5\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_CANT_DELETE_FOLDER_NOT_EMPTY_ERROR, "\"{0}\": \u7a7a\u3067\u306a\u3044\u30d5\u30a9\u30eb\u30c0\u306f" +
            "\u524a\u9664\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_CANT_PERFORM_OPERATION_ERROR, "\"{0}\": \u6307\u5b9a\u3055\u308c\u305f\u64cd\u4f5c\u3092" +
            "\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "IFS-"+ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR, "\"{0}\": \u30d0\u30fc\u30b8\u30e7\u30cb\u30f3\u30b0\u64cd\u4f5c" +
            "\u306f\u30d5\u30a9\u30eb\u30c0\u306b\u5bfe\u3057\u3066\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },
    };

}  // AdkResources_ja

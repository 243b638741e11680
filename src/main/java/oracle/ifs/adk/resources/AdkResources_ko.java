/*
 * Supplies Korean text for the message keys IFS-68000 through IFS-68022 as a
 * java.util.ListResourceBundle. Each key is paired with an int constant whose value equals the
 * number in that key. ResourceBundle reads the key/value rows through getContents, and the
 * constants name each code on the Java side.
 */
package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

public class AdkResources_ko extends ListResourceBundle
{
    /**
     * Each constant holds the digits after "IFS-" in one row of s_Contents: this one is 68000,
     * which pairs with "IFS-68000", the invalid-argument text. The values run without gaps up to
     * 68022, one constant per row.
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
    public static final int ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR         = 68022;

    /**
     * ListResourceBundle calls this to build its key lookup, so every row must be a two-element
     * pair with a String key and no null element. Each call returns the same static array, not a
     * copy.
     */
    public Object[][] getContents()
    {
        return s_Contents;
    }


    /**
     * Texts use numbered MessageFormat-style placeholders, such as {1} for the folder in
     * IFS-68010. A literal single quote added to any text would need doubling if the text is
     * formatted that way.
     */
    protected static final Object[][] s_Contents = {
            { "IFS-68000", "인수 \"{0}\"이(가) 부적합합니다."},
    { "IFS-68001", "\"{0}\": 경로가 부적합합니다."},
    { "IFS-68002", "\"{0}\": 문서가 아닙니다."},
    { "IFS-68003", "\"{0}\": 폴더가 아닙니다."},
    { "IFS-68004", "\"{0}\": 없습니다."},
    { "IFS-68005", "\"{0}\"이(가) 존재합니다."},
    { "IFS-68006", "\"{0}\"은(는) 존재하는 non 폴더입니다."},
    { "IFS-68007", "\"{0}\": 폴더가 아니므로 addFolderRelationship 작업을 수행할 수 없습니다."},
    { "IFS-68008", "새 세션을 생성할 수 없습니다. 사용자 이름 및/또는 암호를 지정하지 않았습니다."},
    { "IFS-68009", "새 세션을 생성할 수 없습니다. 서버 이름을 지정하지 않았습니다."},
    { "IFS-68010", "\"{0}\"이(가) 폴더 \"{1}\"에 존재합니다."},
    { "IFS-68011", "\"{0}\": 작업을 수행할 수 없습니다. 문서를 체크아웃하지 않았습니다."},
    { "IFS-68012", "\"{0}\": 버전이 지정되지 않은 PublicObject에는 버전이 지정된 작업을 수행할 수 없습니다."},
    { "IFS-68013", "\"{0}\": DB 데이터에 일관성이 없습니다."},
    { "IFS-68014", "\"{0}\"을(를) 이미 체크아웃했으므로 다시 체크아웃할 수 없습니다."},
    { "IFS-68015", "\"{0}\"은(는) 이미 버전이 지정되었으므로 makeVersioned 작업을 다시 수행할 수 없습니다."},
    { "IFS-68016", "\"{0}\": makeVersioned 작업을 수행할 수 없습니다. 계열이 생성되지 않았습니다."},
    { "IFS-68017", "\"{0}\"이(가) 사용자 \"{1}\"에 의해 현재 체크아웃되었습니다."},
    { "IFS-68018", "\"{0}\": 작업을 수행할 수 없습니다. 문서가 현재 체크아웃되었습니다."},
    { "IFS-68019", "\"{0}\": 버전이 지정된 문서가 폴더로 구성되어 있지 않으면 이동할 수 없습니다."},
    { "IFS-68020", "\"{0}\": 폴더가 비어 있지 않으므로 삭제할 수 없습니다."},
    { "IFS-68021", "\"{0}\": 지정한 작업을 수행할 수 없습니다."},
    { "IFS-68022", "\"{0}\": 폴더에서 버전이 지정된 작업을 수행할 수 없습니다."},
    };
}

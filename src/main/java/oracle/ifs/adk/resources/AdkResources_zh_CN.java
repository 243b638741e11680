/*
 * Supplies Simplified Chinese text for the message keys IFS-68000 through IFS-68022 as a
 * java.util.ListResourceBundle, alongside int constants that name each code by its number.
 */
package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

public class AdkResources_zh_CN extends ListResourceBundle
{
    /**
     * Each value is the number in one "IFS-" key of s_Contents, from 68000 up to 68022 in steps of
     * one, giving 23 codes for 23 rows.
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
     * This last constant and the last row of s_Contents correspond. Both lists keep the same
     * order, code by code, so a new code goes at the end of each.
     */
    public static final int ADK_NO_VERSIONED_OP_ON_FOLDER_ERROR         = 68022;

    /**
     * Hands ListResourceBundle the rows it turns into its lookup table. If two rows shared a key,
     * the later row would replace the earlier one in that table.
     */
    public Object[][] getContents()
    {
        return s_Contents;
    }


    /**
     * Placeholders are chosen by index, so word order may differ by language. IFS-68010 here reads
     * {1} (the folder) before {0}, yet with arguments ("a.txt", "docs") it still names a.txt as
     * the item that already exists in folder docs.
     */
    protected static final Object[][] s_Contents = {
            { "IFS-68000", "参数 \"{0}\" 无效。"},
    { "IFS-68001", "\"{0}\": 路径无效。"},
    { "IFS-68002", "\"{0}\": 不是文档。"},
    { "IFS-68003", "\"{0}\": 不是文件夹。"},
    { "IFS-68004", "\"{0}\": 未找到。"},
    { "IFS-68005", "\"{0}\" 已存在。"},
    { "IFS-68006", "\"{0}\" 是现有的非文件夹对象。"},
    { "IFS-68007", "\"{0}\" 无法对非文件夹执行 addFolderRelationship。"},
    { "IFS-68008", "无法创建新会话: 未指定用户名和/或口令。"},
    { "IFS-68009", "无法创建新会话: 未指定服务器名。"},
    { "IFS-68010", "文件夹 \"{1}\" 中已存在 \"{0}\"。"},
    { "IFS-68011", "\"{0}\": 无法执行任务。文档未检出。"},
    { "IFS-68012", "\"{0}\": 无法对未版本化的 PublicObject 执行版本化操作。"},
    { "IFS-68013", "\"{0}\": DB 数据不相容。"},
    { "IFS-68014", "\"{0}\" 已检出; 无法再次检出。"},
    { "IFS-68015", "\"{0}\" 已版本化; 无法再次执行 makeVersioned。"},
    { "IFS-68016", "\"{0}\": 无法执行 makeVersioned; 未创建族。"},
    { "IFS-68017", "\"{0}\" 已由用户 \"{1}\" 检出。"},
    { "IFS-68018", "\"{0}\": 无法执行任务。文档已检出。"},
    { "IFS-68019", "\"{0}\": 无法移动未在文件夹中的版本化文档。"},
    { "IFS-68020", "\"{0}\": 无法删除非空文件夹。"},
    { "IFS-68021", "\"{0}\": 无法执行指定操作。"},
    { "IFS-68022", "\"{0}\": 无法对文件夹执行版本化操作。"},
    };
}

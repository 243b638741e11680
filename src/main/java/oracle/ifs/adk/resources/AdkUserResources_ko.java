package oracle.ifs.adk.resources;

import java.util.ListResourceBundle;

/**
 * Korean bundle for user-level messages. Its keys, IFS-68800 and IFS-68801, lie outside the
 * 68000–68022 range of AdkResources.
 */
public class AdkUserResources_ko  extends ListResourceBundle
{

    /**
     * Override this method from ListResourceBundle and return all the messages 
     */
    
    public Object[][] getContents()
    {
        // Returns the shared static array itself; keys and values must stay non-null.
        return s_Contents;
    }

    /**
     * An array of key/value pairs containing all the resources.
     * The left-hand side is the key String.
     * The right-hand side is the value message.
     */
    protected static final Object[][] s_Contents = {
        {"IFS-68800", "홈 폴더가 존재함"},
        {"IFS-68801", "전자 메일 하위 폴더 생성 실패"},
    };

}

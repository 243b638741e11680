// Stand-in for the repository service's URL decoder of paths. Not the real product.
package oracle.ifs.protocols.dav.utils;

import java.io.UnsupportedEncodingException;

public class URLDecoder
{
    /**
     * Decodes %xx escapes (UTF-8) of a URL path; "+" stays as it is. A string that holds no valid
     * escapes is not encoded and comes back as given; null stays null.
     */
    public static String decode(String s)
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            return java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        }
        catch (IllegalArgumentException e)
        {
            return s;
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.toString());
        }
    }
}

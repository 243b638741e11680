// Stand-in for the repository service's URL encoder of paths. Not the real product.
package oracle.ifs.protocols.dav.impl.common;

import java.io.UnsupportedEncodingException;

public class URLEncoder
{
    /** Encodes each segment of a path (UTF-8, a space as %20); the "/" between segments stay. */
    public static String encode(String path)
    {
        StringBuilder out = new StringBuilder();
        try
        {
            String[] segments = path.split("/", -1);
            for (int i = 0; i < segments.length; i++)
            {
                out.append(i > 0 ? "/" : "").append(java.net.URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e.toString());
        }
        return out.toString();
    }
}

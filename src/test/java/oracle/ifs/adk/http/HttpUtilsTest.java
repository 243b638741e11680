/*
 * Tests HttpUtils' two path conversions: from a JSP redirect parameter to a repository path, and
 * from a repository path to a request URL. Each request is a dynamic proxy that answers only the
 * context path, servlet path and the "path" parameter, and returns null for every other call.
 */
package oracle.ifs.adk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class HttpUtilsTest
{
    /** A request under the context path and servlet path, whose parameter "path" has the given value. */
    private static HttpServletRequest request(final String context, final String servlet, final String path)
    {
        return (HttpServletRequest) Proxy.newProxyInstance(HttpUtilsTest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, m, args) ->
                m.getName().equals("getContextPath") ? context
                : m.getName().equals("getServletPath") ? servlet
                : m.getName().equals("getParameter") && "path".equals(args[0]) ? path : null);
    }

    // H1
    @Test
    public void pathFromRedirectAndUrlFromPath()
    {
        // The "/ifs/dav" prefix is removed and %20 is decoded, while '+' stays as it is.
        assertEquals("/foo bar/a+b.html",
            HttpUtils.getIfsPathFromJSPRedirect(request("/ifs", "/dav", "/ifs/dav/foo%20bar/a+b.html")));
        // The context and servlet path are prefixed, a slash is added before the relative path,
        // the space becomes %20, and each é becomes its UTF-8 bytes, %C3%A9.
        assertEquals("/ifs/dav/foo%20bar/%C3%A9t%C3%A9.html",
            HttpUtils.getURLFromIfsPath(request("/ifs", "/dav", null), "foo bar/\u00e9t\u00e9.html"));
    }

    @Test
    public void redirectWithoutParameterOrPrefix()
    {
        // No "path" parameter gives null.
        assertNull(HttpUtils.getIfsPathFromJSPRedirect(request("/ifs", "/dav", null)));
        // A path outside the prefix is kept whole but still decoded.
        assertEquals("/other/x y", HttpUtils.getIfsPathFromJSPRedirect(request("/ifs", "/dav", "/other/x%20y")));
        // An empty context and a null servlet path leave the path unchanged.
        assertEquals("/x", HttpUtils.getIfsPathFromJSPRedirect(request("", null, "/x")));
        // With an empty prefix, a path that already starts with a slash comes back as it is.
        assertEquals("/a/b", HttpUtils.getURLFromIfsPath(request("", null, null), "/a/b"));
    }
}

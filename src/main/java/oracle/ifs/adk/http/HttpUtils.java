package oracle.ifs.adk.http;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import oracle.ifs.protocols.dav.impl.common.URLEncoder;
import oracle.ifs.protocols.dav.utils.URLDecoder;

/** 
 * Helper class for dealing with HTTP-specific IFS functionality
 */

public class HttpUtils
{
    
  public static String PATH_PARAMETER = "path";

  /**  
   * Call this function if you are redirecting from a JSP to
   * an HTML page and you would like to access the IFS path passed
   * in with the key "path".   Note that the web module must be in 
   * mapped "ifs" for this to work (for example:  http://<host>:<port>/ifs/myfile)
   *
   * The default name of the key used to identify the IFS path is
   * PATH_PARAMETER ("path"). 
   */

  // note that the URL that comes in here is most likely to look
  // something like: /<IFSDAV alias>/foo/bar.html
  // We need to strip off the IFSDAV alias:

  public static String getIfsPathFromJSPRedirect (HttpServletRequest req ){
    return getIfsPathFromJSPRedirect (req, HttpUtils.PATH_PARAMETER);
  }


  /**
   * Returns null when the parameter is absent. Otherwise the value is decoded and the
   * context-plus-servlet prefix is removed when present. For example, with context "/ifs" and
   * servlet "/dav", "/ifs/dav/foo/bar.html" becomes "/foo/bar.html".
   */
  public static String getIfsPathFromJSPRedirect (HttpServletRequest req, String pathParameter ){
    String pathValue = req.getParameter(pathParameter);

    if ( pathValue == null )
    {
      return null;
    }
    // decode it if necessary 
    pathValue = URLDecoder.decode(pathValue);

    // ok, we want to remove the servlet context path
    String contextServletPath = getContextServletPath(req);
    // When neither path is available the prefix is "", which every string starts with, so
    // substring(0) returns the value unchanged.
    if ( pathValue.startsWith(contextServletPath)){
       pathValue = pathValue.substring(contextServletPath.length());
    }

    return ( pathValue );
  }


  /** 
   * Gets a encoded URL from an IFS Path
   */
  public static String getURLFromIfsPath ( HttpServletRequest req, String ifsPath) {

    String contextServletPath = getContextServletPath(req);

    // Paths we get should have a leading slash, but if they don't, we'll
    // simply add one:

    if ( !ifsPath.startsWith("/")){
        // Without the leading slash, the prefix and path would run together (e.g. "/ifs/dav" +
        // "foo" gives "/ifs/davfoo").
        ifsPath= new StringBuffer().append('/').append(ifsPath).toString();
    }

    // The whole joined string, prefix included, is encoded in one pass.
    return URLEncoder.encode(  
         new StringBuffer().append(contextServletPath).append(ifsPath).toString());
  }

  /** 
   * returns the Servlet Context Path, if available.
   * Otherwise, it returns the servlet path, or an empty string.
   */
  private static String getContextServletPath ( HttpServletRequest req){

    /* getContextPath is looked up via reflection and used only
     * if the request class provides it.
     */
    String result = null;
    String contextPath = null;
    String servletPath   = null;

    Class c = req.getClass();
    try {
      // Any reflection failure is ignored, so result stays null and only the servlet path is used.
      Method m = c.getMethod("getContextPath", null);
      contextPath = (String) m.invoke(req, null);
      result = URLDecoder.decode(contextPath);
    } catch (NoSuchMethodException e) {
      // ignore.
    } catch (InvocationTargetException e) {
      // ignore.
    } catch (IllegalAccessException e) {
      // ignore.
    }

    // If we don't have coNtext, we can fall back to ServletPath
    servletPath = req.getServletPath();

    if ( servletPath != null ){
      if ( result != null ){
        
         // Context path plus servlet path, e.g. "/ifs" + "/dav" = "/ifs/dav".
         result = new StringBuffer().append(result).append(servletPath).toString();
      }else {
        
        result = servletPath;
      }
    }

    // If we still don't have anything, let's start with the empty string
    if ( result == null ) {
      result = "";
    }

    return result;
  }

}

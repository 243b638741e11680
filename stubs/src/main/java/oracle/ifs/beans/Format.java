// Stand-in for the repository service's format: a MIME type and a file extension. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class Format extends SystemObject
{
    public String getMimeType() throws IfsException { return (String) raw("MIMETYPE"); }

    public String getExtension() throws IfsException { return (String) raw("EXTENSION"); }
}

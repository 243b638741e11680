// Stand-in for the repository service's document: a public object with content and a format. Not the real product.
package oracle.ifs.beans;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class Document extends PublicObject
{
    public InputStream getContentStream() throws IfsException
    {
        checkLive();
        return new ByteArrayInputStream(getContentBytes());
    }

    public long getContentSize() throws IfsException { return getContentBytes().length; }

    public String getCharacterSet() throws IfsException { return (String) raw("CHARACTERSET"); }

    public Format getFormat() throws IfsException { return (Format) object("FORMAT"); }

    /** Replaces the content. */
    public void setContent(byte[] content) throws IfsException
    {
        checkLive();
        m_State.content = content;
        put("CONTENTSIZE", AttributeValue.newAttributeValue((long) content.length));
    }
}

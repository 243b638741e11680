// Stand-in for the repository service's document definition: content and format. Not the real product.
package oracle.ifs.beans;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class DocumentDefinition extends PublicObjectDefinition
{
    private InputStream m_ContentStream;
    private Reader m_ContentReader;
    private byte[] m_Content;

    public DocumentDefinition() { this(null); }

    public DocumentDefinition(LibrarySession session) { super(session, Document.class, "DOCUMENT"); }

    protected DocumentDefinition(LibrarySession session, Class<? extends LibraryObject> beanClass, String classname)
    {
        super(session, beanClass, classname);
    }

    public void setContentStream(InputStream in) { m_ContentStream = in; }

    /** Content as characters, stored as UTF-8 (as setContent(String)). */
    public void setContentReader(Reader in) { m_ContentReader = in; }

    public void setContent(String content) { m_Content = content.getBytes(java.nio.charset.StandardCharsets.UTF_8); }

    public void setContent(byte[] content) { m_Content = content; }

    public void setFormat(Format format) throws IfsException { setAttribute("FORMAT", AttributeValue.newAttributeValue(format)); }

    public void setCharacterSet(String cs) throws IfsException { setAttribute("CHARACTERSET", AttributeValue.newAttributeValue(cs)); }

    protected void applyTo(LibraryObject obj) throws IfsException
    {
        super.applyTo(obj);
        byte[] content = m_Content;
        if (m_ContentStream != null)
        {
            try
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = m_ContentStream.read(buf)) > 0;)
                {
                    out.write(buf, 0, n);
                }
                content = out.toByteArray();
            }
            catch (IOException e)
            {
                throw new IfsException(10500, new Object[] { getName() }, e);
            }
        }
        if (m_ContentReader != null)
        {
            try
            {
                StringBuilder text = new StringBuilder();
                char[] buf = new char[8192];
                for (int n; (n = m_ContentReader.read(buf)) > 0;)
                {
                    text.append(buf, 0, n);
                }
                content = text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
            catch (IOException e)
            {
                throw new IfsException(10500, new Object[] { getName() }, e);
            }
        }
        ((Document) obj).setContent(content == null ? new byte[0] : content);
    }
}

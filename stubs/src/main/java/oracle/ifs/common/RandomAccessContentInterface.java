// Stand-in for the repository service's random-access content. Not the real product.
package oracle.ifs.common;

import java.io.IOException;

public interface RandomAccessContentInterface
{
    long length() throws IOException;

    void seek(long pos) throws IOException;

    int read(byte[] b, int off, int len) throws IOException;

    void close() throws IOException;
}

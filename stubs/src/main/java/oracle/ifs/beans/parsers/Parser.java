// Stand-in for the repository service's parser: reads a stream into repository objects. Not the real product.
package oracle.ifs.beans.parsers;

import java.io.InputStream;
import java.util.Hashtable;

import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

public interface Parser
{
    /** Parses the stream into repository objects and returns the root object. */
    LibraryObject parse(InputStream in, ParserCallback callback, Hashtable options) throws IfsException;
}

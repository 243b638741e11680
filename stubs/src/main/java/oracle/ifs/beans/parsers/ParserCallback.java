// Stand-in for the repository service's parser callback, which a caller hands to a parser. Not the real product.
package oracle.ifs.beans.parsers;

public interface ParserCallback
{
}

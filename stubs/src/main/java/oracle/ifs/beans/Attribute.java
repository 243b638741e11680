// Stand-in for the repository service's attribute definition: a name and a data type. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class Attribute extends SchemaObject
{
    public int getDataType() throws IfsException { return ((Integer) raw("DATATYPE")).intValue(); }
}

// Stand-in for the repository service's policy: what it governs is named by its operation. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.IfsException;

public class Policy extends SystemObject
{
    public String getOperation() throws IfsException { return (String) raw("OPERATION"); }
}

// Stand-in for the property bundle that holds a value default's value. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class ValueDefaultPropertyBundle extends PropertyBundle
{
    public AttributeValue getPropertyValue() throws IfsException { return getPropertyValue("VALUE"); }
}

// Stand-in for the repository service's value default: a named setting whose value a property bundle holds. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;

public class ValueDefault extends SchemaObject
{
    public ValueDefaultPropertyBundle getValueDefaultPropertyBundle() throws IfsException
    {
        return (ValueDefaultPropertyBundle) object("VALUEDEFAULTPROPERTYBUNDLE");
    }

    public AttributeValue getPropertyValue() throws IfsException
    {
        ValueDefaultPropertyBundle vdpb = getValueDefaultPropertyBundle();
        return (vdpb == null) ? null : vdpb.getPropertyValue();
    }
}

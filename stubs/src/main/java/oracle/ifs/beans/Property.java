// Stand-in for one property of a property bundle. Not the real product.
package oracle.ifs.beans;

import oracle.ifs.common.AttributeValue;

public class Property extends SystemObject
{
    private final AttributeValue m_Value;

    Property(AttributeValue value) { m_Value = value; }

    public String getName() { return m_Value.getName(); }

    public AttributeValue getValue() { return m_Value; }
}

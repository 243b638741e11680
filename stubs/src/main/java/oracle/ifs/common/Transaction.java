// Stand-in for a repository transaction: it records the objects created in it, so that an abort frees them. Not the real product.
package oracle.ifs.common;

import java.util.ArrayList;
import java.util.List;

public class Transaction
{
    private final List<Object> m_Created = new ArrayList<Object>();

    public void recordCreated(Object obj) { m_Created.add(obj); }

    public List<Object> getCreated() { return m_Created; }
}

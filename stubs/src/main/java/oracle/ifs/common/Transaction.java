// Stand-in for a repository transaction: it records the objects created in it, so that an abort frees them, and the changes to undo (folder links, names). Not the real product.
package oracle.ifs.common;

import java.util.ArrayList;
import java.util.List;

public class Transaction
{
    private final List<Object> m_Created = new ArrayList<Object>();

    public void recordCreated(Object obj) { m_Created.add(obj); }

    public List<Object> getCreated() { return m_Created; }

    private final List<Runnable> m_Undo = new ArrayList<Runnable>();

    /** An action that reverts a change made in the transaction; it must be harmless when run twice. */
    public void recordUndo(Runnable undo) { m_Undo.add(undo); }

    public List<Runnable> getUndo() { return m_Undo; }
}

// Stand-in for the repository service's search clause: two conditions joined by an operator. Not the real product.
package oracle.ifs.search;

import oracle.ifs.common.IfsException;

public class SearchClause extends SearchQualification
{
    private static final int AND = 1;

    private final SearchQualification m_Left;
    private final SearchQualification m_Right;
    private final int m_Operator;

    /** Operator 1 joins the two with AND, any other with OR. */
    public SearchClause(SearchQualification left, SearchQualification right, int operator)
    {
        m_Left = left;
        m_Right = right;
        m_Operator = operator;
    }

    boolean bind(SearchEvaluator.Row row) throws IfsException
    {
        boolean left = m_Left.bind(row);
        boolean right = m_Right.bind(row);
        return (m_Operator == AND) ? left && right : left || right;
    }

    boolean test(SearchEvaluator.Row row) throws IfsException
    {
        return (m_Operator == AND) ? m_Left.test(row) && m_Right.test(row) : m_Left.test(row) || m_Right.test(row);
    }
}

// Stand-in for the repository service's search qualification: one condition of a search. Not the real product.
package oracle.ifs.search;

import oracle.ifs.common.IfsException;

public abstract class SearchQualification
{
    SearchQualification() { }

    /** Binds the objects that the joins in this condition reach; false where one can't be bound. */
    boolean bind(SearchEvaluator.Row row) throws IfsException { return true; }

    /** True where the bound objects of the row meet this condition. */
    abstract boolean test(SearchEvaluator.Row row) throws IfsException;
}

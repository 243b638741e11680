// Stand-in for the repository service's search specification: classes, a condition and a sort. Not the real product.
package oracle.ifs.search;

public abstract class SearchSpecification
{
    private SearchClassSpecification m_ClassSpecification;
    private SearchQualification m_Qualification;
    private SearchSortSpecification m_Sort;

    SearchSpecification() { }

    public void setSearchClassSpecification(SearchClassSpecification spec) { m_ClassSpecification = spec; }

    public void setSearchQualification(SearchQualification qualification) { m_Qualification = qualification; }

    public void setSearchSortSpecification(SearchSortSpecification sort) { m_Sort = sort; }

    SearchClassSpecification getSearchClassSpecification() { return m_ClassSpecification; }

    SearchQualification getSearchQualification() { return m_Qualification; }

    SearchSortSpecification getSearchSortSpecification() { return m_Sort; }

    /** The class whose content a context condition reads; none but in a context search. */
    String getContextClassname() { return null; }
}

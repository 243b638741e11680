// Stand-in for the repository service's context qualification: keywords looked for in the text of content. Not the real product.
package oracle.ifs.search;

import oracle.ifs.common.IfsException;

public class ContextQualification extends SearchQualification
{
    private String m_Query;
    private String m_Name;

    /** Keywords or phrases joined by "&"; every one must stand in the text. */
    public void setQuery(String query) { m_Query = query; }

    public void setName(String name) { m_Name = name; }

    boolean test(SearchEvaluator.Row row) throws IfsException
    {
        String text = row.text();
        if (text == null || m_Query == null)
        {
            return false;
        }
        String words = " " + SearchEvaluator.words(text) + " ";
        for (String term : m_Query.split("&"))
        {
            String w = SearchEvaluator.words(term);
            if (w.length() > 0 && words.indexOf(" " + w + " ") < 0)
            {
                return false;
            }
        }
        return true;
    }
}

// Stand-in for the repository service's e-mail message bundle, with the texts of the codes that the mail code raises. Not the real product.
package oracle.ifs.protocols.email.resources;

import java.util.ListResourceBundle;

public class EmailResources extends ListResourceBundle
{
    protected Object[][] getContents()
    {
        return s_Contents;
    }

    private static final Object[][] s_Contents = {
        { "IFS-11031", "Invalid message: {0}" },
        { "IFS-74011", "A message needs at least one recipient (To, Cc or Bcc)." },
    };
}

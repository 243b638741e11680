// Stand-in for the repository service's mail document definition. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.LibrarySession;

public class MailDocumentDefinition extends DocumentDefinition
{
    public MailDocumentDefinition(LibrarySession session) { super(session, MailDocument.class, "MAILDOCUMENT"); }
}

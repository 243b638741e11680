// Stand-in for the repository service's mail folder definition. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.LibrarySession;

public class MailFolderDefinition extends FolderDefinition
{
    public MailFolderDefinition(LibrarySession session) { super(session, MailFolder.class, "MAILFOLDER"); }
}

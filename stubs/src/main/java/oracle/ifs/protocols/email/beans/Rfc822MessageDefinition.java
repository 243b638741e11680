// Stand-in for the repository service's RFC 822 message definition. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.DocumentDefinition;
import oracle.ifs.beans.LibrarySession;

public class Rfc822MessageDefinition extends DocumentDefinition
{
    public Rfc822MessageDefinition(LibrarySession session) { super(session, Rfc822Message.class, "RFC822MESSAGE"); }
}

// Stand-in for the repository service's e-mail message. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.Document;

public class Message extends Document
{
}

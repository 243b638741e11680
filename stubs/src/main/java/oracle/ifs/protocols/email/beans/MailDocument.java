// Stand-in for the repository service's mail document: the content of one body part of a message. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.Document;

public class MailDocument extends Document
{
}

// Stand-in for the repository service's mail folder: the nested multipart body of a message. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.Folder;

public class MailFolder extends Folder
{
}

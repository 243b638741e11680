// Stand-in for the repository service's body part relationship definition: links a message to a part, with the part's MIME headers. Not the real product.
package oracle.ifs.protocols.email.beans;

import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Relationship;

public class BodyPartRelationshipDefinition extends LibraryObjectDefinition
{
    public BodyPartRelationshipDefinition(LibrarySession session) { super(session, Relationship.class, "BODYPARTRELATIONSHIP"); }
}

// Stand-in for the repository service's policy property bundle definition. Not the real product.
package oracle.ifs.beans;

public class PolicyPropertyBundleDefinition extends PropertyBundleDefinition
{
    public PolicyPropertyBundleDefinition(LibrarySession session)
    {
        super(session, PolicyPropertyBundle.class, "POLICYPROPERTYBUNDLE");
    }
}

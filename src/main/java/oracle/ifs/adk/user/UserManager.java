/*
 * Creates and deletes repository users through a library session, resolving every setting from a
 * caller's options table first and from a defaults property bundle second. createUser finds that
 * bundle through the value default "IFS.ADK.CreateUserDefinitions" and copies each setting into
 * instance fields with determineCreateUserSettings. It may then create or update a
 * credential-manager user outside any transaction, and inside one transaction it builds the
 * directory user, home folder, content quota, primary profile and email folders and profile. Each
 * build step reads the m_Created* fields filled by earlier steps, so their order matters.
 * deleteUser resolves settings the same way, then frees the home folder, credential-manager user
 * and directory user in one transaction. A static registry of option names, datatypes and class
 * domains is filled on first use and shared by all instances.
 */
package oracle.ifs.adk.user;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.ClassDomain;
import oracle.ifs.beans.ContentQuota;
import oracle.ifs.beans.ContentQuotaDefinition;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.DirectoryUserDefinition;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderDefinition;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.Policy;
import oracle.ifs.beans.PolicyPropertyBundle;
import oracle.ifs.beans.PolicyPropertyBundleDefinition;
import oracle.ifs.beans.PrimaryUserProfile;
import oracle.ifs.beans.PrimaryUserProfileDefinition;
import oracle.ifs.beans.Property;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PropertyBundleDefinition;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Selector;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.common.Transaction;
import oracle.ifs.protocols.email.beans.EmailUserProfile;
import oracle.ifs.protocols.email.beans.EmailUserProfileDefinition;
import oracle.ifs.utilities.admin.DirectoryServiceAdmin;
import oracle.ifs.utils.common.PublicObjectUtilities;

/**
 * Keeps the settings and results of the current createUser or deleteUser call in instance fields,
 * so each call overwrites whatever the previous call left behind.
 */
public final class UserManager
{
  /**
   * Option keys are upper-case strings, and the same key serves both as the options-table key and
   * as the property name in the defaults bundle. The getXxxProperty helpers look keys up exactly
   * as given, so a caller using mixed-case keys should pass its table through
   * normalizeOptionsHashtable first.
   */
  public  static final String USERNAME                                  = "USERNAME";
  public  static final String PASSWORD                                  = "PASSWORD";

  /**
   * Keys for boolean and string switches. Each has a default in determineCreateUserSettings, used
   * when neither the options table nor the bundle supplies a value.
   */
  public  static final String SHOULD_CREATE_CREDENTIAL_MANAGER_USER     = "SHOULDCREATECREDENTIALMANAGERUSER";
  public  static final String REPLACE_CREDENTIAL_MANAGER_PASSWORD       = "REPLACECREDENTIALMANAGERPASSWORD";
  public  static final String CREDENTIAL_MANAGER                        = "CREDENTIALMANAGER";
  public  static final String CAN_CHANGE_PASSWORD                       = "CANCHANGEPASSWORD";
  public  static final String HAS_EMAIL                                 = "HASEMAIL";
  public  static final String ADMIN_ENABLED                             = "ADMINENABLED";
  public  static final String SYSTEM_ADMIN_ENABLED                      = "SYSTEMADMINENABLED";
  public  static final String HAS_PRIMARY_USER_PROFILE                  = "HASPRIMARYUSERPROFILE";
  public  static final String HAS_HOME_FOLDER                           = "HASHOMEFOLDER";
  /**
   * Holds a repository folder path that createHomeFolder resolves with FolderPathResolver to the
   * folder the new home folder is added to.
   */
  public  static final String HOME_FOLDER_ROOT                          = "HOMEFOLDERROOT";
  public  static final String HOME_FOLDER_HAS_POLICY_BUNDLE             = "HOMEFOLDERHASPOLICYBUNDLE";
  public  static final String HAS_CONTENT_QUOTA                         = "HASCONTENTQUOTA";
  public  static final String CONTENT_QUOTA_ENABLED                     = "CONTENTQUOTAENABLED";
  public  static final String CONTENT_QUOTA_ALLOCATED_STORAGE           = "CONTENTQUOTAALLOCATEDSTORAGE";
  public  static final String READ_INDICATION_ENABLED                   = "READINDICATIONENABLED";
  public  static final String EMAIL_ADDRESS                             = "EMAILADDRESS";
  /**
   * Key for a whole name. When set, it wins over the matching prefix and suffix.
   */
  public  static final String DISTINGUISHED_NAME                        = "DISTINGUISHEDNAME";
  public  static final String PRIMARY_USER_PROFILE_NAME                 = "PRIMARYUSERPROFILENAME";
  public  static final String EMAIL_USER_PROFILE_NAME                   = "EMAILUSERPROFILENAME";
  public  static final String CONTENT_QUOTA_NAME                        = "CONTENTQUOTANAME";
  public  static final String HOME_FOLDER_NAME                          = "HOMEFOLDERNAME";
  public  static final String HOME_FOLDER_DESCRIPTION                   = "HOMEFOLDERDESCRIPTION";
  public  static final String DEFAULT_ACLS_BUNDLE_NAME                  = "DEFAULTACLSBUNDLENAME";
  public  static final String HOME_FOLDER_POLICY_BUNDLE_NAME            = "HOMEFOLDERPOLICYBUNDLENAME";

  public  static final String DISTINGUISHED_NAME_PREFIX                 = "DISTINGUISHEDNAMEPREFIX";
  /**
   * Prefix and suffix keys feed resolveName when the matching whole name is unset. For user
   * "jdoe", a primary profile prefix "pup_" and suffix "_x" give "pup_jdoe_x".
   */
  public  static final String PRIMARY_USER_PROFILE_NAME_PREFIX          = "PRIMARYUSERPROFILENAMEPREFIX";
  public  static final String EMAIL_USER_PROFILE_NAME_PREFIX            = "EMAILUSERPROFILENAMEPREFIX";
  public  static final String CONTENT_QUOTA_NAME_PREFIX                 = "CONTENTQUOTANAMEPREFIX";
  public  static final String HOME_FOLDER_NAME_PREFIX                   = "HOMEFOLDERNAMEPREFIX";
  public  static final String HOME_FOLDER_DESCRIPTION_PREFIX            = "HOMEFOLDERDESCRIPTIONPREFIX";
  public  static final String DEFAULT_ACLS_BUNDLE_NAME_PREFIX           = "DEFAULTACLSBUNDLENAMEPREFIX";
  public  static final String HOME_FOLDER_POLICY_BUNDLE_NAME_PREFIX     = "HOMEFOLDERPOLICYBUNDLENAMEPREFIX";
  public  static final String EMAIL_ADDRESS_PREFIX                      = "EMAILADDRESSPREFIX";

  public  static final String DISTINGUISHED_NAME_SUFFIX                 = "DISTINGUISHEDNAMESUFFIX";
  public  static final String PRIMARY_USER_PROFILE_NAME_SUFFIX          = "PRIMARYUSERPROFILENAMESUFFIX";
  public  static final String EMAIL_USER_PROFILE_NAME_SUFFIX            = "EMAILUSERPROFILENAMESUFFIX";
  public  static final String CONTENT_QUOTA_NAME_SUFFIX                 = "CONTENTQUOTANAMESUFFIX";
  public  static final String HOME_FOLDER_NAME_SUFFIX                   = "HOMEFOLDERNAMESUFFIX";
  public  static final String HOME_FOLDER_DESCRIPTION_SUFFIX            = "HOMEFOLDERDESCRIPTIONSUFFIX";
  public  static final String DEFAULT_ACLS_BUNDLE_NAME_SUFFIX           = "DEFAULTACLSBUNDLENAMESUFFIX";
  public  static final String HOME_FOLDER_POLICY_BUNDLE_NAME_SUFFIX     = "HOMEFOLDERPOLICYBUNDLENAMESUFFIX";
  public  static final String EMAIL_ADDRESS_SUFFIX                      = "EMAILADDRESSSUFFIX";

  public  static final String EMAIL_SUBFOLDER_NAME                      = "EMAILSUBFOLDERNAME";
  public  static final String INBOX_NAME                                = "INBOXNAME";
  public  static final String EMAIL_FOLDER_ROOT                         = "EMAILFOLDERROOT";
  public  static final String DIRECTORY_USER_DESCRIPTION                = "DIRECTORYUSERDESCRIPTION";

  /**
   * ACL option keys. In the options table the value may be an AccessControlList or an
   * AttributeValue referring to one; in the bundle it is a property referring to an ACL. Any other
   * kind of object resolves to null.
   */
  public  static final String DIRECTORY_USER_ACL                        = "DIRECTORYUSERACL";
  public  static final String HOME_FOLDER_POLICY_BUNDLE_ACL             = "HOMEFOLDERPOLICYBUNDLEACL";
  public  static final String HOME_FOLDER_ACL                           = "HOMEFOLDERACL";
  public  static final String DEFAULT_ACLS_BUNDLE_ACL                   = "DEFAULTACLSBUNDLEACL";
  public  static final String CONTENT_QUOTA_ACL                         = "CONTENTQUOTAACL";
  public  static final String PRIMARY_USER_PROFILE_ACL                  = "PRIMARYUSERPROFILEACL";
  public  static final String EMAIL_USER_PROFILE_ACL                    = "EMAILUSERPROFILEACL";
  public  static final String EMAIL_SUBFOLDER_ACL                       = "EMAILSUBFOLDERACL";
  public  static final String INBOX_ACL                                 = "INBOXACL";

  /**
   * The value under this key is itself a second key: the name under which a class-name-to-ACL
   * table, or a property bundle holding one, is looked up.
   */
  public  static final String DEFAULT_ACLS                              = "DEFAULTACLS";

  /**
   * Keys read only by deleteUser's free steps and the ownership transfer in freeDirectoryUser.
   */
  public  static final String FREE_CREDENTIAL_MANAGER_USER              = "FREECREDENTIALMANAGERUSER";
  public  static final String FREE_HOME_FOLDER                          = "FREEHOMEFOLDER";
  public  static final String CHANGE_OWNER                              = "CHANGEOWNER";
  public  static final String NEW_OWNER_USER_NAME                       = "NEWOWNERUSERNAME";

  /**
   * Default value of DEFAULT_ACLS, so without any override the default-ACL table is sought under
   * the name "AclBundleAllPublished".
   */
  public  static final String ACL_BUNDLE_ALL_PUBLISHED                  = "AclBundleAllPublished";
  public  static final String ACL_BUNDLE_FOR_ADMIN                      = "AclBundleForAdmin";

  /**
   * Session used for every lookup, object creation, server call and transaction in this class.
   */
  protected LibrarySession             m_Session;

  /**
   * Static, lazily built map from upper-cased option name to OptionInfo. checkOptionsRegistry
   * creates it on the first call made through any instance.
   */
  protected static Hashtable           m_CreateUserOptionRegistry;

  protected String                     m_UserName;
  protected String                     m_Password;

  protected String                     m_CredentialManager;
  protected boolean                    m_ShouldCreateCredentialManagerUser;
  protected boolean                    m_ReplaceCredentialManagerPassword;
  protected boolean                    m_AdminEnabled;
  protected boolean                    m_SystemAdminEnabled;
  protected boolean                    m_CanChangePassword;
  protected boolean                    m_HasPrimaryUserProfile;

  /**
   * Feature switches chosen per call. The create steps test them one by one, so a false value
   * leaves the matching m_Created* field null.
   */
  protected boolean                    m_HasHomeFolder;
  protected boolean                    m_HasContentQuota;
  protected boolean                    m_HasEmail;
  protected boolean                    m_ContentQuotaEnabled;
  protected boolean                    m_ReadIndicationEnabled;
  protected boolean                    m_HomeFolderHasPolicyBundle;
  /**
   * Storage amount passed unchanged to the quota's AllocatedStorage attribute. It defaults to
   * 25000000 when no source sets it.
   */
  protected long                       m_ContentQuotaAllocatedStorage;
  protected String                     m_HomeFolderRoot;

  protected String                     m_EmailSubfolderName;
  protected String                     m_InboxName;

  /**
   * Per-object ACLs. A null value is still passed to the object definition as the Acl attribute.
   */
  protected AccessControlList          m_DirectoryUserAcl;
  protected AccessControlList          m_HomeFolderPolicyBundleAcl;
  protected AccessControlList          m_HomeFolderAcl;
  protected AccessControlList          m_DefaultAclsBundleAcl;
  protected AccessControlList          m_ContentQuotaAcl;
  protected AccessControlList          m_PrimaryUserProfileAcl;
  protected AccessControlList          m_EmailUserProfileAcl;
  protected AccessControlList          m_EmailSubfolderAcl;
  protected AccessControlList          m_InboxAcl;

  protected String                     m_DistinguishedName;
  protected String                     m_DirectoryUserDescription;
  protected String                     m_PrimaryUserProfileName;
  protected String                     m_EmailUserProfileName;
  protected String                     m_ContentQuotaName;
  protected String                     m_HomeFolderName;
  protected String                     m_HomeFolderDescription;
  protected String                     m_DefaultAclsBundleName;
  protected String                     m_HomeFolderPolicyBundleName;
  protected String                     m_EmailAddress;

  protected String                     m_PrimaryUserProfileNamePrefix;
  protected String                     m_EmailUserProfileNamePrefix;
  protected String                     m_ContentQuotaNamePrefix;
  protected String                     m_HomeFolderNamePrefix;
  protected String                     m_HomeFolderDescriptionPrefix;
  protected String                     m_DefaultAclsBundleNamePrefix;
  protected String                     m_HomeFolderPolicyBundleNamePrefix;

  protected String                     m_PrimaryUserProfileNameSuffix;
  protected String                     m_EmailUserProfileNameSuffix;
  protected String                     m_ContentQuotaNameSuffix;
  protected String                     m_HomeFolderNameSuffix;
  protected String                     m_HomeFolderDescriptionSuffix;
  protected String                     m_DefaultAclsBundleNameSuffix;
  protected String                     m_HomeFolderPolicyBundleNameSuffix;

  protected String                     m_DefaultAcls;
  /**
   * Class-name-to-ACL table for the new user's default-ACL bundle. A null here makes
   * createPrimaryUserProfile search for a bundle named by m_DefaultAcls instead.
   */
  protected Hashtable                  m_DefaultAclsTable;

  /**
   * Objects created by the current createUser call. Later steps link to or are owned by earlier
   * ones, and clearCreatedObjects resets all of them first.
   */
  protected DirectoryUser              m_CreatedDirectoryUser;
  protected Folder                     m_CreatedHomeFolder;
  protected ContentQuota               m_CreatedContentQuota;
  protected PrimaryUserProfile         m_CreatedPrimaryUserProfile;
  protected EmailUserProfile           m_CreatedEmailUserProfile;
  protected PolicyPropertyBundle       m_CreatedPolicyPropertyBundle;
  protected Folder                     m_CreatedMailFolder;
  protected Folder                     m_CreatedInboxFolder;
  protected PropertyBundle             m_CreatedDefaultAclsPropertyBundle;

  /**
   * Repository path for the parent of the mail folder. When null, the mail folder goes under the
   * home folder created in the same call.
   */
  protected String                     m_EmailFolderRootPath;
  /**
   * Path resolver. createUser always builds a new one, while deleteUser builds one only when none
   * exists yet.
   */
  protected FolderPathResolver         m_Resolver;
  protected boolean                    m_ChangeOwner;
  protected String                     m_NewOwnerUserName;
  protected boolean                    m_FreeCredentialManagerUser;
  protected boolean                    m_FreeHomeFolder;
  protected PublicObjectUtilities      m_poUtils;

  /**
   * Accepts a null session, in which case it skips registering the resource bundle. Every other
   * method then calls the session directly.
   */
  public UserManager(LibrarySession sess) throws IfsException
  {
    m_Session = sess;

    if (m_Session != null)
    {
      Localizer localizer = m_Session.getLocalizer();

      if (localizer != null)
      {
        // Registers the user-management resource bundle with the session's localizer so it is
        // added to the ones the localizer can draw on.
        localizer.addExtendedResourceBundle("oracle.ifs.adk.resources.AdkUserResources");
      }
    }
  }

  /**
   * Returns the new DirectoryUser, or throws once any step fails. The caller's options table is
   * changed in place: non-null username and password arguments are stored under USERNAME and
   * PASSWORD, replacing any values already there.
   */
  public DirectoryUser createUser(String username, String password, Hashtable options) throws IfsException
  {
    // Fills the static option registry, which must happen before any lookups.
    checkOptionsRegistry();
    // Without this reset, a call with HAS_HOME_FOLDER false would link the previous call's home
    // folder to the new primary profile, since createPrimaryUserProfile reads m_CreatedHomeFolder.
    clearCreatedObjects();
    m_Resolver = new FolderPathResolver(m_Session);

    // Find the property bundle containing the create user definitions
    Collection coll = m_Session.getValueDefaultCollection();
    // The value default refers to the property bundle that holds the fallback for every option.
    // Each link in the chain may be null, and any null gives pb == null.
    ValueDefault vd = (ValueDefault)coll.getItems("IFS.ADK.CreateUserDefinitions");
    AttributeValue av = (vd == null ? null : vd.getPropertyValue());
    PropertyBundle pb = (av == null ? null : (PropertyBundle)av.getPublicObject(m_Session) );

    // With no defaults bundle, the call fails before anything is created, whether in the
    // credential manager or the repository.
    if (pb == null)
    {
      throw new IfsException(42022, new Object[] {"UserManager"}, m_Session);
    }

    // A null table becomes an empty one, so every setting then falls back to the bundle or a
    // built-in default.
    if (options == null)
    {
      options = new Hashtable();
    }

    if (username != null)
    {
      options.put(USERNAME, username);
    }

    if (password != null)
    {
      options.put(PASSWORD, password);
    }

    // Resolves all settings, and the user name is set before any derived names are built from it.
    determineCreateUserSettings(pb, options);

    // These two credential-manager steps run before the transaction begins, so aborting it does
    // not undo them. That is why the catch block below calls rollbackDirectoryServiceUserCreation.
    // createDirectoryServiceUser also replaces m_DistinguishedName with the value the credential
    // manager returns.
    createDirectoryServiceUser();
    replaceDirectoryServicePassword();

    // All repository objects below are created in this one transaction and are committed or
    // aborted together.
    Transaction transaction = m_Session.beginTransaction();

    try
    {
      // The directory user comes first because every later object names it as owner. Home folder
      // and quota come before the primary profile, which links to both. Email comes last because
      // it needs the home folder and the policy bundle.
      createDirectoryUser();
      createHomeFolder();
      createContentQuota();
      createPrimaryUserProfile();
      createEmailProfile();
      m_Session.completeTransaction(transaction);
    }
    catch (IfsException e)
    {
      // Removes a credential-manager user that this call created, then aborts and rethrows the
      // original exception unchanged.
      rollbackDirectoryServiceUserCreation();
      m_Session.abortTransaction(transaction, e);
      throw(e);
    }

    return(m_CreatedDirectoryUser);
  }

  /**
   * Nulls every m_Created* field so that results from an earlier call cannot be read by this one.
   */
  protected void clearCreatedObjects()
  {
    m_CreatedDirectoryUser          = null;
    m_CreatedHomeFolder             = null;
    m_CreatedContentQuota           = null;
    m_CreatedPrimaryUserProfile     = null;
    m_CreatedEmailUserProfile       = null;
    m_CreatedPolicyPropertyBundle   = null;
    m_CreatedMailFolder             = null;
    m_CreatedInboxFolder            = null;
    m_CreatedDefaultAclsPropertyBundle = null;
  }

  /**
   * When enabled, creates the user in the named credential manager and keeps the distinguished
   * name it returns. That name overrides any DISTINGUISHED_NAME option and is what
   * createDirectoryUser stores.
   */
  protected void createDirectoryServiceUser() throws IfsException
  {
    if (m_ShouldCreateCredentialManagerUser)
    {
      DirectoryServiceAdmin dsa = new DirectoryServiceAdmin(null);
      m_DistinguishedName = dsa.createUser(m_Session, m_CredentialManager, m_UserName, m_Password);
    }
  }

  /**
   * When enabled, asks the server whether the credential manager already knows the distinguished
   * name, using the arguments [credentialManager, distinguishedName]. If it does, the server is
   * called again with the same list plus the password and a null fourth element. If it does not,
   * the call throws and no repository object gets created.
   */
  protected void replaceDirectoryServicePassword() throws IfsException
  {
    if (m_ReplaceCredentialManagerPassword)
    {
      Vector v = new Vector();
      v.addElement(m_CredentialManager);
      v.addElement(m_DistinguishedName);
      Serializable result = m_Session.invokeServerMethod("DYNCredentialManagerUserExists", v);

      // The server result is cast straight to Boolean, so the existence check must return one.
      if (((Boolean)result).booleanValue())
      {
        // The user exists, so replace the password
        v.addElement(m_Password);
        v.addElement(null);
        m_Session.invokeServerMethod("DYNCredentialManagerSetPassword", v);
      }
      else
      {
        // The user does not exist in the credential manager
        throw new IfsException(10173, new Object[] {"UserManager"}, m_Session);
      }
    }
  }

  /**
   * Runs only when this call created a credential-manager user. Any error from the delete is
   * swallowed so that the caller sees the exception that caused the rollback rather than this one.
   */
  protected void rollbackDirectoryServiceUserCreation()
  {
    if (m_ShouldCreateCredentialManagerUser)
    {
      try
      {
        DirectoryServiceAdmin dsa = new DirectoryServiceAdmin(null);
        dsa.deleteUser(m_Session, m_CredentialManager, m_DistinguishedName);
      }
      catch (IfsException ignored)
      {
      }
    }
  }

  /**
   * Builds the directory user from the resolved name, distinguished name, credential manager,
   * admin flags, description and ACL. This object becomes the owner of every later object.
   */
  protected void createDirectoryUser() throws IfsException
  {
    DirectoryUserDefinition def = new DirectoryUserDefinition(m_Session);
    def.setName(m_UserName);
    def.setAttribute("DistinguishedName", AttributeValue.newAttributeValue(m_DistinguishedName));
    def.setAttribute("CredentialManager", AttributeValue.newAttributeValue(m_CredentialManager));
    def.setAttribute("AdminEnabled", AttributeValue.newAttributeValue(m_AdminEnabled));
    def.setAttribute("SystemAdminEnabled", AttributeValue.newAttributeValue(m_SystemAdminEnabled));
    def.setAttribute("Description", AttributeValue.newAttributeValue(m_DirectoryUserDescription));
    def.setAttribute("Acl", AttributeValue.newAttributeValue(m_DirectoryUserAcl));
    m_CreatedDirectoryUser = (DirectoryUser)m_Session.createPublicObject(def);

    // Ownership by itself can only be set after the user exists, which is why this is a separate
    // update after creation and not an Owner attribute on the definition.
    if (m_CanChangePassword)
    {
       m_CreatedDirectoryUser.setOwner(m_CreatedDirectoryUser);
    }
  }

  /**
   * Creates the home folder inside the folder found at m_HomeFolderRoot, owned by the new user.
   * When asked, it first creates a policy bundle owned by that user and attaches it to the folder;
   * createEmailProfile later attaches the same bundle to the mail folders.
   */
  protected void createHomeFolder() throws IfsException
  {
    if (m_HasHomeFolder)
    {
      FolderDefinition def = new FolderDefinition(m_Session);
      def.setName(m_HomeFolderName);
      def.setAttribute("Description",
                                                  AttributeValue.newAttributeValue(m_HomeFolderDescription));
      
      // The root path must resolve to an existing folder, since the cast and the add-to-folder
      // option depend on the result.
      Folder homeFolderRoot = (Folder)m_Resolver.findPublicObjectByPath(m_HomeFolderRoot);
      def.setAddToFolderOption(homeFolderRoot);

      if (m_HomeFolderHasPolicyBundle)
      {
         PolicyPropertyBundleDefinition ppbdef = new PolicyPropertyBundleDefinition(m_Session);
         ppbdef.setName(m_HomeFolderPolicyBundleName);
         ppbdef.setAttribute("Acl", AttributeValue.newAttributeValue(m_HomeFolderPolicyBundleAcl));
         ppbdef.setAttribute("Owner", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));
         // The bundle has to exist before the folder definition can refer to it, so it is created
         // ahead of the folder.
         m_CreatedPolicyPropertyBundle = (PolicyPropertyBundle)m_Session.createPublicObject(ppbdef);

        // Set the properties for the PolicyPropertyBundle
         Collection coll = m_Session.getPolicyCollection();
         // Looks up one fixed policy by name and stores it in the bundle under the policy's own
         // operation name, so the bundle maps that operation to the policy.
         Policy policy = (Policy)coll.getItems("ExtendedFreePolicyRequireAdmin");
         AttributeValue pav = AttributeValue.newAttributeValue(policy);
         pav.setName(policy.getOperation());
         m_CreatedPolicyPropertyBundle.putPropertyValue(pav);

         def.setAttribute("PolicyBundle", AttributeValue.newAttributeValue(m_CreatedPolicyPropertyBundle));
      }

      def.setAttribute("Acl", AttributeValue.newAttributeValue(m_HomeFolderAcl));
      def.setAttribute("Owner", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));

      // Only error code 30010 from folder creation is rewrapped as 68800, with the original kept
      // as the cause. Any other error is rethrown as it is.
      try
      {
        m_CreatedHomeFolder = (Folder)m_Session.createPublicObject(def);
      }
      catch (IfsException e)
      {
        if (e.containsErrorCode(30010))
        {
          throw new IfsException(68800, null, e);
        }
        else
        {
          throw(e);
        }
      }
    }
  }

  /**
   * Creates a quota tied to the new user, holding the resolved storage amount and enabled flag,
   * and owned by that user.
   */
  protected void createContentQuota() throws IfsException
  {
    if (m_HasContentQuota)
    {
      ContentQuotaDefinition def = new ContentQuotaDefinition(m_Session);
      def.setName(m_ContentQuotaName);
      def.setAttribute("AssociatedPublicObject", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));
      def.setAttribute("AllocatedStorage", AttributeValue.newAttributeValue(m_ContentQuotaAllocatedStorage));
      def.setAttribute("Enabled", AttributeValue.newAttributeValue(m_ContentQuotaEnabled));
      def.setAttribute("Acl", AttributeValue.newAttributeValue(m_ContentQuotaAcl));
      def.setAttribute("Owner", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));
      m_CreatedContentQuota = (ContentQuota)m_Session.createPublicObject(def);
    }
  }

  /**
   * Links the new user, home folder and quota into a primary profile. The home folder or quota is
   * null when its step was switched off. It may also attach a per-user bundle of default ACLs
   * built from the options or from an existing bundle.
   */
  protected void createPrimaryUserProfile() throws IfsException
  {
    if (m_HasPrimaryUserProfile)
    {
      PrimaryUserProfileDefinition def = new PrimaryUserProfileDefinition(m_Session);
      def.setName(m_PrimaryUserProfileName);
      def.setAttribute("DirectoryUser", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));
      def.setAttribute("HomeFolder", AttributeValue.newAttributeValue(m_CreatedHomeFolder));
      def.setAttribute("ContentQuota", AttributeValue.newAttributeValue(m_CreatedContentQuota));
      def.setAttribute("ReadIndicationEnabled", AttributeValue.newAttributeValue(m_ReadIndicationEnabled));
      // When no ACL table was resolved, an existing bundle is located by the m_DefaultAcls name
      // and its ACL-valued properties are copied into a fresh table. That bundle is then replaced
      // below by a new per-user copy.
      if (m_DefaultAclsTable == null)
      {
         // Throws if zero bundles or more than one bundle have that name, so a missing default-ACL
         // bundle aborts the whole creation.
         m_CreatedDefaultAclsPropertyBundle = findDefaultAclsPropertyBundle(m_DefaultAcls);
         if (m_CreatedDefaultAclsPropertyBundle != null)
         {
           Property[] props = m_CreatedDefaultAclsPropertyBundle.getProperties();
           int length       = (props == null ? 0 : props.length);
           m_DefaultAclsTable = new Hashtable();

           for (int i = 0; i < length; ++i)
           {
             String propName = props[i].getName();
             AttributeValue av = props[i].getValue();
             // Skips unnamed properties, null values and values that are not ACLs. For example,
             // properties Document=aclA, Folder=aclB and X=null give a table of two entries.
             if (propName != null && av != null && !av.isNullValue())
             {
               PublicObject acl = av.getPublicObject(m_Session);
               if (acl != null && acl instanceof AccessControlList)
               m_DefaultAclsTable.put(propName, acl);
             }
           }
         }
       }
       // Whether the table was passed in or built just above, a new bundle named
       // m_DefaultAclsBundleName is created from it, owned by the new user. An empty table still
       // produces a bundle, one with no properties.
       if (m_DefaultAclsTable != null)
       {
         PropertyBundleDefinition pbdef = new PropertyBundleDefinition(m_Session);
         pbdef.setName(m_DefaultAclsBundleName);
         Enumeration classnames = m_DefaultAclsTable.keys();
         while (classnames.hasMoreElements())
         {
           String classname = (String) classnames.nextElement();
           // Each table key, a class name, becomes one property of the new bundle, with the ACL as
           // its value.
           pbdef.addPropertyValue(classname, AttributeValue.newAttributeValue(m_DefaultAclsTable.get(classname)));
         }
         pbdef.setAttribute("Acl", AttributeValue.newAttributeValue(m_DefaultAclsBundleAcl));
         pbdef.setAttribute("Owner", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));
         m_CreatedDefaultAclsPropertyBundle = (PropertyBundle)m_Session.createPublicObject(pbdef);
       }

       // Null only when neither a table nor a matching bundle was available, in which case the
       // profile gets no DefaultAcls attribute.
       if (m_CreatedDefaultAclsPropertyBundle != null)
       {
         def.setAttribute("DefaultAcls", AttributeValue.newAttributeValue(m_CreatedDefaultAclsPropertyBundle));
       }

      def.setAttribute("Acl", AttributeValue.newAttributeValue(m_PrimaryUserProfileAcl));
      def.setAttribute("Owner", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));
      m_CreatedPrimaryUserProfile = (PrimaryUserProfile)m_Session.createPublicObject(def);
    }
  }

  /**
   * Finds the one PROPERTYBUNDLE whose name equals pbname, using a selector clause of the form
   * name = 'pbname'. No match throws error 42002 and several matches throw 42003, both with the
   * class name and pbname as arguments.
   */
  private PropertyBundle findDefaultAclsPropertyBundle(String pbname) throws IfsException
  {
     PropertyBundle pb = null;
     String clause = new StringBuffer().append("name = '").append(pbname).append("'").toString();
     String className = "PROPERTYBUNDLE";

     Selector sel = new Selector(m_Session);
     if (sel != null)
     {
       sel.setSearchClassname(className);
       sel.setSearchSelection(clause);
     }

     LibraryObject[] selobjs = sel.getItems();
     int length = (selobjs == null ? 0 : selobjs.length);
     // Copies the results into a PropertyBundle array, which relies on every result being of that
     // class.
     PropertyBundle[] objs = new PropertyBundle[length];

     if (length > 0)
     {
       System.arraycopy(selobjs, 0, objs, 0, length);
     }

     if(length == 1)
     {
       pb = objs[0];
     }
     else if(length == 0)
     {
       throw new IfsException(42002, new Object[] { className, pbname }, m_Session);
     }
     else
     {
       throw new IfsException(42003, new Object[] { className, pbname }, m_Session);
     }
     return pb;
  }

   /**
    * Creates a mail folder named m_EmailSubfolderName under the email root, an inbox folder under
    * the mail folder, and an email profile that points at the mail folder and stores the email
    * address. All three are owned by the new user.
    */
   protected void createEmailProfile() throws IfsException
   {
      if (m_HasEmail)
      {
         FolderDefinition mailboxdef = new FolderDefinition(m_Session);
         mailboxdef.setName(m_EmailSubfolderName);

         Folder emailFolderRoot;
         // With no root path, the parent is the home folder created in this call, which is null
         // when HAS_HOME_FOLDER was false.
         if (m_EmailFolderRootPath == null)
         {
           emailFolderRoot = m_CreatedHomeFolder;
         }
         else
         {
           m_poUtils = new PublicObjectUtilities(m_Session);
           // Turns the configured path into an absolute one, creates any missing folders along it
           // with the email subfolder ACL, and then resolves the final folder as the parent.
           String path = m_Resolver.getAbsolutePath(m_EmailFolderRootPath);
           m_poUtils.createFolderPath(path, m_EmailSubfolderAcl);
           emailFolderRoot = (Folder)m_Resolver.findPublicObjectByPath(path);
         }
         mailboxdef.setAddToFolderOption(emailFolderRoot);

         // Uses the policy bundle created by createHomeFolder. That bundle is null when no home
         // folder was built in this call.
         if (m_HomeFolderHasPolicyBundle)
         {
           mailboxdef.setAttribute("PolicyBundle", AttributeValue.newAttributeValue(m_CreatedPolicyPropertyBundle));
         }

         mailboxdef.setAttribute("Acl", AttributeValue.newAttributeValue(m_EmailSubfolderAcl));
         mailboxdef.setAttribute("Owner", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));

         // A failure to create the mail folder is rewrapped as error 68801 with the original as
         // its argument; the inbox below is handled the same way.
         try{
            m_CreatedMailFolder = (Folder)m_Session.createPublicObject(mailboxdef);
         }
         catch (IfsException e) {
            throw new IfsException(68801, e, m_Session);
         }

         FolderDefinition inboxdef = new FolderDefinition(m_Session);
         inboxdef.setName(m_InboxName);
         // The inbox is created inside the mail folder, so the mail folder must exist first.
         inboxdef.setAddToFolderOption(m_CreatedMailFolder);

         if (m_HomeFolderHasPolicyBundle)
         {
           inboxdef.setAttribute("PolicyBundle", AttributeValue.newAttributeValue(m_CreatedPolicyPropertyBundle));
         }

         inboxdef.setAttribute("Acl", AttributeValue.newAttributeValue(m_InboxAcl));
         inboxdef.setAttribute("Owner", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));

         try
         {
            m_CreatedInboxFolder = (Folder)m_Session.createPublicObject(inboxdef);
         }
         catch (IfsException e)
         {
            throw new IfsException(68801, e, m_Session);
         }

         // The profile's MailDirectoryLocation is the mail folder, not the inbox.
         EmailUserProfileDefinition def = new EmailUserProfileDefinition(m_Session);
         def.setName(m_EmailUserProfileName);
         def.setAttribute("DirectoryUser", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));
         def.setAttribute("MailDirectoryLocation", AttributeValue.newAttributeValue(m_CreatedMailFolder));
         def.setAttribute("EmailAddress", AttributeValue.newAttributeValue(m_EmailAddress));
         def.setAttribute("Acl", AttributeValue.newAttributeValue(m_EmailUserProfileAcl));
         def.setAttribute("Owner", AttributeValue.newAttributeValue(m_CreatedDirectoryUser));
         m_CreatedEmailUserProfile = (EmailUserProfile)m_Session.createPublicObject(def);
      }
   }

  protected void determineCreateUserSettings(PropertyBundle pb, Hashtable options) throws IfsException
  {
    // determineCreateUserSettings will read all the createUser() options
    // It will read the options from the 'options' hashtable first
    // If the option is not in the 'options' hashtable then it will then read
    // the option from the PropertyBundle.

    m_UserName                            = this.getStringProperty(pb,  options, USERNAME);
    // For each setting, a non-null entry in options is used; otherwise the bundle property with
    // the same key is used; otherwise the default given here applies. Values that cannot be
    // converted come back null and fall through to the default, and in that case the bundle is not
    // consulted.
    m_Password                            = this.getStringProperty(pb,  options, PASSWORD);
    // Unless overridden, the defaults create a credential-manager user in the "Ifs" manager along
    // with a home folder, policy bundle, content quota, primary profile and email. The remaining
    // boolean switches are off by default.
    m_ShouldCreateCredentialManagerUser   = this.getBooleanProperty(pb, options, SHOULD_CREATE_CREDENTIAL_MANAGER_USER, true);
    m_ReplaceCredentialManagerPassword    = this.getBooleanProperty(pb, options, REPLACE_CREDENTIAL_MANAGER_PASSWORD, false);
    m_CredentialManager                   = this.getStringProperty(pb,  options, CREDENTIAL_MANAGER, "Ifs");
    m_CanChangePassword                   = this.getBooleanProperty(pb, options, CAN_CHANGE_PASSWORD, true);
    m_HasEmail                            = this.getBooleanProperty(pb, options, HAS_EMAIL, true);
    m_AdminEnabled                        = this.getBooleanProperty(pb, options, ADMIN_ENABLED, false);
    m_SystemAdminEnabled                  = this.getBooleanProperty(pb, options, SYSTEM_ADMIN_ENABLED, false);
    m_HasPrimaryUserProfile               = this.getBooleanProperty(pb, options, HAS_PRIMARY_USER_PROFILE, true);
    m_HasHomeFolder                       = this.getBooleanProperty(pb, options, HAS_HOME_FOLDER, true);
    m_HomeFolderRoot                      = this.getStringProperty( pb, options, HOME_FOLDER_ROOT);
    m_HomeFolderHasPolicyBundle           = this.getBooleanProperty(pb, options, HOME_FOLDER_HAS_POLICY_BUNDLE, true);
    m_HasContentQuota                     = this.getBooleanProperty(pb, options, HAS_CONTENT_QUOTA, true);
    m_ContentQuotaEnabled                 = this.getBooleanProperty(pb, options, CONTENT_QUOTA_ENABLED, false);
    m_ContentQuotaAllocatedStorage        = this.getLongProperty(pb,    options, CONTENT_QUOTA_ALLOCATED_STORAGE, 25000000);
    m_ReadIndicationEnabled               = this.getBooleanProperty(pb, options, READ_INDICATION_ENABLED, false);
    m_EmailAddress                        = this.getStringProperty(pb,  options, EMAIL_ADDRESS);
    m_DirectoryUserDescription            = this.getStringProperty(pb,  options, DIRECTORY_USER_DESCRIPTION);
    // This value only matters when SHOULD_CREATE_CREDENTIAL_MANAGER_USER is false, because
    // otherwise createDirectoryServiceUser replaces it.
    m_DistinguishedName                   = this.getStringProperty(pb,  options, DISTINGUISHED_NAME);
    m_PrimaryUserProfileName              = this.getStringProperty(pb,  options, PRIMARY_USER_PROFILE_NAME);
    m_EmailUserProfileName                = this.getStringProperty(pb,  options, EMAIL_USER_PROFILE_NAME);
    m_ContentQuotaName                    = this.getStringProperty(pb,  options, CONTENT_QUOTA_NAME);
    m_HomeFolderName                      = this.getStringProperty(pb,  options, HOME_FOLDER_NAME);
    m_HomeFolderDescription               = this.getStringProperty(pb,  options, HOME_FOLDER_DESCRIPTION);
    m_DefaultAclsBundleName               = this.getStringProperty(pb,  options, DEFAULT_ACLS_BUNDLE_NAME);
    m_HomeFolderPolicyBundleName          = this.getStringProperty(pb,  options, HOME_FOLDER_POLICY_BUNDLE_NAME);

    m_PrimaryUserProfileNamePrefix        = this.getStringProperty(pb,  options, PRIMARY_USER_PROFILE_NAME_PREFIX);
    m_EmailUserProfileNamePrefix          = this.getStringProperty(pb,  options, EMAIL_USER_PROFILE_NAME_PREFIX);
    m_ContentQuotaNamePrefix              = this.getStringProperty(pb,  options, CONTENT_QUOTA_NAME_PREFIX);
    m_HomeFolderNamePrefix                = this.getStringProperty(pb,  options, HOME_FOLDER_NAME_PREFIX);
    m_HomeFolderDescriptionPrefix         = this.getStringProperty(pb,  options, HOME_FOLDER_DESCRIPTION_PREFIX);
    m_DefaultAclsBundleNamePrefix         = this.getStringProperty(pb,  options, DEFAULT_ACLS_BUNDLE_NAME_PREFIX);
    m_HomeFolderPolicyBundleNamePrefix    = this.getStringProperty(pb,  options, HOME_FOLDER_POLICY_BUNDLE_NAME_PREFIX);

    m_PrimaryUserProfileNameSuffix        = this.getStringProperty(pb,  options, PRIMARY_USER_PROFILE_NAME_SUFFIX);
    m_EmailUserProfileNameSuffix          = this.getStringProperty(pb,  options, EMAIL_USER_PROFILE_NAME_SUFFIX);
    m_ContentQuotaNameSuffix              = this.getStringProperty(pb,  options, CONTENT_QUOTA_NAME_SUFFIX);
    m_HomeFolderNameSuffix                = this.getStringProperty(pb,  options, HOME_FOLDER_NAME_SUFFIX);
    m_HomeFolderDescriptionSuffix         = this.getStringProperty(pb,  options, HOME_FOLDER_DESCRIPTION_SUFFIX);
    m_DefaultAclsBundleNameSuffix         = this.getStringProperty(pb,  options, DEFAULT_ACLS_BUNDLE_NAME_SUFFIX);
    m_HomeFolderPolicyBundleNameSuffix    = this.getStringProperty(pb,  options, HOME_FOLDER_POLICY_BUNDLE_NAME_SUFFIX);

    m_EmailSubfolderName                  = this.getStringProperty(pb,  options, EMAIL_SUBFOLDER_NAME);
    m_InboxName                           = this.getStringProperty(pb,  options, INBOX_NAME);
    m_EmailFolderRootPath                 = this.getStringProperty(pb,  options, EMAIL_FOLDER_ROOT);

    m_DirectoryUserAcl                    = this.getAclProperty(pb,     options, DIRECTORY_USER_ACL);
    m_HomeFolderPolicyBundleAcl           = this.getAclProperty(pb,     options, HOME_FOLDER_POLICY_BUNDLE_ACL);
    m_HomeFolderAcl                       = this.getAclProperty(pb,     options, HOME_FOLDER_ACL);
    m_DefaultAclsBundleAcl                = this.getAclProperty(pb,     options, DEFAULT_ACLS_BUNDLE_ACL);
    m_ContentQuotaAcl                     = this.getAclProperty(pb,     options, CONTENT_QUOTA_ACL);
    m_PrimaryUserProfileAcl               = this.getAclProperty(pb,     options, PRIMARY_USER_PROFILE_ACL);
    m_EmailUserProfileAcl                 = this.getAclProperty(pb,     options, EMAIL_USER_PROFILE_ACL);
    m_EmailSubfolderAcl                   = this.getAclProperty(pb,     options, EMAIL_SUBFOLDER_ACL);
    m_InboxAcl                            = this.getAclProperty(pb,     options, INBOX_ACL);

    // The resolved DEFAULT_ACLS name must be set before the next line, which uses it as a lookup
    // key.
    m_DefaultAcls                         = this.getStringProperty(pb,  options, DEFAULT_ACLS, ACL_BUNDLE_ALL_PUBLISHED);
    // For example, with the default name the table comes from options.get("AclBundleAllPublished")
    // if that is present, and otherwise from a bundle property of that name referring to a
    // property bundle.
    m_DefaultAclsTable                    = this.getAclHashtableProperty(pb, options, m_DefaultAcls);

    // resolve the user defined names for associated objects which can either be a prefix/suffix combination or using the entire name
    m_PrimaryUserProfileName        = this.resolveName(m_PrimaryUserProfileName,      m_PrimaryUserProfileNamePrefix,       m_PrimaryUserProfileNameSuffix);
    m_EmailUserProfileName          = this.resolveName(m_EmailUserProfileName,        m_EmailUserProfileNamePrefix,         m_EmailUserProfileNameSuffix);
    m_ContentQuotaName              = this.resolveName(m_ContentQuotaName,            m_ContentQuotaNamePrefix,             m_ContentQuotaNameSuffix);
    m_HomeFolderName                = this.resolveName(m_HomeFolderName,              m_HomeFolderNamePrefix,               m_HomeFolderNameSuffix);
    m_HomeFolderDescription         = this.resolveName(m_HomeFolderDescription,       m_HomeFolderDescriptionPrefix,        m_HomeFolderDescriptionSuffix);
    m_DefaultAclsBundleName         = this.resolveName(m_DefaultAclsBundleName,       m_DefaultAclsBundleNamePrefix,        m_DefaultAclsBundleNameSuffix);
    m_HomeFolderPolicyBundleName    = this.resolveName(m_HomeFolderPolicyBundleName,  m_HomeFolderPolicyBundleNamePrefix,   m_HomeFolderPolicyBundleNameSuffix);

    // These settings drive deleteUser. createUser reads them as well but does not use them.
    m_FreeCredentialManagerUser     = this.getBooleanProperty(pb,       options, FREE_CREDENTIAL_MANAGER_USER, false);
    m_FreeHomeFolder                = this.getBooleanProperty(pb,       options, FREE_HOME_FOLDER, false);
    m_ChangeOwner                   = this.getBooleanProperty(pb,       options, CHANGE_OWNER, false);
    m_NewOwnerUserName              = this.getStringProperty( pb,       options, NEW_OWNER_USER_NAME);
  }

  // specify the name of the option, the datatype, and the classdomain
  // (the classdomain is only applicable for AccessControlList and PublicObject)
  // methods that are not applicable for the option need to be set to null
  protected void registerCreateUserOptions() throws IfsException
  {
    // Fetches the ACL class domain from the session's class-domain collection. It is stored only
    // with the ACL-typed options below.
    Collection coll = m_Session.getClassDomainCollection();
    ClassDomain acldomain = (ClassDomain)coll.getItems("AccessControlList...");

    // Create an entry in the options registry for each option used in the ADK User Manager

    // Option datatypes used here: STRING=2; BOOLEAN=5; long=8; AccessControlList=11

    // '<optionname>', <optiontype>
    registerCreateUserOption(USERNAME,                              2, null);
    registerCreateUserOption(PASSWORD,                              2, null);

    registerCreateUserOption(SHOULD_CREATE_CREDENTIAL_MANAGER_USER, 5, null);
    registerCreateUserOption(CREDENTIAL_MANAGER,                    2, null);
    registerCreateUserOption(CAN_CHANGE_PASSWORD,                   5, null);
    registerCreateUserOption(HAS_EMAIL,                             5, null);
    registerCreateUserOption(ADMIN_ENABLED,                         5, null);
    registerCreateUserOption(SYSTEM_ADMIN_ENABLED,                  5, null);
    registerCreateUserOption(HAS_PRIMARY_USER_PROFILE,              5, null);
    registerCreateUserOption(HAS_HOME_FOLDER,                       5, null);
    registerCreateUserOption(HOME_FOLDER_HAS_POLICY_BUNDLE,         5, null);
    registerCreateUserOption(HAS_CONTENT_QUOTA,                     5, null);
    registerCreateUserOption(HOME_FOLDER_ROOT,                      2, null);
    registerCreateUserOption(CONTENT_QUOTA_ENABLED,                 5, null);
    registerCreateUserOption(CONTENT_QUOTA_ALLOCATED_STORAGE,       8, null);
    registerCreateUserOption(READ_INDICATION_ENABLED,               5, null);

    registerCreateUserOption(DISTINGUISHED_NAME,                    2, null);
    registerCreateUserOption(PRIMARY_USER_PROFILE_NAME,             2, null);
    registerCreateUserOption(EMAIL_USER_PROFILE_NAME,               2, null);
    registerCreateUserOption(CONTENT_QUOTA_NAME,                    2, null);
    registerCreateUserOption(HOME_FOLDER_NAME,                      2, null);
    registerCreateUserOption(HOME_FOLDER_DESCRIPTION,               2, null);
    registerCreateUserOption(DEFAULT_ACLS_BUNDLE_NAME,              2, null);
    registerCreateUserOption(HOME_FOLDER_POLICY_BUNDLE_NAME,        2, null);

    registerCreateUserOption(PRIMARY_USER_PROFILE_NAME_PREFIX,      2, null);
    registerCreateUserOption(EMAIL_USER_PROFILE_NAME_PREFIX,        2, null);
    registerCreateUserOption(CONTENT_QUOTA_NAME_PREFIX,             2, null);
    registerCreateUserOption(HOME_FOLDER_NAME_PREFIX,               2, null);
    registerCreateUserOption(HOME_FOLDER_DESCRIPTION_PREFIX,        2, null);
    registerCreateUserOption(DEFAULT_ACLS_BUNDLE_NAME_PREFIX,       2, null);
    registerCreateUserOption(HOME_FOLDER_POLICY_BUNDLE_NAME_PREFIX, 2, null);

    registerCreateUserOption(PRIMARY_USER_PROFILE_NAME_SUFFIX,      2, null);
    registerCreateUserOption(EMAIL_USER_PROFILE_NAME_SUFFIX,        2, null);
    registerCreateUserOption(CONTENT_QUOTA_NAME_SUFFIX,             2, null);
    registerCreateUserOption(HOME_FOLDER_NAME_SUFFIX,               2, null);
    registerCreateUserOption(HOME_FOLDER_DESCRIPTION_SUFFIX,        2, null);
    registerCreateUserOption(DEFAULT_ACLS_BUNDLE_NAME_SUFFIX,       2, null);
    registerCreateUserOption(HOME_FOLDER_POLICY_BUNDLE_NAME_SUFFIX, 2, null);

    registerCreateUserOption(EMAIL_SUBFOLDER_NAME,                  2, null);
    registerCreateUserOption(INBOX_NAME,                            2, null);

    registerCreateUserOption(DIRECTORY_USER_ACL,                    11, acldomain);
    registerCreateUserOption(HOME_FOLDER_POLICY_BUNDLE_ACL,         11, acldomain);
    registerCreateUserOption(HOME_FOLDER_ACL,                       11, acldomain);
    registerCreateUserOption(DEFAULT_ACLS_BUNDLE_ACL,               11, acldomain);
    registerCreateUserOption(CONTENT_QUOTA_ACL,                     11, acldomain);
    registerCreateUserOption(PRIMARY_USER_PROFILE_ACL,              11, acldomain);
    registerCreateUserOption(EMAIL_USER_PROFILE_ACL,                11, acldomain);
    registerCreateUserOption(EMAIL_SUBFOLDER_ACL,                   11, acldomain);
    registerCreateUserOption(INBOX_ACL,                             11, acldomain);

    registerCreateUserOption(DEFAULT_ACLS,                          2, null);

    registerCreateUserOption(EMAIL_ADDRESS,                         2, null);

    registerCreateUserOption(FREE_HOME_FOLDER,                      5, null);
    registerCreateUserOption(FREE_CREDENTIAL_MANAGER_USER,          5, null);

    registerCreateUserOption(CHANGE_OWNER,                          5, null);
    registerCreateUserOption(NEW_OWNER_USER_NAME,                   2, null);

    registerCreateUserOption(DIRECTORY_USER_DESCRIPTION,            2, null);
    registerCreateUserOption(EMAIL_FOLDER_ROOT,                     2, null);
    registerCreateUserOption(REPLACE_CREDENTIAL_MANAGER_PASSWORD,   5, null);

    // These two names are registered with the ACL datatype but without a class domain, so
    // lookupCreateUserOptionClassDomain returns null for them.
    registerCreateUserOption(ACL_BUNDLE_ALL_PUBLISHED,              11, null);
    registerCreateUserOption(ACL_BUNDLE_FOR_ADMIN,                  11, null);
  }

  /**
   * One entry of the option registry: the option's name, datatype and class domain.
   */
  protected static class OptionInfo
  {
    /**
     * Plain record of one registered option. The registry looks entries up by upper-cased name,
     * and the lookup methods read m_Datatype and m_ClassDomain.
     */
    protected String      m_OptionName;
    protected int         m_Datatype;
    protected ClassDomain m_ClassDomain;

    protected OptionInfo(String optionName, int datatype, ClassDomain domain)
    {
      m_OptionName  = optionName;
      m_Datatype    = datatype;
      m_ClassDomain = domain;
    }
  }

  /**
   * Stores the entry under the upper-cased name, so registering the same name again replaces the
   * earlier entry. The checkOptionsRegistry call here finds the registry already assigned when it
   * comes from registerCreateUserOptions, and since the lock is reentrant it simply returns.
   */
  protected void registerCreateUserOption(String optionName, int datatype, ClassDomain domain) throws IfsException
  {
    checkOptionsRegistry();
    OptionInfo o = new OptionInfo(optionName, datatype, domain);
    m_CreateUserOptionRegistry.put(optionName.toUpperCase(), o);
  }

  /**
   * Case-insensitive check against the registry. A null name throws because of toUpperCase.
   */
  public boolean isValidCreateUserOption(String optionName) throws IfsException
  {
    checkOptionsRegistry();
    Object o = m_CreateUserOptionRegistry.get(optionName.toUpperCase());
    return(o != null);
  }

  /**
   * Returns the registered datatype code, or 0 for an unknown option.
   */
  public int lookupCreateUserOptionDatatype(String optionName) throws IfsException
  {
    checkOptionsRegistry();
    int datatype = 0; // 0 = NULL
    OptionInfo o = (OptionInfo)m_CreateUserOptionRegistry.get(optionName.toUpperCase());
    if (o != null)
    {
      datatype = o.m_Datatype;
    }
    return(datatype);
  }

  /**
   * Returns the registered class domain, or null when the option is unknown or was registered
   * without one.
   */
  public ClassDomain lookupCreateUserOptionClassDomain(String optionName) throws IfsException
  {
    checkOptionsRegistry();
    ClassDomain domain = null;
    OptionInfo o = (OptionInfo)m_CreateUserOptionRegistry.get(optionName.toUpperCase());
    if (o != null)
    {
      domain = o.m_ClassDomain;
    }
    return(domain);
  }

  /**
   * Returns wholeName when it is non-null; otherwise it concatenates prefix, user name and suffix,
   * treating a null prefix or suffix as "". For example, whole null, prefix "Home of " and suffix
   * null give "Home of jdoe" for user "jdoe". A null user name puts the text "null" into the
   * result.
   */
  protected String resolveName(String wholeName, String prefix, String suffix)
  {
    String val = wholeName;
    if (val == null)
    {
      if (prefix == null)
      {
        prefix = "";
      }
      if (suffix == null)
      {
        suffix = "";
      }
      val = new StringBuffer().append(prefix).append(m_UserName).append(suffix).toString();
    }
    return(val);
  }

  protected String getStringProperty(PropertyBundle pb, Hashtable options, String key) throws IfsException
  {
    return(this.getStringProperty(pb, options, key, null));
  }

  /**
   * A non-null options entry makes options the only source, even when its value converts to null.
   * The bundle is read only when the key is absent, and pb must be non-null by then, which both
   * callers check.
   */
  protected String getStringProperty(PropertyBundle pb, Hashtable options, String key, String defaultValue) throws IfsException
  {
    String val = null;

    if (this.isDefinedInHashtable(options, key))
    {
      val = this.getStringFromHashtable(options, key);
    }
    else
    {
      try
      {
        AttributeValue av = pb.getPropertyValue(key);
        if (av != null && !av.isNullValue())
        {
          val = av.getString(m_Session);
        }
      }
      catch (IfsException e)
      {
        throw e;
      }
    }

    if (val == null)
    {
      val = defaultValue;
    }
    return(val);
  }

  protected boolean getBooleanProperty(PropertyBundle pb, Hashtable options, String key, boolean defaultValue) throws IfsException
  {
    // Maps a missing or unconvertible value to defaultValue; otherwise returns the unwrapped
    // boolean.
    Boolean obj = this.getBooleanProperty(pb, options, key);
    return((obj == null ? defaultValue : obj.booleanValue()));
  }

  /**
   * Same precedence as getStringProperty, except that a null result is returned as is without a
   * default. The bundle value is converted with getBooleanObject.
   */
  protected Boolean getBooleanProperty(PropertyBundle pb, Hashtable options, String key) throws IfsException
  {
    Boolean val = null;

    if (this.isDefinedInHashtable(options, key))
    {
      val = this.getBooleanFromHashtable(options, key);
    }
    else
    {
      try
      {
        AttributeValue av = pb.getPropertyValue(key);
        if (av != null && !av.isNullValue())
        {
          val = av.getBooleanObject(m_Session);
        }
      }
      catch (IfsException e)
      {
        throw e;
      }
    }

    return(val);
  }

  /**
   * Integer counterpart of getBooleanProperty, with null mapped to defaultValue.
   */
  protected int getIntegerProperty(PropertyBundle pb, Hashtable options, String key, int defaultValue) throws IfsException
  {
    Integer obj = this.getIntegerProperty(pb, options, key);
    return((obj == null ? defaultValue : obj.intValue()));
  }

  /**
   * Reads an options Integer or AttributeValue first, and otherwise the bundle property through
   * getIntegerObject.
   */
  protected Integer getIntegerProperty(PropertyBundle pb, Hashtable options, String key) throws IfsException
  {
    Integer val = null;

    if (this.isDefinedInHashtable(options, key))
    {
      val = this.getIntegerFromHashtable(options, key);
    }
    else
    {
      try
      {
        AttributeValue av = pb.getPropertyValue(key);
        if (av != null && !av.isNullValue())
        {
          val = av.getIntegerObject(m_Session);
        }
      }
      catch (IfsException e)
      {
        throw e;
      }
    }

    return(val);
  }

  /**
   * Long counterpart, used for the quota size. Its default is what applies when neither source
   * gives a value.
   */
  protected long getLongProperty(PropertyBundle pb, Hashtable options, String key, long defaultValue) throws IfsException
  {
    Long obj = this.getLongProperty(pb, options, key);
    return((obj == null ? defaultValue : obj.longValue()));
  }

  protected Long getLongProperty(PropertyBundle pb, Hashtable options, String key) throws IfsException
  {
    Long val = null;

    if (this.isDefinedInHashtable(options, key))
    {
      val = this.getLongFromHashtable(options, key);
    }
    else
    {
      try
      {
        AttributeValue av = pb.getPropertyValue(key);
        if (av != null && !av.isNullValue())
        {
          val = av.getLongObject(m_Session);
        }
      }
      catch (IfsException e)
      {
        throw e;
      }
    }

    return(val);
  }

  /**
   * An options entry is taken as an ACL or an AttributeValue. A bundle property that refers to
   * something other than an ACL yields null, just like a missing property.
   */
  protected AccessControlList getAclProperty(PropertyBundle pb, Hashtable options, String key) throws IfsException
  {
    AccessControlList val = null;

    if (this.isDefinedInHashtable(options, key))
    {
      val = this.getAclFromHashtable(options, key);
    }
    else
    {
      try
      {
        AttributeValue av  = pb.getPropertyValue(key);
        if (av != null && !av.isNullValue())
        {
          PublicObject po = av.getPublicObject(m_Session);
          if (po != null && po instanceof AccessControlList)
          {
            val = (AccessControlList)po;
          }
        }
      }
      catch (IfsException e)
      {
        throw e;
      }
    }

    return(val);
  }

   /**
    * Unlike the other readers, an options entry must be a Hashtable and is returned as is,
    * unfiltered, so a value of another type fails the cast. Without one, a bundle property
    * referring to a property bundle is turned into a new table of its ACL-valued properties.
    * Anything else gives null.
    */
   protected Hashtable getAclHashtableProperty(PropertyBundle pb, Hashtable options, String key) throws IfsException
   {
      Hashtable val = (options == null ? null : (Hashtable)options.get(key));
      if (val == null)
      {
        try
        {
          AttributeValue av  = pb.getPropertyValue(key);
          if (av != null && !av.isNullValue())
          {
            PublicObject po = av.getPublicObject(m_Session);
            if (po != null && po instanceof PropertyBundle)
            {
              PropertyBundle valPb = (PropertyBundle)po;
              val = new Hashtable();
              Property[] props = valPb.getProperties();
              int length = (props == null ? 0 : props.length);

              for (int i = 0; i < length; ++i)
              {
                String propName = props[i].getName();
                // Reuses av for each inner property value; the outer value is no longer needed
                // once po has been resolved.
                av = props[i].getValue();
                if (propName != null && av != null && !av.isNullValue())
                {
                  PublicObject acl = av.getPublicObject(m_Session);
                  if (acl != null && acl instanceof AccessControlList)
                  {
                     val.put(propName, acl);
                  }
                }
              }
            }
          }
        }
        catch (IfsException e)
        {
          throw e;
        }
      }

      return(val);
    }

  /**
   * Accepts a String as is or converts an AttributeValue. Any other object type gives null rather
   * than an error.
   */
  protected String getStringFromHashtable(Hashtable ht, String key) throws IfsException
  {
    String val = null;

    Object o  = (ht == null ? null : ht.get(key));
    if (o != null)
    {
      if (o instanceof String)
      {
        val = (String)o;
      }
      else
      {
        if (o instanceof AttributeValue)
        {
          AttributeValue av = (AttributeValue)o;
          try
          {
            val = av.getString(m_Session);
          }
          catch (IfsException e)
          {
            throw e;
          }
        }
      }
    }
    return(val);
  }

  /**
   * Accepts a Boolean or an AttributeValue. Any other type, for instance the String "true", gives
   * null, and the caller's default then applies.
   */
  protected Boolean getBooleanFromHashtable(Hashtable ht, String key) throws IfsException
  {
    Boolean val = null;

    Object o  = (ht == null ? null : ht.get(key));
    if (o != null)
    {
      if (o instanceof Boolean)
      {
        val = (Boolean)o;
      }
      else if (o instanceof AttributeValue)
      {
        AttributeValue av = (AttributeValue)o;
        try
        {
          val = av.getBooleanObject(m_Session);
        }
        catch (IfsException e)
        {
          throw e;
        }
      }
    }
    return(val);
  }

  /**
   * Accepts only Integer or AttributeValue values; other numeric types such as Long give null.
   */
  protected Integer getIntegerFromHashtable(Hashtable ht, String key) throws IfsException
  {
    Integer val = null;

    Object o  = (ht == null ? null : ht.get(key));
    if (o != null)
    {
      if (o instanceof Integer)
      {
        val = (Integer)o;
      }
      else if (o instanceof AttributeValue)
      {
        AttributeValue av = (AttributeValue)o;
        try
        {
          val = av.getIntegerObject(m_Session);
        }
        catch (IfsException e)
        {
          throw e;
        }
      }
    }
    return(val);
  }

  /**
   * Accepts only Long or AttributeValue values, so an Integer such as 1000 under the quota key
   * gives null and the default storage is used.
   */
  protected Long getLongFromHashtable(Hashtable ht, String key) throws IfsException
  {
    Long val = null;

    Object o  = (ht == null ? null : ht.get(key));
    if (o != null)
    {
      if (o instanceof Long)
      {
        val = (Long)o;
      }
      else if (o instanceof AttributeValue)
      {
        AttributeValue av = (AttributeValue)o;
        try
        {
          val = av.getLongObject(m_Session);
        }
        catch (IfsException e)
        {
          throw e;
        }
      }
    }
    return(val);
  }

  /**
   * Accepts an ACL directly or one referred to by an AttributeValue; other referenced objects give
   * null.
   */
  protected AccessControlList getAclFromHashtable(Hashtable ht, String key) throws IfsException
  {
    AccessControlList val = null;

    Object o  = (ht == null ? null : ht.get(key));
    if (o != null)
    {
      if (o instanceof AccessControlList)
      {
        val = (AccessControlList)o;
      }
      else if (o instanceof AttributeValue)
      {
        AttributeValue av = (AttributeValue)o;
        try
        {
          PublicObject po = av.getPublicObject(m_Session);
          if (po instanceof AccessControlList)
          {
            val = (AccessControlList)po;
          }
        }
        catch (IfsException e)
        {
          throw e;
        }
      }
    }
    return(val);
  }

  /**
   * Since a Hashtable cannot hold null values, this amounts to checking that the key is present.
   * It is what decides whether options or the bundle supplies a setting.
   */
  protected boolean isDefinedInHashtable(Hashtable options, String key)
  {
    Object o = (options == null ? null : options.get(key));
    return(o != null);
  }

  private void checkOptionsRegistry() throws IfsException
  {
    // The registry is static and filled once, checked under a lock that all managers share, so no
    // other thread sees it before it is filled. Later sessions reuse the first session's entries,
    // including its ACL class domain.
    synchronized(UserManager.class)
    {
      if (m_CreateUserOptionRegistry == null)
      {
        // The registry is assigned before it is filled, so the nested checkOptionsRegistry calls
        // made by registerCreateUserOption see it as non-null and do not recurse.
        m_CreateUserOptionRegistry = new Hashtable();
        this.registerCreateUserOptions();
      }
    }
  }

  /**
   * Needs the same defaults bundle as createUser and resolves all settings from it, though only
   * the user name, the free flags and the ownership-change settings affect deletion. The caller's
   * options table is changed in place to hold USERNAME.
   */
  public void deleteUser(String username, Hashtable options) throws IfsException
  {
    checkOptionsRegistry();
    // Keeps a resolver left by an earlier call on this instance instead of creating a new one.
    if (m_Resolver == null)
    {
      m_Resolver = new FolderPathResolver(m_Session);
    }

    // Find the property bundle containing the create user definitions
    Collection coll = m_Session.getValueDefaultCollection();
    ValueDefault vd = (ValueDefault)coll.getItems("IFS.ADK.CreateUserDefinitions");
    AttributeValue av = (vd == null ? null : vd.getPropertyValue());
    PropertyBundle pb = (av == null ? null : (PropertyBundle)av.getPublicObject(m_Session) );

    if (pb == null)
    {
      throw new IfsException(42022, new Object[] {"UserManager"}, m_Session);
    }

    if (options == null)
    {
      options = new Hashtable();
    }

    if (username != null)
    {
      options.put(USERNAME, username);
    }

    determineCreateUserSettings(pb, options);

    Transaction transaction = m_Session.beginTransaction();

    // The home folder is freed first because it is found through the user's primary profile. The
    // directory user is freed last because the two earlier steps look it up by name. Deleting the
    // credential-manager user is a server call, so aborting the transaction does not restore it.
    try
    {
      freeHomeFolder();
      freeCredentialManagerUser();
      freeDirectoryUser();
      m_Session.completeTransaction(transaction);
    }
    catch (IfsException e)
    {
      m_Session.abortTransaction(transaction, e);
      throw(e);
    }
  }

  /**
   * Finds the home folder through the user's primary profile and frees it, passing a definition
   * whose folder-depth option is set to 1.
   */
  protected void freeHomeFolder() throws IfsException
  {
    if (m_FreeHomeFolder)
    {
      DirectoryUser user = lookupUser(m_UserName);
      PrimaryUserProfile pup = m_Session.getPrimaryUserProfile(user);
      FolderDefinition def = new FolderDefinition();
      def.setFolderDepthOption(1);
      Folder homeFolder = pup.getHomeFolder();

      homeFolder.free(def);
    }
  }

  /**
   * Takes the credential manager and distinguished name stored on the directory user, not the
   * resolved settings. It deletes the credential-manager user only if the existence check returns
   * true, and appends a null third argument for the delete call.
   */
  protected void freeCredentialManagerUser() throws IfsException
  {
    if (m_FreeCredentialManagerUser)
    {
      DirectoryUser user = lookupUser(m_UserName);
      String credentialManager = user.getCredentialManager();
      String distinguishedName = user.getDistinguishedName();

      Vector v = new Vector();
      v.addElement(credentialManager);
      v.addElement(distinguishedName);
      Boolean result = (Boolean)m_Session.invokeServerMethod("DYNCredentialManagerUserExists", v);

      if (result.booleanValue())
      {
         v.addElement(null);
         m_Session.invokeServerMethod("DYNCredentialManagerDeleteUser", v);
      }
    }
  }

  /**
   * When CHANGE_OWNER is set, selects every public object whose owner id is this user's id and
   * reassigns to the new owner only those with no securing public object. The directory user is
   * freed after that.
   */
  protected void freeDirectoryUser() throws IfsException
  {
    DirectoryUser user = lookupUser(m_UserName);

    if (m_ChangeOwner)
    {
      DirectoryUser newOwner = lookupUser(m_NewOwnerUserName);
      Selector sel = new Selector(m_Session);
      sel.setSearchClassname("PUBLICOBJECT");
      String selectorString = new StringBuffer().append("OWNER = ").append(user.getId()).toString();
      sel.setSearchSelection(selectorString);
      LibraryObject[] los = sel.getItems();
      int length = (los == null ? 0 : los.length);

      for (int i = 0; i < length; ++i)
      {
        PublicObject po = (PublicObject)los[i];
        if (po.getSecuringPublicObject() == null)
        {
           po.setOwner(newOwner);
        }
      }
    }
    user.free();
  }

  /**
   * Fetches the directory user by name from the session's directory-user collection.
   */
  protected DirectoryUser lookupUser(String username) throws IfsException
  {
    Collection uc = m_Session.getDirectoryUserCollection();
    return (DirectoryUser)uc.getItems(username);
  }

  /* UserManager.normalizeOptionsHashtable

    This method will do a case-insensitive conversion of an options Hashtable

    Based on this example:

      Hashtable createOpts = normalizeOptionsHashtable(
                                new Hashtable() { {
                                      put( UserManager.DIRECTORY_USER_DESCRIPTION, "SalesRep" );
                                      put( UserManager.HOME_FOLDER_DESCRIPTION,    "Home folder" );
                                            } } );
  */
  public Hashtable normalizeOptionsHashtable(Hashtable oldTable) throws IfsException
  {
    // Copies every entry into a new table under its upper-cased key; the values are the same
    // object references. Every key must be a String or the cast fails. Keys that differ only in
    // case collapse into one entry, and the one enumerated last wins.
    Enumeration enumeration = oldTable.keys();
    Hashtable newTable = new Hashtable();

    while (enumeration.hasMoreElements())
    {
      String key = (String)enumeration.nextElement();
      Object val = oldTable.get(key);
      newTable.put(key.toUpperCase(), val);
    }

    return newTable;
  }
}

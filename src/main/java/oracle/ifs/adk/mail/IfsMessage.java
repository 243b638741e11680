package oracle.ifs.adk.mail;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.PropertyBundleDefinition;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.Search;
import oracle.ifs.beans.SearchResultObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Localizer;
import oracle.ifs.protocols.email.beans.BodyPartRelationshipDefinition;
import oracle.ifs.protocols.email.beans.EmailUserProfile;
import oracle.ifs.protocols.email.beans.MailDocument;
import oracle.ifs.protocols.email.beans.MailDocumentDefinition;
import oracle.ifs.protocols.email.beans.MailFolder;
import oracle.ifs.protocols.email.beans.MailFolderDefinition;
import oracle.ifs.protocols.email.beans.Message;
import oracle.ifs.protocols.email.beans.MessageDefinition;
import oracle.ifs.search.AttributeQualification;
import oracle.ifs.search.AttributeSearchSpecification;
import oracle.ifs.search.SearchClassSpecification;

/**
 * Creates an instance of a mail message in the IFS repository.
 */
public final class IfsMessage {
    private static final boolean DEBUG = false;

    /**
     * The localizer used by this class.
     */
    Localizer m_localizer;

    /**
     * The content type value or content subtype parameter for US-ASCII character encoding.
     */
    public static final String ASCII_CHARSET = "us-ascii";

    /**
     * The content type value or content subtype parameter for ISO-8859-1 character encoding.
     */
    public static final String LATIN1_CHARSET = "iso-8859-1";

    /**
     * A utility class representing a MIME mail message body part.
     *
     */
    public static class MimeBodyPart {
        private String m_ContentType;
        private String m_Charset;
        /**
         * The Reader is held, not read, until the message is built.
         */
        private Reader m_Body;

        /**
         * Creates a MimeBodyPart.
         *
         * @param body a String representing the body of the message.
         * @param contentType the content type of the body.
         * @param charset the character encoding of the body.
         */
        public MimeBodyPart(String body, String contentType, String charset) {
            this(new StringReader(body), contentType, charset);
        }

        /**
         * Creates a MimeBodyPart.
         *
         * @param body a Reader containing a message body.
         * @param contentType the content type of the body.
         * @param charset the character encoding of the body.
         */
        public MimeBodyPart(Reader body, String contentType, String charset) {
            setContentType(contentType);
            setCharset(charset);
            m_Body = body;
        }

        /**
         * Creates a MimeBodyPart.
         *
         * @param in an InputStream containing a message body.
         * @param contentType the content type of the body.
         * @param charset the character encoding of the body.
         */
        public MimeBodyPart(InputStream in, String contentType, String charset) {
            this(reader(in, charset), contentType, charset);
        }

        /**
         * Decodes a stream in the given charset, or in the platform default encoding without one.
         */
        static Reader reader(InputStream in, String charset) {
            return (charset != null) ? new InputStreamReader(in, Charset.forName(charset)) : new InputStreamReader(in);
        }

        /**
         * Set the contentType of the MimeBodyPart.
         *
         * @param type the content type of the MimeBodyPart.
         */
        public void setContentType(String type) {
            m_ContentType = type;
        }

        /**
         * Set the character encoding of the MimeBodyPart.
         *
         * @param charset the character encoding of the MimeBodyPart.
         */
        public void setCharset(String charset) {
            m_Charset = charset;
        }

        /**
         * Retrieve the content type of the MimeBodyPart.
         */
        public String getContentType() {
            return m_ContentType;
        }

        /**
         * Retrieve the character encoding of the MimeBodyPart.
         */
        public String getCharset() {
            return m_Charset;
        }

        /**
         * Retrieve the body of the MimeBodyPart.
         */
        public Reader getBody() {
            return m_Body;
        }
    }

    /**
     * Instances serve only as identity tokens compared with ==; the class holds no state.
     */
    private static class MultiPartType {
    }
    private static final MultiPartType MIXED = new MultiPartType();

    private static final MultiPartType PARALLEL = new MultiPartType();

    private static final MultiPartType ALTERNATIVE = new MultiPartType();
    private static final String SUBJECT_HEADER = "Subject";

    private static final String FROM_HEADER = "From";
    private static final String SENDER_HEADER = "Sender";
    private static final String TO_HEADER = "To";

    private static final String CC_HEADER = "Cc";
    private static final String BCC_HEADER = "Bcc";
    private static final String REPLYTO_HEADER = "Reply-To";

    private static final String INREPLYTO_HEADER = "In-Reply-To";
    private static final String CONTENT_TYPE_HEADER = "Content-Type";

    private static final String CONTENT_ENCODING_HEADER = "Content-Transfer-Encoding";

    private static final String CONTENT_DISPOSITION_HEADER = "Content-Disposition";
    private static final String CHARSET_PARAM = "charset";

    private static final String FILENAME_PARAM = "filename";
    private static final String BOUNDARY_PARAM = "boundary";

    /**
     * The fixed boundary for the top-level multipart. BOUNDARY_VALUE2 serves nested body folders
     * so the two never coincide.
     */
    private static final String BOUNDARY_VALUE = "gc0pJq0MgW08jU534c0p";

    private static final String BOUNDARY_VALUE2 = "gc0p4Jq0M2Yt08j34c0p";
    private static final String MIME_VERSION = "MIME-Version: 1.0\r\n";

    private static final String DEFAULT_MESSAGE_NAME = "EmailMessage";

    /**
     * The last suffix given to a message name, so that no two messages get the same name.
     */
    private static long s_LastNameExt;

    private static final String DEFAULT_FOLDER_NAME = "BodyFolder";

    private static final String DEFAULT_BODY_NAME = "Doc";

    private static final String TEXT_CONTENT_TYPE = "text";

    private static final String DEFAULT_CONTENT_TYPE = "text/plain";

    private static final String DEFAULT_BINARY_TYPE = "application/octet-stream";

    private static final String ALTERNATIVE_CONTENT_TYPE = "multipart/alternative";

    private static final String PARALLEL_CONTENT_TYPE = "multipart/parallel";

    private static final String MIXED_CONTENT_TYPE = "multipart/mixed";
    private static final String ATTACHMENT_DISPOSITION = "attachment";

    private static final String SEVEN_BIT_ENCODING = "7bit";

    private static final String EIGHT_BIT_ENCODING = "8bit";

    private static final String BINARY_ENCODING = "binary";

    private static final String BASE64_ENCODING = "base64";

    private static final String QUOTED_PRINTABLE_ENCODING = "quoted-printable";
    private static final String OUTBOX_PATH = "/ifs/outbox";
    private static final String CRLF = "\r\n";

    private LibrarySession m_Session;

    private Message m_Msg;

    private MessageDefinition m_MsgDef;

    private Hashtable m_Headers;

    private Vector m_Bodies;

    private Vector m_Attachments;

    private Vector m_Rfc822Header;

    private Folder m_FolderOutbox;

    private MultiPartType m_MultipartType;

    private FolderPathResolver m_Resolver;

    private boolean m_Modified;

    private int m_folderNumber;

    /**
     * Constructor.
     *
     * @param session the LibrarySession to access the IFS Repository where this message will be created.
     * @exception IfsException if there is an error.
     * @exception IllegalArgumentException if <code>session</code> is <code>null</code>.
     */
    public IfsMessage(LibrarySession session) throws IfsException {
        this(session, null, null, null);
    }

    /**
     * Constructor.
     *
     * @param session the LibrarySession to access the IFS Repository where this message will be created.
     * @param resolver a FolderPathResolver that represents the resolver that will be used to resolve paths for attachments.
     *          If null is passed an internal resolver will be used.
     * @param outbox the Folder representing the outbox that this message will be placed into. If null is passed
     *          the standard /ifs/outbox will be used.
     * @param sender the DirectoryUser whose email address is used for the sender header. May be null.
     * @exception IfsException if there is an error.
     * @exception IllegalArgumentException if <code>session</code> is <code>null</code>.
     */
    public IfsMessage(LibrarySession session, FolderPathResolver resolver, Folder outbox, DirectoryUser sender)
            throws IfsException {
        if (session == null)
            throw new IllegalArgumentException("LibrarySession cannot be null");

        m_Session = session;
        if (resolver != null)
            m_Resolver = resolver;
        else
            m_Resolver = new FolderPathResolver(m_Session);

        // m_Resolver is set first because the default outbox is looked up through getPublicObject,
        // which uses it for path lookups.
        if (outbox != null)
            m_FolderOutbox = outbox;
        else
            m_FolderOutbox = (Folder) getPublicObject(OUTBOX_PATH);

        m_localizer = m_Session.getLocalizer();

        // The email resource bundle is appended to the extended bundles the session's localizer
        // already has, and the longer list is written back to that same localizer.
        String[] bundles = m_localizer.getExtendedResourceBundles();
        if (bundles == null || bundles.length == 0) {
            bundles = new String[1];
            bundles[0] = "oracle.ifs.protocols.email.resources.EmailResources";
        } else {
            String newBundles[] = new String[bundles.length + 1];
            for (int i = 0; i < bundles.length; i++)
                newBundles[i] = bundles[i];
            newBundles[newBundles.length - 1] = "oracle.ifs.protocols.email.resources.EmailResources";
            bundles = newBundles;
        }
        m_localizer.setExtendedResourceBundles(bundles);

        m_Headers = new Hashtable();

        m_Bodies = new Vector();
        m_Attachments = new Vector();

        m_MultipartType = MIXED;

        // m_Headers must exist before setSenderHeader runs.
        if (sender != null)
            setSenderHeader(sender);

        // A new instance counts as modified, so the first send or createMessage builds the message.
        m_Modified = true;
    }

    /**
     * Submits this mail message for delivery.
     *
     * @exception IfsException if there is an error.
     */
    public void send() throws IfsException {
        // If anything changed, or nothing was built yet, the built message itself goes to the
        // outbox. Otherwise a copy is queued and the retained message is renamed with a fresh
        // suffix.
        Message msg;
        if (m_Modified || m_Msg == null) {
            m_Msg = constructMessage();
            msg = m_Msg;
        } else {
            msg = (Message) m_Msg.copy(null);
            m_Msg.setName(DEFAULT_MESSAGE_NAME + nextNameExt());
        }
        // Cleared before addItem, so a failure in addItem still leaves the instance marked
        // unmodified.
        m_Modified = false;
        m_FolderOutbox.addItem(msg);
    }

    /**
     * Sets the sender header based on the email address of the specified DirectoryUser.
     * In the absence of a from header value, this will be used as the user to list as the from address.
     * Call this method with null to clear the sender header.
     *
     * @param sender the DirectoryUser.
     * @exception IfsException if there is an error.
     */
    public void setSenderHeader(DirectoryUser sender) throws IfsException {
        m_Modified = true;
        // A user without an email profile leaves the Sender header as it was, though the instance
        // is still marked modified. Sender is kept as a single String, while From, To, Cc, Bcc and
        // Reply-To are kept as String arrays; setHeaders casts by these types.
        if (sender != null) {
            EmailUserProfile eup = getEmailUserProfile(sender);
            if (eup != null)
                m_Headers.put(SENDER_HEADER, eup.getEmailAddress());
        } else
            m_Headers.remove(SENDER_HEADER);
    }

    /**
     * Sets the from header based on the email address of the specified DirectoryUser.
     * If null is passed, the from header is cleared.
     *
     * @param sender the DirectoryUser.
     * @exception IfsException if there is an error.
     */
    public void setFromHeader(DirectoryUser sender) throws IfsException {
        m_Modified = true;
        // A user without an email profile leaves the From header as it was, though the instance is
        // still marked modified.
        if (sender != null) {
            EmailUserProfile eup = getEmailUserProfile(sender);
            if (eup != null)
                m_Headers.put(FROM_HEADER, new String[] { eup.getEmailAddress() });
        } else
            m_Headers.remove(FROM_HEADER);
    }

    /**
     * Sets the from header to a value specified by a comma separated list of email addresses.
     * If null is passed, the from header is cleared.
     *
     * @param from the email address or a comma delimited list of email addresses.
     */
    public void setFromHeader(String from) {
        m_Modified = true;
        if (from != null) {
            // A value without a comma becomes a one-element array as given, untrimmed. With a
            // comma it is split and trimmed, so "a, b" gives {"a","b"}.
            if (from.indexOf(',') == -1)
                setFromHeader(new String[] { from });
            else
                setFromHeader(convertStringToArray(from, ","));
        } else
            m_Headers.remove(FROM_HEADER);
    }

    /**
     * Sets the from header to a value specified by a list of email addresses.
     * If null is passed, the from header is cleared.
     *
     * @param from an array of email addresses.
     */
    public void setFromHeader(String[] from) {
        m_Modified = true;
        // The array is kept by reference, so later changes to it by the caller reach the built
        // headers.
        if (from != null)
            m_Headers.put(FROM_HEADER, from);
        else
            m_Headers.remove(FROM_HEADER);
    }

    /**
     * Sets the To address of the mail message. This value will be converted into an array by using
     * comma as a delimiter between email addresses.
     *
     * @param to comma delimited list of email addresses or a single email address.
     */
    public void setToHeader(String to) {
        m_Modified = true;
        if (to != null) {
            // Split as in setFromHeader(String).
            if (to.indexOf(',') == -1)
                setToHeader(new String[] { to });
            else
                setToHeader(convertStringToArray(to, ","));
        } else
            m_Headers.remove(TO_HEADER);
    }

    /**
     * Sets the To address of the mail message.
     *
     * @param to array of email addresses.
     */
    public void setToHeader(String[] to) {
        m_Modified = true;
        if (to != null)
            m_Headers.put(TO_HEADER, to);
        else
            m_Headers.remove(TO_HEADER);
    }

    /**
     * Sets the Carbon Copy header of the mail message. This value will be converted into an array by using
     * comma as a delimiter between email addresses.
     *
     * @param cc comma delimited list of email addresses or a single email address.
     */
    public void setCcHeader(String cc) {
        m_Modified = true;
        if (cc != null) {
            // Split as in setFromHeader(String).
            if (cc.indexOf(',') == -1)
                setCcHeader(new String[] { cc });
            else
                setCcHeader(convertStringToArray(cc, ","));
        } else
            m_Headers.remove(CC_HEADER);
    }

    /**
     * Sets the Carbon Copy header of the mail message.
     *
     * @param cc array of email addresses.
     */
    public void setCcHeader(String[] cc) {
        m_Modified = true;
        if (cc != null) {
            m_Headers.put(CC_HEADER, cc);
        } else
            m_Headers.remove(CC_HEADER);
    }

    /**
     * Sets the Blind Carbon Copy header of the mail message. This value will be converted into an array by using
     * comma as a delimiter between email addresses.
     *
     * @param bcc comma delimited list of email addresses or a single email address.
     */
    public void setBccHeader(String bcc) {
        m_Modified = true;
        if (bcc != null) {
            // Split as in setFromHeader(String).
            if (bcc.indexOf(',') == -1)
                setBccHeader(new String[] { bcc });
            else
                setBccHeader(convertStringToArray(bcc, ","));
        } else
            m_Headers.remove(BCC_HEADER);
    }

    /**
     * Sets the Blind Carbon Copy header of the mail message.
     *
     * @param bcc array of email addresses.
     */
    public void setBccHeader(String[] bcc) {
        m_Modified = true;
        if (bcc != null) {
            m_Headers.put(BCC_HEADER, bcc);
        } else
            m_Headers.remove(BCC_HEADER);
    }

    /**
     * Sets the replyTo header of the mail message. This value will be converted into an array by using
     * comma as a delimiter between email addresses.
     *
     * @param replyTo comma delimited list of email addresses or a single email address.
     */
    public void setReplyToHeader(String replyTo) {
        m_Modified = true;
        if (replyTo != null) {
            // Split as in setFromHeader(String).
            if (replyTo.indexOf(',') == -1)
                setReplyToHeader(new String[] { replyTo });
            else
                setReplyToHeader(convertStringToArray(replyTo, ","));
        } else
            m_Headers.remove(REPLYTO_HEADER);
    }

    /**
     * Sets the replyTo header of the mail message.
     *
     * @param replyTo array of email addresses.
     */
    public void setReplyToHeader(String[] replyTo) {
        m_Modified = true;
        if (replyTo != null) {
            m_Headers.put(REPLYTO_HEADER, replyTo);
        } else
            m_Headers.remove(REPLYTO_HEADER);
    }

    /**
     * Sets the inReplyTo header of the mail message. Sets the value of the In-Reply-To header based
     * on the MessageId of the message object passed in. The MessageId of the object passed in
     * will be used as the In-Reply-To header value.
     *
     * @param msg Message to use to set In-Reply-To header.
     * @exception IfsException if there is an error.
     */
    public void setInReplyToHeader(Message msg) throws IfsException {
        m_Modified = true;
        // The message id is read at call time.
        if (msg != null)
            m_Headers.put(INREPLYTO_HEADER, msg.getMessageId());
        else
            m_Headers.remove(INREPLYTO_HEADER);
    }

    /**
     * Sets the subject of the mail message.
     *
     * @param subject the subject.
     */
    public void setSubject(String subject) {
        m_Modified = true;
        if (subject != null)
            m_Headers.put(SUBJECT_HEADER, subject);
        else
            m_Headers.remove(SUBJECT_HEADER);
    }

    /**
     * Sets the charset of the mail message.
     *
     * @param charset the charset.
     */
    public void setCharset(String charset) {
        m_Modified = true;
        if (charset != null) {
            // With exactly one body, that part's charset changes too. The value also becomes the
            // default for later setBody calls that take no charset. Null only removes that default
            // and leaves the body's charset as it is.
            if (m_Bodies.size() == 1)
                ((MimeBodyPart) m_Bodies.elementAt(0)).setCharset(charset);
            m_Headers.put(CHARSET_PARAM, charset);
        } else
            m_Headers.remove(CHARSET_PARAM);
    }

    /**
     * Sets the content type of the mail message.
     *
     * @param contentType the content type.
     */
    public void setContentType(String contentType) {
        m_Modified = true;
        if (contentType != null) {
            // With exactly one body, that part's type changes too. The value also becomes the
            // default for later setBody calls that take no type. Null only removes that default.
            if (m_Bodies.size() == 1)
                ((MimeBodyPart) m_Bodies.elementAt(0)).setContentType(contentType);
            m_Headers.put(CONTENT_TYPE_HEADER, contentType);
        } else
            m_Headers.remove(CONTENT_TYPE_HEADER);
    }

    /*
     * A convenience method to set a body part.
     * Sets the body of the mail message from the given string.
     * Overrides any previously set body.
     *
     * @param body a string representing the body of the message.
     */
    public void setBody(String body) {
        // Uses the defaults from setContentType and setCharset. A missing type becomes text/plain
        // and a missing charset stays null.
        setBody(body, (String) m_Headers.get(CONTENT_TYPE_HEADER), (String) m_Headers.get(CHARSET_PARAM));
    }

    /**
     * Sets the body of the mail message from the given Reader.
     * Overrides any previously set body.
     *
     * @param in a Reader containing a message body.
     */
    public void setBody(Reader in) {
        setBody(in, (String) m_Headers.get(CONTENT_TYPE_HEADER), (String) m_Headers.get(CHARSET_PARAM));
    }

    /**
     * Sets the body of the mail message from the given InputStream.
     * Overrides any previously set body.
     *
     * @param in an InputStream containing a message body.
     */
    public void setBody(InputStream in) {
        setBody(in, (String) m_Headers.get(CONTENT_TYPE_HEADER), (String) m_Headers.get(CHARSET_PARAM));
    }

    /**
     * A convenience method to set a body part.
     * Sets the body of the mail message from the given string.
     * A single body part is used unless an attachment is also added.
     * Overrides any previously set body.
     *
     * @param body a string representing the body of the message.
     * @param contentType the contentType of the body.
     */
    public void setBody(String body, String contentType) {
        setBody(body, contentType, (String) m_Headers.get(CHARSET_PARAM));
    }

    /**
     * Sets the body of the mail message from the given InputStream.
     * A single body part is used unless an attachment is also added.
     * Overrides any previously set body.
     *
     * @param in an InputStream representing the body of the message.
     * @param contentType the contentType of the body.
     */
    public void setBody(InputStream in, String contentType) {
        setBody(in, contentType, (String) m_Headers.get(CHARSET_PARAM));
    }

    /**
     * Sets the body of the mail message from the given Reader.
     * A single body part is used unless an attachment is also added.
     * Overrides any previously set body.
     *
     * @param in a Reader representing the body of the message.
     * @param contentType the contentType of the body.
     */
    public void setBody(Reader in, String contentType) {
        setBody(in, contentType, (String) m_Headers.get(CHARSET_PARAM));
    }

    /**
     * A convenience method to set a body part.
     * Sets the body of the mail message from the given string.
     * A single body part is used unless an attachment is also added.
     * Overrides any previously set body.
     *
     * @param body a string representing the body of the message.
     * @param contentType the contentType of the body.
     * @param charset the character encoding of the body.
     */
    public void setBody(String body, String contentType, String charset) {
        // A null String is ignored entirely: the current body stays and the instance is not marked
        // modified, unlike the Reader form, where null clears the body.
        if (body != null)
            setBody(new StringReader(body), contentType, charset);
    }

    /**
     * Sets the body of the mail message from the given InputStream.
     * A single body part is used to create the mail message unless an attachment is also added.
     * Overrides any previously set body.
     *
     * @param in an InputStream representing the body of the message.
     * @param contentType the contentType of the body.
     * @param charset the character encoding of the body.
     */
    public void setBody(InputStream in, String contentType, String charset) {
        // A null stream is ignored entirely. The stream is decoded as MimeBodyPart.reader says.
        if (in != null)
            setBody(MimeBodyPart.reader(in, charset), contentType, charset);
    }

    /**
     * Sets the body parts of the mail message from the given Reader.
     * A single body part is used to create the mail message unless an attachment is also added.
     * Overrides any previously set body.
     *
     * @param in a Reader containing a message body.
     * @param contentType the contentType of the body.
     * @param charset the character encoding of the body.
     */
    public void setBody(Reader in, String contentType, String charset) {
        m_Modified = true;
        // Replaces all bodies with one part. A null Reader clears them, which leaves
        // constructMessage to add an empty text/plain part.
        if (in != null) {
            if (m_Bodies.size() > 0)
                m_Bodies.removeAllElements();

            if (contentType != null)
                m_Bodies.addElement(new MimeBodyPart(in, contentType, charset));
            else
                m_Bodies.addElement(new MimeBodyPart(in, DEFAULT_CONTENT_TYPE, charset));
        } else
            m_Bodies.removeAllElements();
    }

    /**
     * Sets the body of the mail message from the given MimeBodyPart.
     * A single body part is used to create the mail message unless an attachment is also added.
     * Overrides any previously set body.
     *
     * @param body a MimeBodyPart of the message.
     */
    public void setBody(MimeBodyPart body) {
        m_Modified = true;
        if (body != null) {
            if (m_Bodies.size() > 0)
                m_Bodies.removeAllElements();
            // A copy is stored so the caller's part keeps its null type; the copy shares the
            // caller's Reader.
            String contentType = body.getContentType();
            if (contentType == null)
                contentType = DEFAULT_CONTENT_TYPE;
            m_Bodies.addElement(new MimeBodyPart(body.getBody(), contentType, body.getCharset()));
        } else
            m_Bodies.removeAllElements();
    }

    /**
     * Sets the body of the mail message from the given IFS Document.
     * A single body part is used to create the mail message unless an attachment is also added.
     * Overrides any previously set body.
     *
     * @param doc the Document representing the body of the message.
     * @exception IfsException if there is an error.
     */
    public void setBody(Document doc) throws IfsException {
        m_Modified = true;
        if (doc != null) {
            if (m_Bodies.size() > 0)
                m_Bodies.removeAllElements();
            String contentType = null;
            // The body uses the document's content stream opened now. The type comes from the
            // document's format, falling back to text/plain.
            Format format = doc.getFormat();
            if (format != null)
                contentType = format.getMimeType();
            if (contentType == null)
                contentType = DEFAULT_CONTENT_TYPE;
            String charset = doc.getCharacterSet();
            m_Bodies.addElement(new MimeBodyPart(doc.getContentStream(), contentType, charset));
        } else
            m_Bodies.removeAllElements();
    }

    /**
     * Sets the body parts of the mail message.
     * When the array has 2 or more MimeBodyParts, the mail message is created with parallel MimeBodyParts.
     * If the array is null or has no elements, the mail message has no body.
     * Overrides any previously set body.
     *
     * @param body the MimeBodyParts of the message.
     */
    public void setParallelBodies(MimeBodyPart[] body) {
        setMultipartBodies(body, PARALLEL);
    }

    /**
     * Sets the body parts of the mail message.
     * When the array has 2 or more MimeBodyParts, the mail message is created with alternative MimeBodyParts.
     * If the array is null or has no elements, the mail message has no body.
     * Overrides any previously set body.
     *
     * @param body the MimeBodyParts of the message.
     */
    public void setAlternativeBodies(MimeBodyPart[] body) {
        setMultipartBodies(body, ALTERNATIVE);
    }

    /**
     * Sets the body parts of the mail message.
     * When the array has 2 or more MimeBodyParts, the mail message is created with mixed MimeBodyParts.
     * If the array is null or has no elements, the mail message has no body.
     * Overrides any previously set body.
     *
     * @param body the MimeBodyParts of the message.
     */
    public void setMixedBodies(MimeBodyPart[] body) {
        setMultipartBodies(body, MIXED);
    }

    /**
     * Attach a Document to the mail message.
     *
     * @param doc the Document to be attached.
     */
    public void attach(Document doc) {
        m_Modified = true;
        if (doc != null)
            m_Attachments.addElement(doc);
    }

    /**
     * Attaches a Document to the mail message.
     *
     * @param path a String representing the path to the Document to be attached.
     * @exception IfsException if there is an error.
     */
    public void attach(String path) throws IfsException {
        m_Modified = true;
        if (path != null) {
            // The path must resolve to a Document, or the cast throws ClassCastException and
            // nothing is added.
            m_Attachments.addElement((Document) getPublicObject(path));
        }
    }

    /**
     * Attach Documents to the mail message.
     *
     * @param doc an array of Documents to be attached.
     */
    public void attach(Document[] doc) {
        m_Modified = true;
        if (doc != null && doc.length > 0) {
            for (int i = 0; i < doc.length; i++) {
                m_Attachments.addElement(doc[i]);
            }
        }
    }

    /**
     * Attaches Documents to the mail message.
     *
     * @param path an array of paths to the attachments.
     * @exception IfsException if there is an error.
     */
    public void attach(String[] path) throws IfsException {
        m_Modified = true;
        if (path != null && path.length > 0) {
            // Every path is resolved before any is attached, so one failed lookup attaches none of
            // them.
            Document[] doc = new Document[path.length];
            for (int i = 0; i < path.length; i++) {
                doc[i] = (Document) getPublicObject(path[i]);
            }
            attach(doc);
        }
    }

    /**
     * A convenience method that sends a mail message with the given parameters.
     *
     * @param session the LibrarySession to access the IFS repository where the message will be created.
     * @param to an array of email addresses.
     * @param cc an array of email addresses.
     * @param bcc an array of email addresses.
     * @param subject the subject of the mail message.
     * @param body a string representing the body of the mail message.
     * @exception IfsException if there is an error.
     */
    public static void sendMessage(LibrarySession session, String[] to, String[] cc, String[] bcc, String subject,
            String body) throws IfsException {
        sendMessage(session, to, cc, bcc, subject, body, null);
    }

    /**
     * A convenience method that sends a mail message with the given parameters.
     *
     * @param session the LibrarySession to access the IFS repository where the message will be created.
     * @param to an array of email addresses.
     * @param cc an array of email addresses.
     * @param bcc an array of email addresses.
     * @param subject the subject of the mail message.
     * @param body an InputStream containing the body of the mail message.
     * @exception IfsException if there is an error.
     */
    public static void sendMessage(LibrarySession session, String[] to, String[] cc, String[] bcc, String subject,
            InputStream body) throws IfsException {
        sendMessage(session, to, cc, bcc, subject, body, null);
    }

    /**
     * A convenience method that sends a mail message with the given parameters.
     *
     * @param session the LibrarySession to access the IFS repository where the message will be created.
     * @param to an array of email addresses.
     * @param cc an array of email addresses.
     * @param bcc an array of email addresses.
     * @param subject the subject of the mail message.
     * @param body a Reader containing the body of the mail message.
     * @exception IfsException if there is an error.
     */
    public static void sendMessage(LibrarySession session, String[] to, String[] cc, String[] bcc, String subject,
            Reader body) throws IfsException {
        sendMessage(session, to, cc, bcc, subject, body, null);
    }

    /**
     * A convenience method that sends a mail message with the given parameters.
     *
     * @param session the LibrarySession to access the IFS repository where the message will be created.
     * @param to an array of email addresses.
     * @param cc an array of email addresses.
     * @param bcc an array of email addresses.
     * @param subject the subject of the mail message.
     * @param body a string representing the body of the mail message.
     * @param attachments an array of Document objects to be attached to the mail message.
     * @exception IfsException if there is an error.
     */
    public static void sendMessage(LibrarySession session, String[] to, String[] cc, String[] bcc, String subject,
            String body, Document[] attachments) throws IfsException {
        // Each call builds a fresh instance and sends it once. At least one recipient array must
        // be non-null, or send fails. A null body leaves the empty text/plain body that
        // constructMessage adds.
        IfsMessage msg = new IfsMessage(session);
        msg.setToHeader(to);
        msg.setCcHeader(cc);
        msg.setBccHeader(bcc);
        msg.setSubject(subject);
        msg.setBody(body);
        msg.attach(attachments);

        msg.send();
    }

    /**
     * A convenience method that sends a mail message with the given parameters.
     *
     * @param session the LibrarySession to access the IFS repository where the message will be created.
     * @param to an array of email addresses.
     * @param cc an array of email addresses.
     * @param bcc an array of email addresses.
     * @param subject the subject of the mail message.
     * @param body an InputStream containing the body of the mail message.
     * @param attachments an array of Document objects to be attached to the mail message.
     * @exception IfsException if there is an error.
     */
    public static void sendMessage(LibrarySession session, String[] to, String[] cc, String[] bcc, String subject,
            InputStream body, Document[] attachments) throws IfsException {
        IfsMessage msg = new IfsMessage(session);
        msg.setToHeader(to);
        msg.setCcHeader(cc);
        msg.setBccHeader(bcc);
        msg.setSubject(subject);
        msg.setBody(body);
        msg.attach(attachments);

        msg.send();
    }

    /**
     * A convenience method that sends a mail message with the given parameters.
     *
     * @param session the LibrarySession to access the IFS repository where the message will be created.
     * @param to an array of email addresses.
     * @param cc an array of email addresses.
     * @param bcc an array of email addresses.
     * @param subject the subject of the mail message.
     * @param body a Reader containing the body of the mail message.
     * @param attachments an array of Document objects to be attached to the mail message.
     * @exception IfsException if there is an error.
     */
    public static void sendMessage(LibrarySession session, String[] to, String[] cc, String[] bcc, String subject,
            Reader body, Document[] attachments) throws IfsException {
        IfsMessage msg = new IfsMessage(session);
        msg.setToHeader(to);
        msg.setCcHeader(cc);
        msg.setBccHeader(bcc);
        msg.setSubject(subject);
        msg.setBody(body);
        msg.attach(attachments);

        msg.send();
    }

    /**
     * Creates a Message without submitting it for delivery.
     *
     * @param create indicates whether to force the creation of a new Message.
     * @return a copy of the constructed Message.
     * @exception IfsException if there is an error.
     */
    public Message createMessage(boolean create) throws IfsException {
        // create only forces a call to constructMessage. The caller always gets a copy, and m_Msg
        // stays the instance's own message.
        if (create || m_Modified || m_Msg == null) {
            m_Msg = constructMessage();
            m_Modified = false;
        }
        return (Message) m_Msg.copy(null);
    }

    /**
     * Sets the MimeBodyParts.  If the multipart type is null, then the mail message is created with mixed MimeBodyParts.
     * If the array is null or has no elements, the mail message has no body.
     * Overrides any previously set body.
     *
     * @param body the MimeBodyParts of the message.
     * @param type the multipart type.
     */
    private void setMultipartBodies(MimeBodyPart[] body, MultiPartType type) {
        m_Modified = true;
        // Parts are stored by reference. A null or empty array clears the bodies but keeps the
        // previous multipart type. A one-element array still yields a single-part message when
        // there are no attachments.
        if (body != null && body.length > 0) {
            if (type != null)
                m_MultipartType = type;
            else
                m_MultipartType = MIXED;

            if (m_Bodies.size() > 0) {
                m_Bodies.removeAllElements();
            }

            for (int i = 0; i < body.length; i++)
                m_Bodies.addElement(body[i]);
        } else
            m_Bodies.removeAllElements();
    }

    /*
     * Validates the contentType and returns the appropriate value to be used.
     * The contentType must be in the form <maintype>/<subtype>.  If the contentType is null or
     * malformed, a default content type of text/plain is returned.
     *
     * @param contentType the contentType to be validated.
     */
    private String getRealContentType(String contentType) {
        // set the content type of the messagebody.
        if (contentType == null)
            contentType = DEFAULT_CONTENT_TYPE;
        else {
            // Only checks that a '/' exists and is not the last character: "text" and "text/"
            // become text/plain, while "/plain" passes unchanged.
            int index = contentType.indexOf('/');
            if ((index == -1) || (index == contentType.length() - 1))
                contentType = DEFAULT_CONTENT_TYPE;
        }
        return contentType;
    }

    /*
     * Returns the appropriate transfer encoding value to be used.
     * 8bit is translated to quoted-printable, binary to base64 and any other value to 7bit.
     *
     * @param encoding the encoding to evaluate.
     */
    private String getRealEncoding(String encoding) {
        // Maps a value from getEncoding to the header value: 8bit to quoted-printable, binary to
        // base64, anything else including 7bit to 7bit, and null stays null. Callers store the
        // unmapped value as the attribute.
        String value = encoding;
        if (encoding != null)
            if (encoding.equals(EIGHT_BIT_ENCODING))
                value = QUOTED_PRINTABLE_ENCODING;
            else if (encoding.equals(BINARY_ENCODING))
                value = BASE64_ENCODING;
            else
                value = SEVEN_BIT_ENCODING;

        return value;
    }

    /*
     * Returns the appropriate encoding value to be used given a content type and a charset.
     * Null is returned if the content type is null, contains no '/', or is text/* without a charset.
     * Text types map to 7bit for us-ascii and 8bit otherwise; other types map to binary.
     *
     * @param contentType the content type.
     * @param charset the charset.
     */
    private String getEncoding(String contentType, String charset) {
        // Only the main type before the first '/' is compared, ignoring case. Examples: text/plain
        // with US-ASCII gives 7bit, text/plain with utf-8 gives 8bit, text/plain with no charset
        // gives null, and image/png gives binary whatever the charset.
        if (contentType == null)
            return null;

        String type;
        String encoding;
        int index = contentType.indexOf('/');

        if (index == -1)
            return null;
        else
            type = contentType.substring(0, index);

        if (type.equalsIgnoreCase(TEXT_CONTENT_TYPE))
            if (charset != null)
                if (charset.equalsIgnoreCase(ASCII_CHARSET))
                    encoding = SEVEN_BIT_ENCODING;
                else
                    encoding = EIGHT_BIT_ENCODING;
            else
                encoding = null;
        else
            encoding = BINARY_ENCODING;

        return encoding;
    }

    /*
     * Set the property both as an attribute and as a field in the RFC822 header.
     *
     * @param def the LibraryObjectDefinition that represents the object containing this attribute.
     * @param attrName the name of the attribute.
     * @param attrValue the value of the attribute.
     * @param header the Vector that will contain the values for the RFC822 header message.
     * @param headerName the name of the header field.
     * @param headerValue the value of the header field.
     * @param paramAttrName the name of the parameters attribute.
     * @param params a Hashtable containing the name-value pairs of the parameters of this property.
     */
    private void setExtendedField(LibraryObjectDefinition def, String attrName, String attrValue, Vector header,
            String headerName, String headerValue, String paramAttrName, Hashtable params) throws IfsException {
        // The attribute gets attrValue while the header line gets headerValue plus parameters, so
        // the two can differ, as with transfer encodings. Parameters count only when paramAttrName
        // is set and params is non-empty; they are then also stored in a new PropertyBundle
        // created in the repository on each call. Example: Content-Type, text/plain and
        // {charset=utf-8} give "Content-Type: text/plain; charset=utf-8\r\n". Parameter order
        // follows Hashtable enumeration.
        def.setAttribute(attrName, AttributeValue.newAttributeValue(attrValue));
        if ((paramAttrName != null) && (params != null) && (!params.isEmpty())) {
            StringBuffer extension = new StringBuffer(headerValue);
            PropertyBundleDefinition pbDef = new PropertyBundleDefinition(m_Session);
            Enumeration keys = params.keys();
            while (keys.hasMoreElements()) {
                String name = (String) keys.nextElement();
                String value = (String) params.get(name);
                pbDef.addPropertyValue(name, AttributeValue.newAttributeValue(value));
                extension.append("; ").append(name).append('=').append(value);
            }
            PropertyBundle pb = (PropertyBundle) m_Session.createPublicObject(pbDef);
            def.setAttribute(paramAttrName, AttributeValue.newAttributeValue(pb));
            header.addElement(constructField(headerName, extension.toString()));
        } else {
            header.addElement(constructField(headerName, headerValue));
        }
    }

    /*
     * Set the property both as an attribute and as a field in the RFC822 header.
     *
     * @param def the LibraryObjectDefinition that represents the Object containing this attribute.
     * @param attrName the name of the attribute.
     * @param header the Vector that will contain the values for the RFC822 header message.
     * @param headerName the name of the header field.
     * @param value the String array representing the value of the header field.
     */
    private void setField(LibraryObjectDefinition def, String attrName, Vector header, String headerName, String[] value)
            throws IfsException {
        // value must hold at least one element. A single address goes through the String overload,
        // so its attribute holds a plain string rather than an array.
        if (value.length > 1) {
            def.setAttribute(attrName, AttributeValue.newAttributeValue(value));
            header.addElement(constructField(headerName, value));
        } else
            setField(def, attrName, header, headerName, value[0]);
    }

    /*
     * Set the property both as an attribute and as a field in the RFC822 header.
     *
     * @param def the LibraryObjectDefinition that represents the Object containing this attribute.
     * @param attrName the name of the attribute.
     * @param header the Vector that will contain the values for the RFC822 header message.
     * @param headerName the name of the header field.
     * @param field the String representing the value of the header field.
     */
    private void setField(LibraryObjectDefinition def, String attrName, Vector header, String headerName, String field)
            throws IfsException {
        def.setAttribute(attrName, AttributeValue.newAttributeValue(field));
        header.addElement(constructField(headerName, field));
    }

    /*
     * A convenience method to convert a string tokenized by the delimiter specified
     * to a String array.
     *
     * @param str the string to be converted.
     * @param sep the delimiter to be used to separate the values in the source string.
     */
    private String[] convertStringToArray(String str, String sep) {
        // StringTokenizer skips empty tokens and each token is trimmed: "a, b,,c" gives
        // {"a","b","c"}, while a string made only of commas gives an empty array.
        StringTokenizer st = new StringTokenizer(str, sep);
        String[] arr = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            arr[i] = st.nextToken().trim();
            i++;
        }
        return arr;
    }

    /*
     * Concatenate two strings to form a RFC822 style header field.  Appends a CRLF at the end of the field.
     */
    private String constructField(String header, String value) {
        // "Subject" and "Hi" give "Subject: Hi\r\n".
        return new StringBuffer(header).append(": ").append(value).append(CRLF).toString();
    }

    /*
     * Form a RFC822 style header field from a name and a comma separated list of values.
     * Appends a CRLF at the end of the field.
     */
    private String constructField(String header, String[] value) {
        // "To" and {"a","b"} give "To: a, b\r\n"; value must not be empty.
        StringBuffer field = new StringBuffer(header);
        field.append(": ").append(value[0]);
        for (int i = 1; i < value.length; i++)
            field.append(", ").append(value[i]);
        field.append(CRLF).toString();
        return field.toString();
    }

    /*
     * Return the email user profile (EMAILUSERPROFILE) associated with the DirectoryUser,
     * or null if none is found.
     *
     * @param user the DirectoryUser whose EmailUserProfile is desired.
     * @exception IfsException if the search fails.
     */
    private EmailUserProfile getEmailUserProfile(DirectoryUser user) throws IfsException {
        // Searches EMAILUSERPROFILE objects whose DIRECTORYUSER equals the user's id and takes the
        // first hit. An IfsException from the search reaches the caller and errors while closing
        // are ignored, so a null result means "no profile". The search is closed in finally
        // whenever it was created.
        EmailUserProfile eup = null;
        Search search = null;
        try {
            // Search for the EmailUserProfile
            AttributeQualification aq = new AttributeQualification();
            aq.setAttribute("EMAILUSERPROFILE", "DIRECTORYUSER");
            // equality
            aq.setOperatorType(0);
            aq.setValue(AttributeValue.newAttributeValue(user.getId()));
            AttributeSearchSpecification asp = new AttributeSearchSpecification();
            SearchClassSpecification scp = new SearchClassSpecification(new String[] { "EMAILUSERPROFILE" });
            asp.setSearchClassSpecification(scp);
            asp.setSearchQualification(aq);

            search = new Search(m_Session, asp);
            search.open();

            SearchResultObject[] result = search.getItems();
            if (result != null && result.length > 0) {
                eup = (EmailUserProfile) result[0].getLibraryObject();
            }
        } finally {
            if (search != null)
                try {
                    search.close();
                } catch (IfsException ee) {
                }
        }
        return eup;
    }

    /*
     * Write the header data based on the headers.
     */
    private void setHeaders() throws IfsException {
        // check if we have a from header
        String[] from = (String[]) m_Headers.get(FROM_HEADER);
        // Fills m_MsgDef with header attributes and the RFC822 header lines. It also rewrites
        // m_Headers as it goes: a defaulted From is stored through setFromHeader, and a Sender
        // that equals the only From address, or that is promoted to From, is removed. Later reads
        // of m_Headers therefore see the rewritten values. Header lines come out in the order
        // From, Subject, Sender, To, Cc, Bcc, Reply-To, In-Reply-To, MIME-Version, Content-Type,
        // Content-Transfer-Encoding.
        String sender = (String) m_Headers.get(SENDER_HEADER);

        // realSender prefers the session user's own profile address whenever one exists, whatever
        // the From or Sender headers say. It becomes the SENDER attribute value.
        EmailUserProfile eup = getEmailUserProfile(m_Session.getDirectoryUser());
        String realSender = null;
        if (eup != null)
            realSender = eup.getEmailAddress();

        // either a sender or from header must be specified
        if (from == null && sender == null) {
            // With neither From nor Sender, the session user's address becomes the From header; if
            // that user has no email profile the build fails here.
            if (realSender == null)
                throw new IfsException(11031, new String[] { "Either From or Sender header must be present" });
            else {
                setFromHeader(realSender);
                from = new String[1];
                from[0] = realSender;
            }
        } else if (sender != null) {
            // Without a profile for the session user, the Sender header value stands in as
            // realSender.
            if (realSender == null)
                realSender = sender;

            // if no from header, use sender instead
            if (from != null) {
                // A Sender that is the one and only From address adds nothing and is dropped. With
                // several From addresses, or a different one, it is kept.
                if ((from.length != 1) || (!from[0].equals(sender)))
                    ;
                else {
                    m_Headers.remove(SENDER_HEADER);
                    sender = null;
                }
            } else {
                // With a Sender but no From, the Sender address moves into From. setFromHeader
                // splits it on commas, so from is read back from m_Headers rather than built here.
                setFromHeader(sender);
                m_Headers.remove(SENDER_HEADER);
                sender = null;
                from = (String[]) m_Headers.get(FROM_HEADER);
            }
        } else if (realSender == null)
            realSender = from[0];

        // there must be at least one receiver
        String[] to = (String[]) m_Headers.get(TO_HEADER);
        String[] cc = (String[]) m_Headers.get(CC_HEADER);
        String[] bcc = (String[]) m_Headers.get(BCC_HEADER);
        // At least one of To, Cc or Bcc must be set; otherwise the build fails before any
        // attribute is set on m_MsgDef.
        if (to == null && cc == null && bcc == null)
            throw new IfsException(74011);

        Vector header = new Vector();

        if (from != null)
            setField(m_MsgDef, "FROMADDRESS", header, FROM_HEADER, from);

        String subject = (String) m_Headers.get(SUBJECT_HEADER);
        if (subject != null)
            setField(m_MsgDef, "SUBJECT", header, SUBJECT_HEADER, subject);

        // The SENDER attribute is always set to realSender; the Sender header line is written only
        // when a Sender header survived the checks above.
        if (sender != null)
            setExtendedField(m_MsgDef, "SENDER", realSender, header, SENDER_HEADER, sender,
                    null, null);
        else
            m_MsgDef.setAttribute("SENDER", AttributeValue
                    .newAttributeValue(realSender));

        if (to != null)
            setField(m_MsgDef, "TOADDRESS", header, TO_HEADER, to);

        if (cc != null)
            setField(m_MsgDef, "CCADDRESS", header, CC_HEADER, cc);

        if (bcc != null)
            setField(m_MsgDef, "BCCADDRESS", header, BCC_HEADER, bcc);

        String[] replyTo = (String[]) m_Headers.get(REPLYTO_HEADER);
        if (replyTo != null)
            setField(m_MsgDef, "REPLYTO", header, REPLYTO_HEADER, replyTo);

        String inReply = (String) m_Headers.get(INREPLYTO_HEADER);
        if (inReply != null)
            setField(m_MsgDef, "INREPLYTO", header, INREPLYTO_HEADER, inReply);

        header.addElement(MIME_VERSION);
        String contentType;

        // check if we have multipart
        if (m_Bodies.size() == 1 && m_Attachments.size() == 0) {
            // Single-part case: the body's content type is normalized and written back to the
            // part, and the message itself carries Content-Type and, when it can be derived,
            // Content-Transfer-Encoding. Example: text/html with utf-8 gives "Content-Type:
            // text/html; charset=utf-8", an attribute value of 8bit and the line
            // "Content-Transfer-Encoding: quoted-printable".
            MimeBodyPart body = (MimeBodyPart) m_Bodies.elementAt(0);
            contentType = body.getContentType();
            contentType = getRealContentType(contentType);
            body.setContentType(contentType);

            // add the content type field...
            Hashtable params = new Hashtable(1);

            String charset = body.getCharset();
            if (charset != null)
                params.put(CHARSET_PARAM, charset);

            setExtendedField(m_MsgDef, "CONTENTTYPE", contentType, header,
                    CONTENT_TYPE_HEADER, contentType, "CONTENTTYPEPARAMETERS", params);

            // add content transfer encoding
            String encoding = getEncoding(contentType, charset);

            // No transfer encoding is written when getEncoding returns null, which happens for
            // text types without a charset.
            if (encoding != null) {
                String realEncoding = getRealEncoding(encoding);
                setExtendedField(m_MsgDef, "CONTENTTRANSFERENCODING", encoding, header,
                        CONTENT_ENCODING_HEADER, realEncoding, null, null);
            }
        } else {
            // Attachments always make the top level multipart/mixed; the chosen multipart type
            // applies only when there are none.
            if (m_Attachments.size() == 0)
                if (m_MultipartType == ALTERNATIVE)
                    contentType = ALTERNATIVE_CONTENT_TYPE;
                else {
                    if (m_MultipartType == PARALLEL)
                        contentType = PARALLEL_CONTENT_TYPE;
                    else
                        contentType = MIXED_CONTENT_TYPE;
                }
            else
                contentType = MIXED_CONTENT_TYPE;

            // multipart messages do not have content-transfer-encoding
            // multipart content types must have the boundary attribute
            Hashtable params = new Hashtable(1);

            // The top level always uses BOUNDARY_VALUE, while a nested body folder uses
            // BOUNDARY_VALUE2, so the outer and inner delimiters differ.
            params.put(BOUNDARY_PARAM, BOUNDARY_VALUE);

            setExtendedField(m_MsgDef, "CONTENTTYPE", contentType, header,
                    CONTENT_TYPE_HEADER, contentType, "CONTENTTYPEPARAMETERS", params);
        }

        // RFC822SIZE and MESSAGEUID start at 0, and every message starts unanswered and unlocked.
        String[] headerArr = new String[header.size()];
        header.copyInto(headerArr);
        m_MsgDef.setAttribute("RFC822HEADER", AttributeValue
                .newAttributeValue(headerArr));
        m_MsgDef.setAttribute("RFC822SIZE", AttributeValue
                .newAttributeValue(0));

        m_MsgDef.setAttribute("MESSAGEUID", AttributeValue
                .newAttributeValue(0));
        // all messages start off as unanswered...
        m_MsgDef.setAttribute("ANSWERED", AttributeValue
                .newAttributeValue(false));
        // all messages are unlocked
        m_MsgDef.setAttribute("MESSAGELOCK", AttributeValue
                .newAttributeValue(false));
    }

    /**
     * Single-part build: the header attributes must be on m_MsgDef before the Message is created.
     * The body is one MailDocument named "Doc", added as a folder item rather than through a
     * BodyPartRelationship, so it has no MIME header of its own.
     */
    private Message addSingleBodyPart(MimeBodyPart body) throws IfsException {
        setHeaders();

        // create the Message object
        m_Msg = (Message) m_Session.createPublicObject(m_MsgDef);

        // create the mailDocument object to represent the body
        MailDocumentDefinition mailDocDef = new MailDocumentDefinition(m_Session);
        mailDocDef.setAttribute("MESSAGEOBJECT", AttributeValue
                .newAttributeValue(m_Msg));
        mailDocDef.setName(DEFAULT_BODY_NAME);
        mailDocDef.setContentReader(body.getBody());

        MailDocument mailDoc = (MailDocument) m_Session.createPublicObject(mailDocDef);

        // attach it to the message
        m_Msg.addItem(mailDoc);

        return m_Msg;
    }

    /**
     * Builds a multipart message. The header attributes must be on m_MsgDef before the Message is
     * created. m_Msg must exist before any part is added, because each part's MailDocument refers
     * back to it through MESSAGEOBJECT.
     */
    private Message addBodyParts() throws IfsException {
        MimeBodyPart body;
        int size = m_Bodies.size();
        setHeaders();

        //  create the Message object
        m_Msg = (Message) m_Session.createPublicObject(m_MsgDef);

        // Without attachments, every body becomes a direct part of the message in list order.
        if (m_Attachments.size() == 0) {
            for (int i = 0; i < size; i++) {
                body = (MimeBodyPart) m_Bodies.elementAt(i);
                addBodyPart(m_Msg, body.getContentType(), body.getCharset(), body.getBody(), null, i);
            }
        } else {
            // Because constructMessage guarantees at least one body, this branch means two or more
            // bodies. They are grouped into a MailFolder linked to the message as one nested
            // multipart part, and the attachments follow it. A single body is added directly
            // before the attachments.
            if (size != 1) {
                String boundary = BOUNDARY_VALUE2;

                // create the BodyPartRelationship object
                BodyPartRelationshipDefinition link = new BodyPartRelationshipDefinition(m_Session);
                link.setAttribute("RELATIONSHIPLOCK", AttributeValue
                        .newAttributeValue(false));

                // create the object to represent the multipart bodyparts
                MailFolderDefinition mailFolderDef = new MailFolderDefinition(m_Session);
                mailFolderDef.setName(DEFAULT_FOLDER_NAME + (m_folderNumber++));
                mailFolderDef.setAttribute("MESSAGEOBJECT",
                        AttributeValue.newAttributeValue(m_Msg));

                // The folder name takes the per-instance counter, giving BodyFolder0 and then
                // BodyFolder1 on the next such build.
                MailFolder mailFolder = (MailFolder) m_Session.createPublicObject(mailFolderDef);

                // The link describes the nested multipart and points at mailFolder. It is added to
                // the message only after every body is in the folder.
                setHeaders(link, mailFolder, boundary);

                // create the additional parts
                for (int i = 0; i < size; i++) {
                    body = (MimeBodyPart) m_Bodies.elementAt(i);
                    addBodyPart(mailFolder, body.getContentType(), body.getCharset(), body.getBody(), null, i);
                }

                // attach it to the message
                m_Msg.addRelationship(link);
            } else {
                body = (MimeBodyPart) m_Bodies.elementAt(0);
                addBodyPart(m_Msg, body.getContentType(), body.getCharset(), body.getBody(), null, 0);
            }

            // Attachments are added after the body part or body folder, so they follow the bodies
            // in part order.
            addAttachments();
        }

        return m_Msg;
    }

    /**
     * Write the header data.
     *
     * @param link the LibraryObjectDefinition representing the link.
     * @param boundary the boundary string.
     */
    private void setHeaders(BodyPartRelationshipDefinition link, MailFolder mailFolder, String boundary)
            throws IfsException {
        // The nested part's type follows m_MultipartType, defaulting to multipart/mixed. Only
        // Content-Type with the boundary goes into its header, with no transfer encoding.
        String contentType;
        if (m_MultipartType == ALTERNATIVE)
            contentType = ALTERNATIVE_CONTENT_TYPE;
        else {
            if (m_MultipartType == PARALLEL)
                contentType = PARALLEL_CONTENT_TYPE;
            else
                contentType = MIXED_CONTENT_TYPE;
        }

        // multipart messages do not have content-transfer-encoding
        // multipart content types need the boundary paramater to be set
        Vector header = new Vector();
        Hashtable params = new Hashtable(1);

        if (boundary != null)
            params.put(BOUNDARY_PARAM, boundary);

        setExtendedField(link, "MIMECONTENTTYPE", contentType, header, CONTENT_TYPE_HEADER,
                contentType, "MIMECONTENTTYPEPARAMETERS", params);

        String[] headerArr = new String[header.size()];
        header.copyInto(headerArr);
        link.setAttribute("MIMEHEADER", AttributeValue
                .newAttributeValue(headerArr));
        link.setAttribute("RIGHTOBJECT", AttributeValue
                .newAttributeValue(mailFolder));
    }

    /**
     * Adds one MIME part under parent. A BodyPartRelationship holds the part's MIME header lines
     * and a MailDocument holds the content taken from the Reader. A non-null filename adds
     * "Content-Disposition: attachment; filename=..." after the type and encoding lines.
     */
    private void addBodyPart(Folder parent, String contentType, String charset, Reader body, String filename, int partIndex)
            throws IfsException {
        // set the content type of the bodypart
        contentType = getRealContentType(contentType);

        // create the BodyPartRelationship object
        BodyPartRelationshipDefinition link = new BodyPartRelationshipDefinition(m_Session);

        Vector header = new Vector();

        // set content type field
        Hashtable params = new Hashtable(1);

        if (charset != null)
            params.put(CHARSET_PARAM, charset);

        setExtendedField(link, "MIMECONTENTTYPE", contentType, header, CONTENT_TYPE_HEADER,
                contentType, "MIMECONTENTTYPEPARAMETERS", params);

        // set content transfer encoding field
        String encoding = getEncoding(contentType, charset);

        if (encoding != null) {
            String realEncoding = getRealEncoding(encoding);
            setExtendedField(link, "MIMECONTENTTRANSFERENCODING", encoding, header,
                    CONTENT_ENCODING_HEADER, realEncoding, null, null);
        }

        // set the content disposition
        if (filename != null) {
            // The content-type parameters were already turned into a header line and a
            // PropertyBundle by the call above, so the table is reused for the filename alone.
            params.clear();
            params.put(FILENAME_PARAM, filename);
            setExtendedField(link, "MIMECONTENTDISPOSITION", ATTACHMENT_DISPOSITION, header,
                    CONTENT_DISPOSITION_HEADER, ATTACHMENT_DISPOSITION,
                    "MIMECONTENTDISPOSITIONPARAMETERS", params);
        }

        // create the mailDocument object to represent the body
        MailDocumentDefinition mailDocDef = new MailDocumentDefinition(m_Session);
        mailDocDef.setAttribute("MESSAGEOBJECT", AttributeValue
                .newAttributeValue(m_Msg));
        mailDocDef.setName(DEFAULT_BODY_NAME + System.currentTimeMillis());
        mailDocDef.setContentReader(body);

        // The document name is "Doc" plus the current milliseconds, so parts created within the
        // same millisecond share a name.
        MailDocument mailDoc = (MailDocument) m_Session.createPublicObject(mailDocDef);

        String[] headerArr = new String[header.size()];
        header.copyInto(headerArr);
        link.setAttribute("MIMEHEADER", AttributeValue
                .newAttributeValue(headerArr));
        link.setAttribute("RIGHTOBJECT", AttributeValue
                .newAttributeValue(mailDoc));
        link.setAttribute("RELATIONSHIPLOCK", AttributeValue
                .newAttributeValue(false));

        // attach it to the parent
        try {
            parent.addRelationship(link);
        } catch (IfsException e) {
            // The add is retried once. If the relationship has no RIGHTOBJECT, the first exception
            // is rethrown. Otherwise the linked document's name gets '-' and a random integer
            // appended, as in "Doc…-12345", and a second failure propagates.
            AttributeValue av = link.getAttribute("RIGHTOBJECT");
            if (av == null)
                throw e;

            // add a random integer to the name of this object and try again
            PublicObject po = av.getPublicObject(m_Session);
            if (po != null)
                po.setName(po.getName() + '-'
                        + new Random(System.currentTimeMillis()).nextInt());
            parent.addRelationship(link);
        }
    }

    /**
     * Same steps as the Reader form, except the content is stored from an InputStream through
     * setContentStream; attachments go through this form.
     */
    private void addBodyPart(Folder parent, String contentType, String charset, InputStream body, String filename, int partIndex)
            throws IfsException {
        // set the content type of the bodypart
        contentType = getRealContentType(contentType);

        // create the BodyPartRelationship object
        BodyPartRelationshipDefinition link = new BodyPartRelationshipDefinition(m_Session);

        Vector header = new Vector();

        // set content type field
        Hashtable params = new Hashtable(1);

        if (charset != null)
            params.put(CHARSET_PARAM, charset);

        setExtendedField(link, "MIMECONTENTTYPE", contentType, header, CONTENT_TYPE_HEADER,
                contentType, "MIMECONTENTTYPEPARAMETERS", params);

        // set content transfer encoding field
        String encoding = getEncoding(contentType, charset);

        if (encoding != null) {
            String realEncoding = getRealEncoding(encoding);
            setExtendedField(link, "MIMECONTENTTRANSFERENCODING", encoding, header,
                    CONTENT_ENCODING_HEADER, realEncoding, null, null);
        }

        // set the content disposition
        if (filename != null) {
            params.clear();
            params.put(FILENAME_PARAM, filename);
            setExtendedField(link, "MIMECONTENTDISPOSITION", ATTACHMENT_DISPOSITION, header,
                    CONTENT_DISPOSITION_HEADER, ATTACHMENT_DISPOSITION,
                    "MIMECONTENTDISPOSITIONPARAMETERS", params);
        }

        // create the mailDocument object to represent the body
        MailDocumentDefinition mailDocDef = new MailDocumentDefinition(m_Session);
        mailDocDef.setAttribute("MESSAGEOBJECT", AttributeValue
                .newAttributeValue(m_Msg));
        mailDocDef.setName(DEFAULT_BODY_NAME + System.currentTimeMillis());
        mailDocDef.setContentStream(body);

        MailDocument mailDoc = (MailDocument) m_Session.createPublicObject(mailDocDef);

        String[] headerArr = new String[header.size()];
        header.copyInto(headerArr);
        link.setAttribute("MIMEHEADER", AttributeValue
                .newAttributeValue(headerArr));
        link.setAttribute("RIGHTOBJECT", AttributeValue
                .newAttributeValue(mailDoc));
        link.setAttribute("RELATIONSHIPLOCK", AttributeValue
                .newAttributeValue(false));

        // attach it to the parent
        try {
            parent.addRelationship(link);
        } catch (IfsException e) {
            // Same single retry with a renamed document as in the Reader form.
            AttributeValue av = link.getAttribute("RIGHTOBJECT");
            if (av == null)
                throw e;

            // add a random integer to the name of this object and try again
            PublicObject po = av.getPublicObject(m_Session);
            if (po != null)
                po.setName(po.getName() + '-'
                        + new Random(System.currentTimeMillis()).nextInt());
            parent.addRelationship(link);
        }
    }

    /**
     * Adds each attachment, in attach order, as a direct part of the message with an attachment
     * disposition.
     */
    private void addAttachments() throws IfsException {
        String contentType = null, charset = null, filename = null;
        Format format = null;
        Document doc;

        int size = m_Attachments.size();

        for (int i = 0; i < size; i++) {
            doc = (Document) m_Attachments.elementAt(i);

            // set the content type of the bodypart
            format = doc.getFormat();
            contentType = (format != null) ? format.getMimeType() : null;

            if (contentType == null)
                contentType = DEFAULT_CONTENT_TYPE;

            // set character set
            charset = doc.getCharacterSet();

            // set content disposition
            filename = doc.getName();
            // A document without a name is sent as "Doc" plus its index, e.g. "Doc2" for the third
            // attachment.
            if (filename == null)
                filename = DEFAULT_BODY_NAME + i;

            // The content stream is opened here, at build time, not when attach was called.
            InputStream in = doc.getContentStream();

            // add an attachment
            addBodyPart(m_Msg, contentType, charset, in, filename, i);
        }
    }

    /*
     * Retrieve the PublicObject corresponding to the path, or to the id following a ':'.
     *
     * @param path the path to the PublicObject.
     */
    private PublicObject getPublicObject(String path) throws IfsException {
        // A path with a ':' that is not its last character is looked up by id. The text after the
        // first ':' must parse as a long, e.g. "x:1234" loads object 1234, or
        // NumberFormatException is thrown. With no ':', or one only at the end, the whole string
        // is resolved as a path through m_Resolver.
        int index = path.indexOf(':');
        PublicObject po = null;
        if ((index != -1) && (index != path.length() - 1)) {
            po = m_Session.getPublicObject(new Long(path.substring(index + 1)));
        } else
            po = m_Resolver.findPublicObjectByPath(path);

        return po.getResolvedPublicObject();
    }

    /**
     * Builds the repository objects from the current headers and bodies, on a fresh
     * MessageDefinition each time. The name is "EmailMessage" followed by nextNameExt().
     */
    private Message constructMessage() throws IfsException {
        String ext = nextNameExt();
        m_MsgDef = new MessageDefinition(m_Session);
        // set name to default
        m_MsgDef.setName(DEFAULT_MESSAGE_NAME + ext);

        // A message always gets at least one body part: with none set, an empty text/plain
        // part is added here, so addBodyParts never sees an empty body list. The added part
        // stays in m_Bodies afterwards.
        if (m_Bodies.size() == 0)
            m_Bodies.addElement(new MimeBodyPart("", DEFAULT_CONTENT_TYPE, null));
        // One body with no attachments gives a single-part message whose own headers carry the
        // body's type. Every other combination, including one body plus attachments, takes the
        // multipart path.
        if ((m_Bodies.size() == 1) && (m_Attachments.size() == 0))
            m_Msg = addSingleBodyPart((MimeBodyPart) m_Bodies.elementAt(0));
        else
            m_Msg = addBodyParts();
        return m_Msg;
    }

    /**
     * Returns a message name suffix: the current time in milliseconds, or one more than the last
     * suffix where that time was already given.
     */
    private static synchronized String nextNameExt() {
        s_LastNameExt = Math.max(System.currentTimeMillis(), s_LastNameExt + 1);
        return Long.toString(s_LastNameExt);
    }

}

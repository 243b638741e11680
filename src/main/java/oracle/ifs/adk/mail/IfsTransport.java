package oracle.ifs.adk.mail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.mail.Address;
import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;
import javax.mail.internet.MimeMessage;

import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryService;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.CleartextCredential;
import oracle.ifs.common.IfsException;

/**
 * The Oracle intermedia transport.
 */
public class IfsTransport extends Transport {
	/** The library session. */
	protected LibrarySession m_Session;

	/** The flag indicating if we disconnect the session. */
	private boolean m_disconSessionOnClose;

	/** The outbox folder to store the sent emails. */
	private Folder outbox_;

	/**
	 * Constructs a Transport object.
	 * @param session the Session.
	 * @param url the URLName of this transport.
	 */
	public IfsTransport(Session session, URLName url) {
		// A new transport holds no library session; protocolConnect opens one, or
		// setLibrarySession supplies one.
		super(session, url);
	}

	/**
	 * Returns the session for the Oracle Intermedia library.
	 * @return LibrarySession the session for the Oracle Intermedia library.
	 */
	public LibrarySession getLibrarySession() {
		return m_Session;
	}

	/**
	 * Set the library session.
	 * <p>
	 * This is a Oracle Intermedia extension to the Transport API.
	 *
	 * @param session
	 *            the already opened library session to set.
	 */
	public void setLibrarySession(LibrarySession session) throws IfsException {
		// To avoid "leaking" library session, we need to lose our reference
		// to the previous session at this time and attemp to disconnect it if
		// it was internally opened.
		if ((m_Session != null) && m_disconSessionOnClose) {
			// Only a session this transport opened itself is disconnected here. A session the
			// caller supplied is left open for its owner.
			m_Session.disconnect();
			// Cleared so that the newly set session, which the caller owns, is never disconnected
			// by close().
			m_disconSessionOnClose = false;
		}
		m_Session = session;
		// The outbox is looked up again through the new session.
		outbox_ = null;
	}

	/**
	 * Connects to the library service on the given host, unless a library
	 * session has already been set. Throws AuthenticationFailedException if the
	 * connection attempt fails.
	 */
	@Override
	public boolean protocolConnect(String host, int port, String user,
			String password) throws MessagingException {
		boolean result = false;
		// If a library session is already provided,
		// set the connection flag
		if (m_Session != null) {
			// A session already set through setLibrarySession counts as connected. Host, port,
			// user and password are ignored in that case.
			result = true;
		} else { // Attempt to open a new session with the given
		// parameters (username, password & server name)
		// If available, we need to retrieve the username
		// and the password from the JavaMail Authenticator
			try {
				// Fail if the library service is not running
				// on the given host
				if (!LibraryService.isServiceStarted(host))
					throw new AuthenticationFailedException();
				// If no username or password is specified, retrieve
				// them from the current Session instance
				if ((user == null) || (password == null)) {
					// Asks the JavaMail Authenticator for the missing credentials, offering the
					// given user as the default name. With no Authenticator the result is null,
					// and the given values are used as they stand.
					PasswordAuthentication pwd = session
							.requestPasswordAuthentication(null, port, null,
									"", user);
					if (pwd != null) {
						user = pwd.getUserName();
						password = pwd.getPassword();
					}
				}
				// Connect with the given username and password
				LibraryService svc = LibraryService.findService(host);
				CleartextCredential cred = new CleartextCredential(user,
						password);
				m_Session = svc.connect(cred, null);
				// Marks the session as owned here, so that close() and setLibrarySession will
				// disconnect it.
				m_disconSessionOnClose = true;
				result = true;
			} catch (IfsException e) {
				throw new AuthenticationFailedException(e.getMessage(), e);
			}
		}

		// An IfsException reaches the caller as an AuthenticationFailedException with it as the
		// cause, as does a stopped service.
		return result;
	}

	/**
	 * Close this Transport. Disconnects the library session if it was opened
	 * by this transport.
	 */
	@Override
	public void close() throws MessagingException {
		if ((m_Session != null) && m_disconSessionOnClose) {
			try {
				m_Session.disconnect();
				// Reset only after a successful disconnect. If disconnect throws, the session and
				// the flag stay set, so close() can be called again.
				m_Session = null;
				outbox_ = null;
				m_disconSessionOnClose = false;
			} catch (IfsException e) {
				throw new MessagingException("", e);
			}
		}
		super.close();
	}

	/**
	 * Stores the message in the library outbox folder, with the given
	 * addresses added as BCC recipients.
	 */
	@Override
	public void sendMessage(Message msg, Address[] addresses)
			throws MessagingException {
		try {
			// Checks whether the outbox folder is defined.
			// If it is not, reads the outbox folder from the Oracle Intermedia
			// system.
			// Catch if the retrieving failed. (e.g, user doesn't have the
			// permission to access it.)
			if (outbox_ == null) {
				// Resolved once from the root folder, then cached for every later send through
				// the same library session.
				FolderPathResolver fpr = new FolderPathResolver(m_Session);
				fpr.setRootFolder();
				fpr.setRelativePath("ifs/outbox");
				outbox_ = fpr.getCurrentDirectory();
			}
			// Determine whether the message is IfsMimeMessage,
			// if not, create a new IfsMimeMessage instance
			// from the original message.
			IfsMimeMessage curMsg;
			if (msg instanceof IfsMimeMessage) {
				// The caller's own message object is used, so the BCC recipients below are added
				// to it.
				curMsg = (IfsMimeMessage) msg;
			} else if (msg instanceof MimeMessage) {
				// A plain MimeMessage is serialized and parsed back into a new IfsMimeMessage, so
				// the caller's message does not get the BCC recipients.
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				msg.writeTo(os);
				ByteArrayInputStream is = new ByteArrayInputStream(os
						.toByteArray());
				curMsg = new IfsMimeMessage(this.session, is);
			} else {
				curMsg = null;
			}
			// Add all recipients to the message.
			curMsg.addRecipients(Message.RecipientType.BCC, addresses);
			// Add the message to the Oracle Intermedia outbox folder.
			outbox_.addItem(curMsg.getIfsMsg(m_Session));
		} catch (IfsException e) {
			e.printStackTrace();
			// Library and I/O failures both reach the caller as a MessagingException with no text
			// and no cause.
			throw new MessagingException();
		} catch (IOException e) {
			e.printStackTrace();
			throw new MessagingException();
		}

	}

}

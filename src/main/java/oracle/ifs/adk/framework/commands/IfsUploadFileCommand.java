/*
 * Stores an uploaded stream as a library object in the folder at a given path. The stream is
 * either parsed with a parser chosen from the file name or saved as a plain document. Three nested
 * commands do the work (determine parser, parse stream, create document), each with its own
 * CommandContextPool, and they come from a CommandInvoker or are created lazily by their getters.
 * Each run helper borrows a pooled context, fills it, runs the command, reads the result and
 * returns the context in a finally block. The resulting object is written back to the upload
 * context.
 */
package oracle.ifs.adk.framework.commands;

import java.io.InputStream;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.parsers.Parser;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.IfsException;

public class IfsUploadFileCommand extends IfsCommand {

	private IfsDetermineParserCommand m_DetermineParserCommand;

	private CommandContextPool m_DetermineParserContextPool;

	private IfsCreateDocumentCommand m_CreateDocumentCommand;

	private CommandContextPool m_CreateDocumentContextPool;

	private IfsParseStreamCommand m_ParseStreamCommand;

	private CommandContextPool m_ParseStreamContextPool;

	public IfsUploadFileCommand() {
		super();
	}

	/**
	 * Looks up the three nested commands by registered name and gives each a fresh pool. A name
	 * mapped to another class makes the cast fail.
	 */
	public void populateNestedCommands(CommandInvoker invoker)
			throws IfsException {
		m_DetermineParserCommand = (IfsDetermineParserCommand) invoker
				.getCommand("ORACLE.IFS.ADK.DetermineParserCommand");
		m_CreateDocumentCommand = (IfsCreateDocumentCommand) invoker
				.getCommand("ORACLE.IFS.ADK.CreateDocumentCommand");
		m_ParseStreamCommand = (IfsParseStreamCommand) invoker
				.getCommand("ORACLE.IFS.ADK.ParseStreamCommand");

		m_DetermineParserContextPool = new CommandContextPool(
				m_DetermineParserCommand);
		m_CreateDocumentContextPool = new CommandContextPool(
				m_CreateDocumentCommand);
		m_ParseStreamContextPool = new CommandContextPool(
				m_ParseStreamCommand);
	}

	protected void execute(CommandContext context) throws IfsException {
		if (context instanceof UploadFileContext)
			execute((UploadFileContext) context);
		else
			super.execute(context);
	}

	protected void execute(UploadFileContext context) throws IfsException {
		LibrarySession session = context.getLibrarySession();
		String name = context.getName();
		java.io.InputStream stream = context.getContentStream();
		String folderPath = context.getFolderPath();
		AccessControlList acl = context.getAcl();
		boolean aclFromParent = context.getAclFromParent();
		ParserCallback callback = context.getParserCallback();
		String language = context.getLanguage();
		String characterSet = context.getCharacterSet();
		boolean parsing = context.getParseFlag();

		// Only these four inputs are required (68051). The ACL, callback, language and character
		// set may be null and are passed on as they are.
		if ((session == null) || (name == null) || (stream == null)
				|| (folderPath == null))
			throw new IfsException(68051);

		// determine if ACL should be set from parent
		if (aclFromParent)
		{
			// The context's ACL is replaced by the parent folder's ACL. The cast assumes the path
			// resolves to a folder.
			FolderPathResolver fpr = new FolderPathResolver(session);
			Folder parent = (Folder) fpr.findPublicObjectByPath(folderPath);
			acl = parent.getAcl();
		}

		// determine the appropriate parser
		Parser parser = null;
		
		// With parsing off, parser stays null and the upload always takes the create-document
		// branch.
		if (parsing)
			parser = runDetermineParserCommand(session, name);

		LibraryObject lo = null;
		// A null result from the determine step also falls through to plain document creation, so
		// either branch produces the object that is stored in the context.
		if (parser != null)
		{
			// parse stream
			lo = runParseStreamCommand(session, parser, stream, name, folderPath,
					callback, acl, language, characterSet);
		}
		else
		{			
			// create document
			FolderPathResolver fpr = new FolderPathResolver(session);		
			// Unlike the parse branch, which passes the folder path itself, this branch resolves
			// the path to a Folder first.
			Folder folder = (Folder) fpr.findPublicObjectByPath(folderPath);		
			lo = runCreateDocumentCommand(session, name, stream, folder, acl);			
		}
		context.setLibraryObject(lo);
	}

	public CommandContext createCommandContext() throws IfsException {
		return new IfsUploadFileContext();
	}

	protected Parser runDetermineParserCommand(LibrarySession session,
			String name) throws IfsException {
		// The getter runs first, so the pool exists before a context is taken from it.
		IfsDetermineParserCommand command = getDetermineParserCommand();
		DetermineParserContext context = 
			(DetermineParserContext) m_DetermineParserContextPool.getCommandContext();
		Parser parser = null;
		try {
			context.setLibrarySession(session);
			context.setName(name);
			command.run(context);
			parser = context.getParser();
		} finally {
			// The parser is read before the context goes back to the pool.
			m_DetermineParserContextPool.returnCommandContext(context);
		}
		return parser;
	}

	protected IfsDetermineParserCommand getDetermineParserCommand()
			throws IfsException {
		if (m_DetermineParserCommand == null) {
			m_DetermineParserCommand = new IfsDetermineParserCommand();
			m_DetermineParserContextPool = new CommandContextPool(
					m_DetermineParserCommand);
		}
		return m_DetermineParserCommand;
	}

	protected LibraryObject runParseStreamCommand(LibrarySession session,
			Parser parser, java.io.InputStream stream, String name,
			String folderPath, ParserCallback callback, AccessControlList acl, String language,
			String characterSet) throws IfsException {
		// Copies every upload input into the pooled context, including the callback, language and
		// character set that the create-document path does not use.
		IfsParseStreamCommand command = getParseStreamCommand();
		ParseStreamContext context = 
			(ParseStreamContext) m_ParseStreamContextPool.getCommandContext();
		LibraryObject lo = null;
		try {
			context.setLibrarySession(session);
			context.setParser(parser);
			context.setContentStream(stream);
			context.setName(name);
			context.setFolderPath(folderPath);
			context.setParserCallback(callback);
			context.setAcl(acl);
			context.setLanguage(language);
			context.setCharacterSet(characterSet);
			command.run(context);
			lo = context.getLibraryObject();
		} finally {
			m_ParseStreamContextPool.returnCommandContext(context);
		}
		return lo;
	}

	protected IfsParseStreamCommand getParseStreamCommand() throws IfsException 
	{
		if (m_ParseStreamCommand == null) {
			m_ParseStreamCommand = new IfsParseStreamCommand();
			m_ParseStreamContextPool = new CommandContextPool(
					m_ParseStreamCommand);
		}
		return m_ParseStreamCommand;
	}
	/**
	 * Creates a plain document from the stream in an already resolved folder with the given ACL.
	 * The parser callback, language and character set do not apply here.
	 */
	protected Document runCreateDocumentCommand(LibrarySession session,
			String name, java.io.InputStream stream, Folder folder, AccessControlList acl)
			throws IfsException {

		IfsCreateDocumentCommand command = getCreateDocumentCommand();
		CreateDocumentContext context = 
			(CreateDocumentContext) m_CreateDocumentContextPool.getCommandContext(); 
		Document doc = null;
		try {
			context.setLibrarySession(session);
			context.setName(name);
			context.setContentStream(stream);
			context.setFolder(folder);
			context.setAcl(acl);
			command.run(context);
			doc = context.getDocument();
		} finally {
			// The context is returned even when the create command throws. On success the document
			// has already been read from it.
			m_CreateDocumentContextPool.returnCommandContext(context);
		}
		return doc;
	}

	protected IfsCreateDocumentCommand getCreateDocumentCommand()
			throws IfsException {
		if (m_CreateDocumentCommand == null) {
			m_CreateDocumentCommand = new IfsCreateDocumentCommand();
			m_CreateDocumentContextPool = new CommandContextPool(
					m_CreateDocumentCommand);
		}
		return m_CreateDocumentCommand;
	}
}

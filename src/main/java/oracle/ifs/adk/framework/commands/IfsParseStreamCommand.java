package oracle.ifs.adk.framework.commands;

import java.io.InputStream;
import java.util.Hashtable;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.CommandContextPool;
import oracle.ifs.adk.framework.common.CommandInvoker;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.AccessControlList;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.FolderPathResolver;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.parsers.Parser;
import oracle.ifs.beans.parsers.ParserCallback;
import oracle.ifs.common.IfsException;

/**
 * This <code>IfsParseStreamCommand</code> is a command which parses a content stream into one or more library objects. 
 * It expects the following input parameters: the <code>LibrarySession</code>; a
 * <code>Parser</code> to perform the parsing; an <code>InputStream</code> to read the contents to be parsed; 
 * a <code>String</code> representing the name of the parse object; a <code>String</code> representing the path of 
 * the folder where the parsed object(s) will be created; a <code>ParserCallback</code> to be
 * notified of various events generated during the object's creation; an 
 * <code>AccessControlList</code> which is to be secured; a <code>String</code> representing the
 * language to be used when parsing text; and a <code>String</code> representing the character set.
 * It returns a <code>LibraryObject</code> that is the root of the parse tree.
 * 
 * @product oracle.ifs.adk
 *
 * @see	oracle.ifs.adk.framework.commands.IfsParseStreamContext
 * @see	oracle.ifs.beans.parsers.Parser
 */
public class IfsParseStreamCommand extends IfsCommand
{
   /**
    * Nested command used to work out the ACL for a parsed object, with a pool of its contexts.
    * Both are set together, either by populateNestedCommands or lazily by getDetermineAclCommand,
    * so the pool always belongs to the command held here.
    */
   private IfsDetermineAclCommand  m_DetermineAclCommand;
   private CommandContextPool      m_DetermineAclContextPool;

   public IfsParseStreamCommand()
   {
   }

   /**
    * Looks up the ACL command by its registered name and builds the context pool for that same
    * instance. If this never runs, getDetermineAclCommand creates a fallback on first use.
    */
   public void populateNestedCommands(CommandInvoker invoker) throws IfsException
   {
       m_DetermineAclCommand = (IfsDetermineAclCommand) invoker.getCommand("ORACLE.IFS.ADK.DetermineAclCommand");
       m_DetermineAclContextPool = new CommandContextPool(m_DetermineAclCommand);
   }

   protected void execute(CommandContext context) throws IfsException
   {
      // Only ParseStreamContext is handled here; any other context type goes to the superclass.
      if (context instanceof ParseStreamContext) {
         execute((ParseStreamContext) context);
      } else {
         super.execute(context);
      }
   }

   /**
    * Parses the content stream and stores the root object in the context. The session, parser,
    * stream, name and folder path are required. The callback, ACL, language and character set may
    * be null.
    */
   protected void execute(ParseStreamContext context) throws IfsException
   {
      LibrarySession session = context.getLibrarySession();
      Parser parser = context.getParser();
      InputStream in = context.getContentStream();
      String name = context.getName();
      String folderPath = context.getFolderPath();
      ParserCallback pc = context.getParserCallback();
      AccessControlList acl = context.getAcl();
      String language = context.getLanguage();
      String characterSet = context.getCharacterSet();

      // If any required input is null, IfsException 68051 is thrown and nothing is parsed.
      if ((session != null) && (parser != null) && (in != null) && (name != null) && (folderPath != null)) {
         // see if we should set the object to be updated
         FolderPathResolver resolver = new FolderPathResolver(session);
         Hashtable renderOptions = null;
         try {
            // The object path is the folder path, a slash, then the name; for example "/home/docs"
            // and "a.xml" give "/home/docs/a.xml".
            String poPath = new StringBuffer().append(folderPath).append("/").append(name).toString();
            PublicObject po = resolver.findPublicObjectByPath(poPath);
            // The initial capacity is sized for the entries added below: four options, plus one
            // when an existing object is passed in.
            if (po == null) {
               renderOptions = new Hashtable(4);
            } else {
               renderOptions = new Hashtable(5);
            }
            // An object already found at the target path is handed to the parser under
            // "UpdateObject".
            if (po != null) {
               renderOptions.put("UpdateObject", po);
            }
         } catch (IfsException ifsEx) {
            // the exception is ignored; proceed without an object to update
            renderOptions = new Hashtable(4);
         }
         // Hashtable rejects null values, so the name and path are put in only after the
         // required-input check. Language and character set are added only when present.
         renderOptions.put("Current_Path", folderPath);
         renderOptions.put("Current_Name", name);
         if (language != null) renderOptions.put("Language", language);
         if (characterSet != null) renderOptions.put("CharacterSet", characterSet);
         
         // The parser may return something other than a PublicObject, or null; the instanceof test
         // below covers both.
         LibraryObject rootObject = parser.parse(in, pc, renderOptions);
         if (acl != null && rootObject instanceof PublicObject) {
            // This folder lookup is not inside a try block, so a failure here propagates, unlike
            // the lookup of the object path.
            Folder folder = (Folder) resolver.findPublicObjectByPath(folderPath);
            AccessControlList dacl = runDetermineAclCommand(session, acl, folder, name, null);
            if (dacl != null) {
               AccessControlList setAcl = null;
               try {
                  setAcl = ((PublicObject) rootObject).getAcl();
               } catch (IfsException ifsEx) {
                  // we can't get the acl. we throw this exception away
                  // and set it anyway
               }
               // An ACL the parsed object already has is kept. If getAcl failed, setAcl stays null
               // and the determined ACL is applied.
               if (setAcl == null) 
                  ((PublicObject) rootObject).setAcl(dacl);
            }
         }
         // Set only on the successful path; the result stays unset when 68051 is thrown.
         context.setLibraryObject(rootObject);
      } else {
         throw new IfsException(68051);
      }
   }

   public CommandContext createCommandContext() throws IfsException
   {
      return new IfsParseStreamContext();
   }

   /**
    * Borrows a pooled context, fills it in, runs the ACL command and returns the context in
    * finally, so it goes back to the pool even when the run throws.
    */
   protected AccessControlList runDetermineAclCommand(LibrarySession session, 
                                                      AccessControlList acl,
                                                      Folder folder,
                                                      String name, 
                                                      LibraryObjectDefinition lodef) throws IfsException
   {
       // Called before the pool is used, because it creates the pool when populateNestedCommands
       // has not run; otherwise the pool field would still be null.
       IfsDetermineAclCommand command = getDetermineAclCommand();
       DetermineAclContext context = (DetermineAclContext) m_DetermineAclContextPool.getCommandContext();
       AccessControlList determinedAcl = null;
       try {
           context.setLibrarySession(session);
           context.setDefaultAcl(acl);
           context.setParentFolder(folder);
           context.setLibraryObjectDefinition(lodef);
           context.setName(name);
           command.run(context);
           // The result is read before the context is returned, because a returned context can be
           // handed to another caller.
           determinedAcl = context.getDeterminedAcl();
       } finally {
           // Return the context to the pool.
           m_DetermineAclContextPool.returnCommandContext(context);
       }
       return determinedAcl;
   }

   /**
    * Creates the command and its pool together, so they always match.
    */
   protected IfsDetermineAclCommand getDetermineAclCommand() throws IfsException
   {
       //in case command not set yet
       if (m_DetermineAclCommand == null) {
           m_DetermineAclCommand = new IfsDetermineAclCommand();
           m_DetermineAclContextPool = new CommandContextPool(m_DetermineAclCommand);
       }
       return m_DetermineAclCommand;
   }
} // IfsParseStreamCommand

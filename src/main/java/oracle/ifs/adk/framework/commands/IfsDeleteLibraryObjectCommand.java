/*
 * Deletes one library object given in a DeleteLibraryObjectContext, inside its own session
 * transaction. The generic execute hands contexts of the expected type to the typed execute and
 * passes any other context to the superclass. The typed execute needs a session and an object,
 * requires the session to be connected, and refuses objects that are instances of five class
 * objects looked up by name. Only then does it free the object, completing the transaction on
 * success and aborting it when free throws an IfsException. createCommandContext supplies the
 * context type that the dispatch checks for.
 */
package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.ClassObject;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;
import oracle.ifs.common.Transaction;

/**
 * COMMAND {@value #FULLNAME deletelibraryobject}.  
 * Deletes a Library Object
 * <p>
 */
public class IfsDeleteLibraryObjectCommand extends IfsCommand
  {


   /*
    *      COMMAND {@value #FULLNAME deletelibraryobject}.
    */

    protected void execute (CommandContext context) throws IfsException
    {
        // Only this context type reaches the typed execute, so every getter used there is defined
        // for it.
        if (context instanceof DeleteLibraryObjectContext) {
            execute ((DeleteLibraryObjectContext)context);
        } 
        else {
            super.execute (context);
        } 
    } 
    
    /**
    * Command Execution
    * <p>
    * @param context the DeleteLibraryObjectContext.
    */
    protected void execute (DeleteLibraryObjectContext context) throws IfsException
    {
        LibrarySession session = context.getLibrarySession ( );
        LibraryObject lo = context.getLibraryObject ( );
        LibraryObjectDefinition loDef = context.getLibraryObjectDefinition ( );

        // The definition may be absent, but the session and the object are both required.
        if ( session == null || lo == null ) {
            throw new IfsException (68051);   // Should never happen.
        } 

        if ( !(session.isConnected ( )) ) {
            throw new IfsException (21000);
        } 

        // With no definition supplied, free still gets a non-null, default-constructed definition.
        if (loDef == null) 
        loDef = new LibraryObjectDefinition ( );

        // Class objects are fetched from the session's collection by their upper-case names, and
        // each lookup is repeated on every call.
        Collection classObjects = session.getClassObjectCollection ( );
        ClassObject  directoryUserClass   = (ClassObject) classObjects.getItemByUpperCaseName ("DIRECTORYUSER");
        ClassObject  userProfileClass     = (ClassObject) classObjects.getItemByUpperCaseName ("USERPROFILE");        
        ClassObject  mailDocumentClass    = (ClassObject) classObjects.getItemByUpperCaseName ("MAILDOCUMENT");
        ClassObject  mailFolderClass      = (ClassObject) classObjects.getItemByUpperCaseName ("MAILFOLDER");
        ClassObject  messageClass         = (ClassObject) classObjects.getItemByUpperCaseName ("MESSAGE");
        
        // An object that is an instance of any of these five classes is refused before a
        // transaction starts, so nothing has changed when the exception is thrown.
        if ( lo.isInstanceOf (directoryUserClass)   ||
             lo.isInstanceOf (userProfileClass)     ||
             lo.isInstanceOf (mailDocumentClass)    ||
             lo.isInstanceOf (mailFolderClass)      ||
             lo.isInstanceOf (messageClass) ) {
            // The error names the object's own class object, not the one it matched in the list
            // above.
            LibraryObject classObject = lo.getClassObject ( );
                String classObjectName = classObject.getName ( );
                throw new IfsException (68024, new Object[]{classObjectName}, session);
        } 

        // Do it !
        Transaction currentTransaction = session.beginTransaction ( );
        try {
                lo.free (loDef);
            session.completeTransaction (currentTransaction);
        } 
        catch(IfsException e){
            // On an IfsException from free or from the commit, the transaction is aborted, and the
            // same exception is rethrown to the caller.
            session.abortTransaction (currentTransaction);
            throw e;
        }
    } 
  
    /**
     * Creates an instance of the command context class
     * @return the instance of the delete library object context class.
     */

    public CommandContext createCommandContext ( ) throws IfsException
    {
        return new IfsDeleteLibraryObjectContext ( );
    } 
} // end IfsDeleteLibraryObjectCommand

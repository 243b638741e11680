package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;

/** 
  * COMMAND {@value #FULLNAME determineformat}.
  * Determines the Format of a resource based on the name.
  * <pre>
  * If LibrarySession specified {
  *   Determine file extension from name
  *   If file extension matches  # in FormatCollection {
  *     Set format found in Collection
  *   }
  *   Else format set as 'binary' format
  * }
  * </pre>
  */

public class IfsDetermineFormatCommand extends IfsCommand
{

    
   /*
    *      COMMAND {@value #FULLNAME determineformat}. 
    */
    
    protected void execute (CommandContext context) throws IfsException
    {
        if (context instanceof DetermineFormatContext) {
          execute ((DetermineFormatContext)context);
        } 
        else {
          super.execute (context);
        } 
    }
    
    /**
    * Command Execution
    * <p>
    * @param context the DetermineFormatContext.
    */
    
    protected void execute (DetermineFormatContext context) throws IfsException
    {
        LibrarySession session = context.getLibrarySession ( );
        String filename = context.getName ( );
        Format format;

        // The name is required even though it may have no extension.
        if (session == null || filename == null) {
            throw new IfsException (68051);   // Should never happen.
        } 

        // Determine the format.
        
        format = null;
        Collection formats = session.getFormatExtensionCollection ( );
        int i, len;
        String ext;
        
        // The extension is the text after the last dot. Because i > 0, names starting with a dot,
        // such as ".profile", have none. "report.tar.gz" gives "gz", and a trailing dot gives an
        // empty extension.
        i = filename.lastIndexOf (".");
        len = filename.length ( );
        if (i > 0 && i < len) {
            ext = filename.substring (i + 1);
            try {
               // A failed lookup is swallowed, so an unknown extension falls through to the
               // default below.
               format = (Format) formats.getItems (ext);
            } 
            catch (IfsException e) {
               // If the format is not found, it throws. We need to gracefully
               // fall back into the default.
               // The default takes place as per the block below if (format == null).
            }
        }

        if (format == null) {    // OK, couldn't find it. Pick a default type.
           // Also used when the name has no extension. If this lookup throws, the exception
           // propagates to the caller.
           format = (Format) formats.getItems ("bin");
        } 
        
        context.setFormat (format);
    } // end determineformat ( )

   /**
    * Creates an instance of the command context class
    * @return DetermineFormatContext.
    */

    public CommandContext createCommandContext ( ) throws IfsException
    {
        return new IfsDetermineFormatContext ( );
    } 
} // end IfsDetermineFormatCommand

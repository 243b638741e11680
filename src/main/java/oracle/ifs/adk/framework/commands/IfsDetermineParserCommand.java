/*
 * Picks a parser for a file from its name's extension and builds that parser by reflection. The
 * typed execute takes the text after the last dot and looks up the value default
 * "ParserLookupByFileExtension". That value refers to a property bundle mapping extensions to
 * parser class names, with a "*" entry as the fallback. If a non-null class name is found,
 * constructParser loads it and invokes the constructor that takes a LibrarySession. The context
 * receives that parser, or null when the name has no usable extension or the bundle has no value
 * for it.
 */
package oracle.ifs.adk.framework.commands;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PropertyBundle;
import oracle.ifs.beans.ValueDefault;
import oracle.ifs.beans.parsers.Parser;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.Collection;
import oracle.ifs.common.IfsException;

/**
 * COMMAND {@value #FULLNAME determineparser}.  
 * Determines the parser based on the type of document and creates instance
 * <p>
 */
public class IfsDetermineParserCommand extends IfsCommand
{
    

   /*
    *      COMMAND {@value #FULLNAME determineparser}.
    */

    protected void execute (CommandContext context) throws IfsException
    {
        if (context instanceof DetermineParserContext) {
            execute ((DetermineParserContext)context);
        } 
        else {
            super.execute (context);
        } 
    } 
    
    /**
    * Command Execution
    * <p>
    * @param context the DetermineParserContext.
    */

    protected void execute (DetermineParserContext context) throws IfsException
    {
        LibrarySession session = context.getLibrarySession ( );
        String filename = context.getName ( );
        String parserPath = null;
        Parser parser = null;
        
        if (session == null || filename == null) {
            throw new IfsException (68051);   // Should never happen.
        } 
        
        int i;
        String ext;
        // For "report.txt", i is 6 and ext is "txt". For ".profile", i is 0, and for a name
        // without a dot it is -1. Both of those skip the lookup, so the parser stays null.
        i = filename.lastIndexOf (".");
        if (i > 0 && i < filename.length ( )) {
          ext = filename.substring (i + 1);
          
          Collection coll = session.getValueDefaultCollection ( );
          // The configured value is not a class name itself: it references a PropertyBundle
          // object, which is resolved on the next lines.
          ValueDefault vd = (ValueDefault) coll.getItems ("ParserLookupByFileExtension");
          AttributeValue av = vd.getPropertyValue ( );
          PropertyBundle pb = (PropertyBundle)(av.getPublicObject (session));
          av = pb.getPropertyValue (ext);
          // An extension with no entry of its own falls back to the bundle's "*" entry.
          if (av == null) {
              av = pb.getPropertyValue ("*");
          } 
          // A missing property and a property holding a null value are both treated as having no
          // parser.
          if (av  != null && ! av.isNullValue ( )) {
              parserPath = av.getString (session);
              parser = constructParser (session, parserPath);
          }          
        } 

        // Always set, even when null, so the context never keeps a parser from an earlier run.
        context.setParser (parser);
    }
    
    /**
     * Creates an instance of the command context class
     * @return DetermineParserContext.
     */

    public CommandContext createCommandContext ( ) throws IfsException
    {
        return new IfsDetermineParserContext ( );
    } 
  
    
     protected Parser constructParser(LibrarySession session, String parserPath) throws IfsException
{

        Parser parser = null;
        try {
            Object[] initArgs = new Object[1];

            initArgs[0] = session;
            Class[] argTypes = new Class[1];
            // getDeclaredConstructor matches parameter types exactly, so the parser class must
            // declare a constructor whose single parameter is LibrarySession.
            argTypes[0] = Class.forName("oracle.ifs.beans.LibrarySession");
            Class parserClass = Class.forName(parserPath);
            Constructor constructor = parserClass.getDeclaredConstructor(argTypes);
            parser = (Parser)constructor.newInstance(initArgs);
        }
        catch (InvocationTargetException e) {
           // Each reflective failure becomes IfsException 21002 carrying the parser path and a
           // detail key. InvocationTargetException means the parser's constructor itself threw.
           throw new IfsException(21002, 
               new Object[]{parserPath, "{IFS-21001-0-02}"}, session);
        }
        catch (InstantiationException e) {
           throw new IfsException(21002, 
               new Object[]{parserPath, "{IFS-21001-0-04}"}, session);
        }      
        catch (IllegalAccessException e) {
            throw new IfsException(21002, 
               new Object[]{parserPath, "{IFS-21001-0-05}"}, session);        
        } 
        catch (ClassNotFoundException e) {
            throw new IfsException(21002, 
               new Object[]{parserPath, "{IFS-21001-0-05}"}, session);                
        }
        catch (NoSuchMethodException e) {
            throw new IfsException(21002, 
               new Object[]{parserPath, "{IFS-21001-0-05}"}, session);
        
        }
        
        return parser;

}

} // end IfsDetermineParserCommand

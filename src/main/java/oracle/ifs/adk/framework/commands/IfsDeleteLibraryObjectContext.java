package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibraryObjectDefinition;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * Holds the inputs for IfsDeleteLibraryObjectCommand: the session, the object to free and an
 * optional definition passed to free.
 */
public class IfsDeleteLibraryObjectContext extends IfsCommandContext
                implements DeleteLibraryObjectContext
{
    private LibraryObject m_LibraryObject;
    private LibraryObjectDefinition m_LibraryObjectDefinition;
    private LibrarySession m_LibrarySession;
    /**
     * Not set by the three-argument constructor; it is set only through setLibraryObjectPath.
     */
    private String         m_LibraryObjectPath;
    
    /**
     * The no-argument form is used by createCommandContext; fields are then filled through the
     * setters.
     */
    public IfsDeleteLibraryObjectContext ( ) throws IfsException 
    {
    }
    
    /**
     * The IfsDeleteLibraryObjectContext constructor
     * @param session the LibrarySession instance
     * @param lo the LibraryObject instance
     * @param loDef the LibraryObjectDefinition instance
     */
    public IfsDeleteLibraryObjectContext (LibrarySession session, 
                                     LibraryObject lo, 
                                     LibraryObjectDefinition loDef) throws IfsException
    {
        // The path is left null by this constructor.
        m_LibraryObject = lo;
        m_LibraryObjectDefinition = loDef;
        m_LibrarySession = session;
        
    }
    
    /**
     * Clear the context
     */
    public void clear ( )
    {
        // Resets all four fields, including the path, before the superclass clear.
        m_LibraryObject = null;
        m_LibraryObjectDefinition = null;
        m_LibrarySession = null;
        m_LibraryObjectPath = null;
        super.clear();
    }
    
   /**
    * Get the library object
    * @return the LibraryObject
    */     
    public LibraryObject getLibraryObject () throws oracle.ifs.common.IfsException
    {
        return m_LibraryObject;
    } 
    
   /**
    * Set the library object
    * @param lo the LibraryObject
    */     
    public void setLibraryObject (LibraryObject lo) throws oracle.ifs.common.IfsException
    {
        m_LibraryObject = lo;
    }          
    
   /**
    * Get the library object definition
    * @return the LibraryObjectDefinition
    */     
    public LibraryObjectDefinition getLibraryObjectDefinition () throws oracle.ifs.common.IfsException
    {
        return m_LibraryObjectDefinition;
    }     
    
   /**
    * Set the library object definition
    * @param loDef the LibraryObjectDefinition
    */     
    public void setLibraryObjectDefinition (LibraryObjectDefinition loDef) throws oracle.ifs.common.IfsException
    {
        m_LibraryObjectDefinition = loDef;
    }
    
   /**
    * Get the library session
    * @return the LibrarySession instance
    */     
    public LibrarySession getLibrarySession () throws oracle.ifs.common.IfsException
    {
        return m_LibrarySession;
    }
    
   /**
    * Set the library session
    * @param session the LibrarySession instance
    */     
    public void setLibrarySession (LibrarySession session) throws oracle.ifs.common.IfsException
    {
        m_LibrarySession = session;
    }
    
   /**
    * Set the library object path
    * @param path the library object path
    */     
    public void setLibraryObjectPath (String path) throws oracle.ifs.common.IfsException
    {
        m_LibraryObjectPath = path;
    }
    
   /**
    * Get the library object path
    * @return path
    */     
    public String getLibraryObjectPath () throws oracle.ifs.common.IfsException
    {
        return m_LibraryObjectPath;
    }
    
}// end IfsDeleteLibraryObjectContext

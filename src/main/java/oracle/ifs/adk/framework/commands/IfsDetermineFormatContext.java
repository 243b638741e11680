package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.Format;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.common.IfsException;

/**
 * IfsDetermineFormatContext class
 *
 */
public class IfsDetermineFormatContext extends IfsCommandContext
                implements DetermineFormatContext
{
    /**
     * The input session and file name; the output Format stays null until the command has run.
     */
    private LibrarySession m_Session;
    private String         m_Name;
    private Format         m_Format;

    /**
     * IfsDetermineFormatContext constructor
     */
    public IfsDetermineFormatContext ( ) throws IfsException
    {
    }
    
    /**
     * IfsDetermineFormatContext constructor
     * @param session specifies the LibrarySession
     * @param name specifies the file name whose extension selects the format
     */
    public IfsDetermineFormatContext (LibrarySession session, String name) throws IfsException
    {
        // The format is not set by this constructor.
        m_Session = session;
        m_Name = name;
    }
    
    /**
    * Clear 
    */
    public void clear ( )
    {
        // Resets the inputs and the output format before the superclass clear.
        m_Session = null;
        m_Name = null;
        m_Format = null;
        super.clear ( );
    }

    /**
    * Get the Library Session
    * @return LibrarySession
    */
    public LibrarySession getLibrarySession ( ) throws oracle.ifs.common.IfsException
    {

        return m_Session;
    } 

    /**
    * Set the LibrarySession.
    * @param session the library session
    */
    public void setLibrarySession (LibrarySession session) throws oracle.ifs.common.IfsException
    {

        this.m_Session = session;
    } 
   
    /**
    * Get the file name
    * @return the file name
    */
    public String getName() throws oracle.ifs.common.IfsException
    {
        // The file name whose extension selects the Format, not a format name.
        return m_Name;
    }
    
    /**
    * Set the file name
    * @param name the file name
    */
    public void setName(String name) throws oracle.ifs.common.IfsException 
    {
        m_Name = name;
    }
    
    /**
    * Get the Format
    * @return Format
    */
    public Format getFormat() throws oracle.ifs.common.IfsException 
    {
        return m_Format;
    }
    
    /**
    * Set the Format
    * @param format the format
    */
    public void setFormat(Format format) throws oracle.ifs.common.IfsException 
    {
        m_Format = format;
    }
    
} // end IfsDetermineFormatContext

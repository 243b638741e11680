package oracle.ifs.adk.framework.commands;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.parsers.Parser;
import oracle.ifs.common.IfsException;

/**
 * IfsDetermineParserContext represents the input data to
 * IfsDetermineParserCommand.
 *
 * @see oracle.ifs.beans.LibrarySession
 * @see oracle.ifs.beans.parsers.Parser
 * @see oracle.ifs.adk.framework.common.IfsCommandContext
 */      
public class IfsDetermineParserContext extends IfsCommandContext implements DetermineParserContext
{      

    /**
     * The session.
     */
    private LibrarySession m_Session;

    /**
     * The file name whose extension selects the parser.
     */
    private String m_Name;

    /**
     * The parser.
     */
    private Parser m_Parser;

    /**
     * Creates a new default IfsDetermineParserContext object.
     *
     * @exception IfsException
     */
    public IfsDetermineParserContext() throws IfsException
    {
    }
         
    /**
     * Creates a new IfsDetermineParserContext object with session
     * and file name.
     * @param session The center's library session.
     * @param name The file name.
     * @exception IfsException
     */
    public IfsDetermineParserContext( LibrarySession session, 
                                      String name ) throws IfsException
    {
        // The parser is not taken here. It stays null until setParser is called.
        m_Session = session;
        m_Name = name;
    }

    /**
     * {@inheritDoc}
     */
    public void clear()
    {
        // Every field held here is reset so that nothing from an earlier use remains. A field
        // added to this class must be reset here too. The superclass is reset last.
        m_Session = null;
        m_Name = null;
        m_Parser = null;
        super.clear();
    }

    /**
     * {@inheritDoc}
     */
    public LibrarySession getLibrarySession() throws IfsException
    {
        return m_Session;
    }
         
    /**
     * {@inheritDoc}
     */
    public void setLibrarySession( LibrarySession session )
        throws IfsException
    {
        m_Session = session;
    }

    /**
     * {@inheritDoc}
     */
    public String getName() throws IfsException
    {
        return m_Name;
    }
         
    /**
     * {@inheritDoc}
     */
    public void setName( String name ) throws IfsException
    {
        m_Name = name;
    }

    /**
     * {@inheritDoc}
     */
    public Parser getParser() throws IfsException
    {
        // Null until setParser has been called, and again after clear.
        return m_Parser;
    }
         
    /**
     * {@inheritDoc}
     */
    public void setParser( Parser parser ) throws IfsException
    {
        m_Parser = parser;
    }

}

package oracle.ifs.adk.framework.commands;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.ifs.adk.framework.common.CommandContext;
import oracle.ifs.adk.framework.common.IfsCommand;
import oracle.ifs.beans.DirectoryUser;
import oracle.ifs.beans.Document;
import oracle.ifs.beans.Folder;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.common.AttributeValue;
import oracle.ifs.common.IfsException;
import oracle.ifs.protocols.email.beans.Message;


public class IfsAttributeStringDisplayCommand extends IfsCommand
{

  
  /**
   * execute (convience method for browsing classes with use of Polymorphism)
   *
   * @throws IfsException
   */    
  protected void execute(CommandContext context) throws IfsException
  {
    // Contexts of the display type go to the typed overload, and any other context is handled by
    // the base command.
    if (context instanceof AttributeStringDisplayContext)
    {       
      execute((AttributeStringDisplayContext)context);
    }
    else
    {
      super.execute(context);
    }

  }

  
  /**
   * Execute (Entry point)
   *
   * @throws IfsException
   */    
  protected void execute(AttributeStringDisplayContext context) throws IfsException
  {

    LibraryObject obj = context.getLibraryObject();
    LibrarySession session = context.getLibrarySession();

    // Both the object and the session are required, and the session must still be connected,
    // before any attribute is read.
    if ((session == null) || (obj == null))
    {
      throw new IfsException(68051);
    }

    // Sanity check
    if (!session.isConnected())
    {
      throw new IfsException(21000);
    }



    // A buffer already on the context is appended to rather than replaced, so running the command
    // repeatedly with the same context collects several objects in one buffer. A fresh buffer is
    // made only when none was set.
    StringBuffer buffer;
    AttributeValue attrs[] = context.getAttributes();
    buffer = context.getDisplayBuffer();
    if (buffer == null)
    {
      buffer = new StringBuffer();
    }
    boolean obfuscate = context.getIsObfuscated();

    // A null attribute array selects one of the list layouts, and the names-only flag chooses
    // between them; IfsAttributeStringDisplayContext starts with that flag set to true. Any
    // non-null array, even an empty one, selects the vertical layout.
    if (attrs == null)
    {
      if (context.getNamesOnly())
        buffer = displayName(buffer, obj, session);
      else
        buffer = displayLongList(buffer, obj, session, obfuscate);
    }
    else
    {
      buffer = outputObjectVertical(buffer, obj, attrs, session, obfuscate);
    }
    // The buffer is stored back because a new one may have been created above.
    context.setDisplayBuffer(buffer);


  }


  protected StringBuffer displayLongList(StringBuffer buffer, LibraryObject obj, LibrarySession session, boolean obfuscate) throws IfsException
  {

    // get all the display items first

    String objname = obj.getName();
    // Date and owner stay as the literal text null unless the object is a public object, and the
    // owner also stays null when getOwner returns null.
    String moddatestr = "null";
    String ownername = "null";
    String permissions;
    int links;
    long size;
    
    // Permissions, link count and size are fixed text per object kind. Only documents report a
    // real size, taken from their content size. Folders get a leading d and a link count of 2.
    if (obj instanceof Message)
    {
        permissions = "-rwxr-xr-x   ";
        links = 1;
        size = 1024;
    }
    else if (obj instanceof Folder)
    {
        permissions = "drwxrwxr-x   ";
        links = 2;
        size = 1024;
    }
    else if (obj instanceof Document)
    {
        Document d = (Document)obj;
        permissions = "-rwxr-xr-x   ";
        links = 1;
        size = d.getContentSize();
    }
    else  // Other objects 
    {
        permissions = "-rwxr-xr-x   ";
        links = 1;
        size = 1024;
    }

    DirectoryUser user = null;
    
    if (obj instanceof PublicObject)
    {
        PublicObject po = (PublicObject) obj;
        // The last-modify date is formatted with a US-locale pattern, so a date of March 5 at
        // 14:07 becomes Mar 05 14:07.
        AttributeValue av = po.getAttributeByUpperCaseName("LASTMODIFYDATE");
        Date moddate = av.getDate(session);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm", Locale.US);
        moddatestr = sdf.format(moddate);
        user = po.getOwner();
        if (user != null)
          ownername = user.getName();

    }


    // Only the date is masked here; owner, size and name are still printed as they are.
    if (obfuscate)
    {
      moddatestr = "<Some Date>";
    }

    // now format things nicely into the buffer
    buffer.append(permissions)
          .append(links)
          .append(" ")
          .append(ownername)
          .append(" iFS              ")
          .append(size)
          .append(" ")
          .append(moddatestr)
          .append(" ")
          .append(objname);
     

    // No newline is appended, so a caller listing several objects must add its own separator.
    return buffer;
  }
  

  /**
   * Appends only the object's name, with no separator or newline.
   */
  protected StringBuffer displayName(StringBuffer buffer, LibraryObject obj, LibrarySession session) throws IfsException
  {
    buffer.append(obj.getName());
    return buffer;
  }


  /**
   * Writes the object's name(id) followed by a colon and CRLF, then one tab-indented name = value
   * line per attribute, each ending in CRLF.
   */
  protected StringBuffer outputObjectVertical(StringBuffer buffer, LibraryObject obj, AttributeValue attrs[], LibrarySession session, boolean obfuscate) throws IfsException
  {
    int numAttrs = attrs == null ? 0 : attrs.length;

    // Reached only when called directly with a null buffer, because execute always passes a
    // non-null one. The capacity assumes about 80 characters per line, so 3 attributes reserve
    // 320.
    if (buffer == null)
    {
      buffer = new StringBuffer(80 * (numAttrs + 1)); // average guess at 80 chars per line
    }

    // Output the *name* of the object 
    buffer.append(getMeaningfulString(obj, obfuscate)).append(":\r\n");

    // Now display the attributes
    for (int i=0; i < numAttrs; i++)
    {
      buffer.append("\t").append(attrs[i].getName()).append(" = ");
      buffer.append(getMeaningfulString(attrs[i], session, obfuscate));
      buffer.append("\r\n");
    }

    return buffer;

  }


  protected String getMeaningfulString(LibraryObject obj, boolean obfuscate) throws IfsException
  {
    if (obj != null)
    {
      Long id = obj.getId();
      if (obfuscate)
      {
        return new StringBuffer().append(obj.getName()).append("(<Some Id>)").toString();
      }
      return new StringBuffer().append(obj.getName()).append("(").append(id).append(")").toString();
    }
    else
    {
      return "null";
    }

  }


  /**
   * Joins each element's name(id) form with a comma and a space inside braces. A null or empty
   * array gives {}.
   */
  protected String getMeaningfulString(LibraryObject objs[], boolean obfuscate) throws IfsException
  {
    String retVal = "{";

    int length = objs == null ? 0 : objs.length;

    for (int i=0; i < length; i++)
    {
      if (i != 0)
      {
        retVal = new StringBuffer().append(retVal).append(", ").toString();
      }
      retVal = new StringBuffer().append(retVal).append(getMeaningfulString(objs[i], obfuscate)).toString();
    }
    
    retVal = new StringBuffer().append(retVal).append("}").toString();

    return retVal;
  }


  protected String getMeaningfulString(Date objs[], boolean obfuscate)
  {
    String retVal = "{";

    int length = objs == null ? 0 : objs.length;

    for (int i=0; i < length; i++)
    {
      if (i != 0)
      {
        retVal = new StringBuffer().append(retVal).append(", ").toString();
      }
      if (obfuscate)
      {
        retVal = new StringBuffer().append(retVal).append("<Some Date>").toString();
      }
      else
      {
        retVal = new StringBuffer().append(retVal).append(objs[i].toString()).toString();
      }
    }
    
    retVal = new StringBuffer().append(retVal).append("}").toString();

    return retVal;
  }


  /**
   * A null element prints as null through StringBuffer.append.
   */
  protected String getMeaningfulString(String objs[])
  {
    String retVal = "{";

    int length = objs == null ? 0 : objs.length;

    for (int i=0; i < length; i++)
    {
      if (i != 0)
      {
        retVal = new StringBuffer().append(retVal).append(", ").toString();
      }
      retVal = new StringBuffer().append(retVal).append(objs[i]).toString();
    }
    
    retVal = new StringBuffer().append(retVal).append("}").toString();

    return retVal;
  }


  /**
   * Primitive arrays are never masked, so an int array of 1, 2 and 3 prints as {1, 2, 3}.
   */
  protected String getMeaningfulString(int objs[])
  {
    String retVal = "{";

    int length = objs == null ? 0 : objs.length;

    for (int i=0; i < length; i++)
    {
      if (i != 0)
      {
        retVal = new StringBuffer().append(retVal).append(", ").toString();
      }
      retVal = new StringBuffer().append(retVal).append(objs[i]).toString();
    }
    
    retVal = new StringBuffer().append(retVal).append("}").toString();

    return retVal;
  }


  protected String getMeaningfulString(double objs[])
  {
    String retVal = "{";

    int length = objs == null ? 0 : objs.length;

    for (int i=0; i < length; i++)
    {
      if (i != 0)
      {
        retVal = new StringBuffer().append(retVal).append(", ").toString();
      }
      retVal = new StringBuffer().append(retVal).append(objs[i]).toString();
    }
    
    retVal = new StringBuffer().append(retVal).append("}").toString();

    return retVal;
  }


  protected String getMeaningfulString(long objs[])
  {
    String retVal = "{";

    int length = objs == null ? 0 : objs.length;

    for (int i=0; i < length; i++)
    {
      if (i != 0)
      {
        retVal = new StringBuffer().append(retVal).append(", ").toString();
      }
      retVal = new StringBuffer().append(retVal).append(objs[i]).toString();
    }
    
    retVal = new StringBuffer().append(retVal).append("}").toString();

    return retVal;
  }


  /**
   * Booleans print as true or false, for example {true, false}.
   */
  protected String getMeaningfulString(boolean objs[])
  {
    String retVal = "{";

    int length = objs == null ? 0 : objs.length;

    for (int i=0; i < length; i++)
    {
      if (i != 0)
      {
        retVal = new StringBuffer().append(retVal).append(", ").toString();
      }
      retVal = new StringBuffer().append(retVal).append(objs[i]).toString();
    }
    
    retVal = new StringBuffer().append(retVal).append("}").toString();

    return retVal;
  }


  /**
   * Chooses a formatter by the attribute's data type code. Object-valued types are resolved
   * through the session first, and any type not listed falls back to the attribute's own string
   * form.
   */
  protected String getMeaningfulString(AttributeValue attr, LibrarySession session, boolean obfuscate) throws IfsException
  {

    // Switch on the attribute's data type code
    int attrType = attr.getDataType();
    switch(attrType)
    {
      case AttributeValue.DATE:
      {
        if (obfuscate)
        {
          return "<Some Date>";
        }
        else
        {
          break;  // and go to standard case
        }
      }
      case AttributeValue.PUBLICOBJECT:
      {
        LibraryObject obj = attr.getPublicObject(session);
        return getMeaningfulString(obj, obfuscate);
      }
      case AttributeValue.SYSTEMOBJECT:
      {
        LibraryObject obj = attr.getSystemObject(session);
        return getMeaningfulString(obj, obfuscate);
      }
      case AttributeValue.SCHEMAOBJECT:
      {
        LibraryObject obj = attr.getSchemaObject(session);
        return getMeaningfulString(obj, obfuscate);
      }
      case AttributeValue.DIRECTORYOBJECT:
      {
        LibraryObject obj = attr.getDirectoryObject(session);
        return getMeaningfulString(obj, obfuscate);
      }
      // All four reference-array kinds are printed as braced lists of name(id) entries.
      case AttributeValue.PUBLICOBJECT_ARRAY:
      {
        LibraryObject objs[] = attr.getPublicObjectArray(session);
        return getMeaningfulString(objs, obfuscate);
      }
      case AttributeValue.SYSTEMOBJECT_ARRAY:
      {
        LibraryObject objs[] = attr.getSystemObjectArray(session);
        return getMeaningfulString(objs, obfuscate);
      }
      case AttributeValue.SCHEMAOBJECT_ARRAY:
      {
        LibraryObject objs[] = attr.getSchemaObjectArray(session);
        return getMeaningfulString(objs, obfuscate);
      }
      case AttributeValue.DIRECTORYOBJECT_ARRAY:
      {
        LibraryObject objs[] = attr.getDirectoryObjectArray(session);
        return getMeaningfulString(objs, obfuscate);
      }
      case AttributeValue.LONG_ARRAY:
      {
        long objs[] = attr.getLongArray(session);
        return getMeaningfulString(objs);
      }
      case AttributeValue.BOOLEAN_ARRAY:
      {
        boolean objs[] = attr.getBooleanArray(session);
        return getMeaningfulString(objs);
      }
      case AttributeValue.INTEGER_ARRAY:
      {
        int objs[] = attr.getIntegerArray(session);
        return getMeaningfulString(objs);
      }
      case AttributeValue.DOUBLE_ARRAY:
      {
        double objs[] = attr.getDoubleArray(session);
        return getMeaningfulString(objs);
      }
      case AttributeValue.STRING_ARRAY:
      {
        String objs[] = attr.getStringArray(session);
        return getMeaningfulString(objs);
      }
      case AttributeValue.DATE_ARRAY:
      {
        Date objs[] = attr.getDateArray(session);
        return getMeaningfulString(objs, obfuscate);
      }
    }

    return attr.getString(session);
  }

  /**
   * CreateCommandContext
   *
   * @throws IfsException
   */
  public CommandContext createCommandContext() throws IfsException
  {
    // Returns the context type that the typed execute reads; callers fill it in before running the
    // command.
    return new IfsAttributeStringDisplayContext();
  }


}

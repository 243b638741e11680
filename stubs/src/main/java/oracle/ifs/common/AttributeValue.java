// Stand-in for the repository service's typed attribute value. Not the real product.
package oracle.ifs.common;

import java.util.Date;

import oracle.ifs.beans.DirectoryObject;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.beans.LibrarySession;
import oracle.ifs.beans.PublicObject;
import oracle.ifs.beans.SchemaObject;
import oracle.ifs.beans.SystemObject;

public class AttributeValue
{
    public static final int DATE = 1;
    public static final int BOOLEAN = 2;
    public static final int INTEGER = 3;
    public static final int LONG = 4;
    public static final int DOUBLE = 5;
    public static final int STRING = 6;
    public static final int DIRECTORYOBJECT = 7;
    public static final int SCHEMAOBJECT = 9;
    public static final int SYSTEMOBJECT = 10;
    public static final int PUBLICOBJECT = 11;
    public static final int DATE_ARRAY = 15;
    public static final int STRING_ARRAY = 16;
    public static final int DOUBLE_ARRAY = 17;
    public static final int INTEGER_ARRAY = 18;
    public static final int BOOLEAN_ARRAY = 19;
    public static final int DIRECTORYOBJECT_ARRAY = 21;
    public static final int LONG_ARRAY = 22;
    public static final int SCHEMAOBJECT_ARRAY = 23;
    public static final int SYSTEMOBJECT_ARRAY = 24;
    public static final int PUBLICOBJECT_ARRAY = 25;

    private String m_Name;
    private final int m_DataType;
    private final Object m_Value;

    protected AttributeValue(int dataType, Object value)
    {
        m_DataType = dataType;
        m_Value = value;
    }

    public static AttributeValue newAttributeValue(String v) { return new AttributeValue(STRING, v); }
    public static AttributeValue newAttributeValue(boolean v) { return new AttributeValue(BOOLEAN, Boolean.valueOf(v)); }
    public static AttributeValue newAttributeValue(int v) { return new AttributeValue(INTEGER, Integer.valueOf(v)); }
    public static AttributeValue newAttributeValue(long v) { return new AttributeValue(LONG, Long.valueOf(v)); }
    public static AttributeValue newAttributeValue(double v) { return new AttributeValue(DOUBLE, Double.valueOf(v)); }
    public static AttributeValue newAttributeValue(Date v) { return new AttributeValue(DATE, v); }
    public static AttributeValue newAttributeValue(String[] v) { return new AttributeValue(STRING_ARRAY, v); }
    public static AttributeValue newAttributeValue(long[] v) { return new AttributeValue(LONG_ARRAY, v); }
    public static AttributeValue newAttributeValue(int[] v) { return new AttributeValue(INTEGER_ARRAY, v); }
    public static AttributeValue newAttributeValue(boolean[] v) { return new AttributeValue(BOOLEAN_ARRAY, v); }
    public static AttributeValue newAttributeValue(double[] v) { return new AttributeValue(DOUBLE_ARRAY, v); }
    public static AttributeValue newAttributeValue(Date[] v) { return new AttributeValue(DATE_ARRAY, v); }
    public static AttributeValue newAttributeValue(PublicObject v) { return new AttributeValue(PUBLICOBJECT, v); }
    public static AttributeValue newAttributeValue(DirectoryObject v) { return new AttributeValue(DIRECTORYOBJECT, v); }
    public static AttributeValue newAttributeValue(SystemObject v) { return new AttributeValue(SYSTEMOBJECT, v); }
    public static AttributeValue newAttributeValue(SchemaObject v) { return new AttributeValue(SCHEMAOBJECT, v); }
    public static AttributeValue newAttributeValue(PublicObject[] v) { return new AttributeValue(PUBLICOBJECT_ARRAY, v); }
    public static AttributeValue newAttributeValue(DirectoryObject[] v) { return new AttributeValue(DIRECTORYOBJECT_ARRAY, v); }
    public static AttributeValue newAttributeValue(SystemObject[] v) { return new AttributeValue(SYSTEMOBJECT_ARRAY, v); }
    public static AttributeValue newAttributeValue(SchemaObject[] v) { return new AttributeValue(SCHEMAOBJECT_ARRAY, v); }

    /** A value of the type that the object's class gives. */
    public static AttributeValue newAttributeValue(Object v)
    {
        if (v == null || v instanceof String) return newAttributeValue((String) v);
        if (v instanceof Boolean) return newAttributeValue(((Boolean) v).booleanValue());
        if (v instanceof Integer) return newAttributeValue(((Integer) v).intValue());
        if (v instanceof Long) return newAttributeValue(((Long) v).longValue());
        if (v instanceof Double) return newAttributeValue(((Double) v).doubleValue());
        if (v instanceof Date) return newAttributeValue((Date) v);
        if (v instanceof String[]) return newAttributeValue((String[]) v);
        if (v instanceof DirectoryObject) return newAttributeValue((DirectoryObject) v);
        if (v instanceof PublicObject) return newAttributeValue((PublicObject) v);
        if (v instanceof SystemObject) return newAttributeValue((SystemObject) v);
        if (v instanceof SchemaObject) return newAttributeValue((SchemaObject) v);
        if (v instanceof PublicObject[]) return newAttributeValue((PublicObject[]) v);
        return newAttributeValue(v.toString());
    }

    public String getName() { return m_Name; }

    public void setName(String name) { m_Name = name; }

    public int getDataType() { return m_DataType; }

    public boolean isNullValue() { return m_Value == null; }

    /** The raw value, session independent. */
    public Object getObject() { return m_Value; }

    public String getString(LibrarySession session) throws IfsException
    {
        if (m_Value == null) return null;
        if (m_Value instanceof LibraryObject) return ((LibraryObject) m_Value).getName();
        if (m_Value instanceof Object[]) return java.util.Arrays.asList((Object[]) m_Value).toString();
        return m_Value.toString();
    }

    public boolean getBoolean(LibrarySession session) throws IfsException
    {
        Boolean b = getBooleanObject(session);
        return b != null && b.booleanValue();
    }

    public Boolean getBooleanObject(LibrarySession session) throws IfsException
    {
        if (m_Value == null || m_Value instanceof Boolean) return (Boolean) m_Value;
        return Boolean.valueOf(m_Value.toString().trim());
    }

    public Integer getIntegerObject(LibrarySession session) throws IfsException
    {
        if (m_Value == null) return null;
        return (m_Value instanceof Number) ? Integer.valueOf(((Number) m_Value).intValue()) : Integer.valueOf(number().intValue());
    }

    public Long getLongObject(LibrarySession session) throws IfsException
    {
        if (m_Value == null) return null;
        if (m_Value instanceof LibraryObject) return ((LibraryObject) m_Value).getId();
        return (m_Value instanceof Number) ? Long.valueOf(((Number) m_Value).longValue()) : Long.valueOf(number().longValue());
    }

    public int getInteger(LibrarySession session) throws IfsException
    {
        Integer i = getIntegerObject(session);
        return i == null ? 0 : i.intValue();
    }

    public long getLong(LibrarySession session) throws IfsException
    {
        Long l = getLongObject(session);
        return l == null ? 0 : l.longValue();
    }

    private Number number() throws IfsException
    {
        try
        {
            return Double.valueOf(m_Value.toString().trim());
        }
        catch (NumberFormatException e)
        {
            throw new IfsException(10100, new Object[] { m_Value }, e);
        }
    }

    public Date getDate(LibrarySession session) throws IfsException { return (Date) m_Value; }

    public LibraryObject getLibraryObject(LibrarySession session) throws IfsException
    {
        if (m_Value instanceof String)
        {
            // a value default loaded from a properties file names an installed object (an ACL ...)
            LibraryObject installed = session.getRepository().getInstalledObject((String) m_Value);
            return (installed == null) ? null : installed.viewIn(session);
        }
        return (m_Value == null) ? null : ((LibraryObject) m_Value).viewIn(session);
    }

    public PublicObject getPublicObject(LibrarySession session) throws IfsException { return (PublicObject) getLibraryObject(session); }
    public DirectoryObject getDirectoryObject(LibrarySession session) throws IfsException { return (DirectoryObject) getLibraryObject(session); }
    public SystemObject getSystemObject(LibrarySession session) throws IfsException { return (SystemObject) getLibraryObject(session); }
    public SchemaObject getSchemaObject(LibrarySession session) throws IfsException { return (SchemaObject) getLibraryObject(session); }

    private LibraryObject[] objects(LibrarySession session, LibraryObject[] out) throws IfsException
    {
        LibraryObject[] in = (LibraryObject[]) m_Value;
        for (int i = 0; i < out.length; i++)
        {
            out[i] = (in[i] == null) ? null : in[i].viewIn(session);
        }
        return out;
    }

    public PublicObject[] getPublicObjectArray(LibrarySession session) throws IfsException
    {
        return (m_Value == null) ? null : (PublicObject[]) objects(session, new PublicObject[((Object[]) m_Value).length]);
    }

    public DirectoryObject[] getDirectoryObjectArray(LibrarySession session) throws IfsException
    {
        return (m_Value == null) ? null : (DirectoryObject[]) objects(session, new DirectoryObject[((Object[]) m_Value).length]);
    }

    public SystemObject[] getSystemObjectArray(LibrarySession session) throws IfsException
    {
        return (m_Value == null) ? null : (SystemObject[]) objects(session, new SystemObject[((Object[]) m_Value).length]);
    }

    public SchemaObject[] getSchemaObjectArray(LibrarySession session) throws IfsException
    {
        return (m_Value == null) ? null : (SchemaObject[]) objects(session, new SchemaObject[((Object[]) m_Value).length]);
    }

    public String[] getStringArray(LibrarySession session) throws IfsException { return (String[]) m_Value; }
    public long[] getLongArray(LibrarySession session) throws IfsException { return (long[]) m_Value; }
    public int[] getIntegerArray(LibrarySession session) throws IfsException { return (int[]) m_Value; }
    public boolean[] getBooleanArray(LibrarySession session) throws IfsException { return (boolean[]) m_Value; }
    public double[] getDoubleArray(LibrarySession session) throws IfsException { return (double[]) m_Value; }
    public Date[] getDateArray(LibrarySession session) throws IfsException { return (Date[]) m_Value; }

    public String toString()
    {
        return String.valueOf(m_Value);
    }
}

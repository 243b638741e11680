/*
 * Carries what a cat operation needs and produces: the library object to render, a renderer type,
 * name and options, and separate slots for a Reader and an InputStream. IfsCatCommand passes this
 * one object to both its stream and reader render commands, so every field is shared between the
 * two attempts. Each accessor stores or returns the reference as given, without checks.
 */
package oracle.ifs.adk.framework.commands;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

import oracle.ifs.adk.framework.common.IfsCommandContext;
import oracle.ifs.beans.LibraryObject;
import oracle.ifs.common.IfsException;

public class IfsCatContext
  extends IfsCommandContext
  implements CatContext
{
  private LibraryObject m_Lo;
  private String m_Type;
  private String m_Name;
  /**
   * The option table is kept by reference; changes the caller makes to it after setRendererOptions
   * are visible through getRendererOptions.
   */
  private Hashtable m_Options;
  /**
   * The Reader and InputStream slots are independent fields, and neither setter touches the other.
   */
  private Reader m_Reader;
  private InputStream m_InputStream;

  public IfsCatContext()
    throws IfsException
  { super(); }

  /**
   * All six fields go back to null before the parent's clear, so a reused context carries nothing
   * over from the previous object or renderer.
   */
  public void
  clear()
  { m_Lo = null;
    m_Type = null;
    m_Name = null;
    m_Options = null;
    m_Reader = null;
    m_InputStream = null;
    super.clear(); }

  public LibraryObject
  getLibraryObject()
    throws IfsException
  { return(m_Lo); }

  public void
  setLibraryObject(LibraryObject lo)
    throws IfsException
  { m_Lo = lo; }

  public String
  getRendererType()
    throws IfsException
  { return(m_Type); }

  public void
  setRendererType(String rendererType)
    throws IfsException
  { m_Type = rendererType; }

  public String
  getRendererName()
    throws IfsException
  { return(m_Name); }

  public void
  setRendererName(String rendererName)
    throws IfsException
  { m_Name = rendererName; }

  public Hashtable
  getRendererOptions()
    throws IfsException
  { return(m_Options); }

  public void
  setRendererOptions(Hashtable rendererOptions)
    throws IfsException
  { m_Options = rendererOptions; }

  public Reader
  getReader()
    throws IfsException
  { return(m_Reader); }

  public void
  setReader(Reader in)
    throws IfsException
  { m_Reader = in; }

  public InputStream
  getInputStream()
    throws IfsException
  { return(m_InputStream); }

  public void
  setInputStream(InputStream in)
    throws IfsException
  { m_InputStream = in; }
}

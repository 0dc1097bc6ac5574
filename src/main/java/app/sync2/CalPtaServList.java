/*
 * Wraps a SOAP list whose repeated calPtaServ property holds PtaServiceEntry records and hands
 * them out as a typed array. Unlike the other list wrappers it has no listKey constant and no
 * conversion to model objects.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class CalPtaServList extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();

  static {
    fieldTypes.put("calPtaServ", PtaServiceEntry.class);
  }


  // ======================================================
  // Constructors.
  // ======================================================
  public CalPtaServList(SoapObject value)
  {
    super(value);
  }


  // ======================================================
  // Methods.
  // ======================================================
  @Override
  public final Class getPropertyType(String key)
  {
    return (Class)fieldTypes.get(key);
  }


  // ======================================================
  // Public methods.
  // ======================================================
  public PtaServiceEntry[] getArray()
  {
    // Returns a zero-length array, never null, when the values are the EMPTY marker, so callers
    // can loop without a check.
    return (getValues("calPtaServ") != EMPTY) ? (PtaServiceEntry[]) getValues("calPtaServ").toArray(new PtaServiceEntry[getValues("calPtaServ").size()]) : new PtaServiceEntry[0];
  }
  
}

/*
 * Wraps a SOAP list whose repeated serviceList property holds PostageService2 records and returns
 * them as a typed array; each entry can then build a ServiceRecord through getitem or
 * getDetailitem.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class ServiceList extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();
  public final static String listKey = "serviceList";

  static {
    fieldTypes.put(listKey, PostageService2.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public ServiceList(SoapObject value)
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
  public PostageService2[] getArray()
  {
    // Yields an empty array rather than null when the values are the EMPTY marker; otherwise it
    // gives one slot per value.
    return (getValues(listKey) != EMPTY) ? (PostageService2[])getValues(listKey).toArray(new PostageService2[getValues(listKey).size()]) : new PostageService2[0];
  }
}

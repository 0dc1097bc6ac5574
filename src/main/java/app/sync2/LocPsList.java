/*
 * Wraps a SOAP list whose repeated locPs property holds PostShop records and returns them as a
 * typed array; it offers no conversion to model objects.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class LocPsList extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();
  public final static String listKey = "locPs";

  static {
    fieldTypes.put(listKey, PostShop.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public LocPsList(SoapObject value)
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
  public PostShop[] getArray() {
    // A zero-length array replaces the EMPTY marker, so the result is never null; other values are
    // copied into an array of matching size.
    return (getValues(listKey) != EMPTY) ? (PostShop[])getValues(listKey).toArray(new PostShop[getValues(listKey).size()]) : new PostShop[0];
  }
  
}

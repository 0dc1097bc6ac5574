/*
 * Wraps a SOAP list whose repeated deliveryStdList property holds DeliveryStdEntry records, and
 * converts them into DualLanguageJson objects. getArray gives the typed entries, and getArrayList
 * maps each one through getItem in order. Both yield empty results when the values are the EMPTY
 * marker.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import app.model.DualLanguageJson;
import org.ksoap2.serialization.SoapObject;

public final class DeliveryStdList extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();
  public final static String listKey = "deliveryStdList";

  static {
    fieldTypes.put(listKey, DeliveryStdEntry.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public DeliveryStdList(SoapObject value)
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
  public DeliveryStdEntry[] getArray()
  {
    // toArray with an array sized by size() fills and returns that array, e.g. two entries give a
    // length-2 array.
    return (getValues(listKey) != EMPTY) ? ((DeliveryStdEntry[])getValues(listKey).toArray(new DeliveryStdEntry[getValues(listKey).size()])) : new DeliveryStdEntry[0];
  }
  public ArrayList<DualLanguageJson> getArrayList()
  {
    //initialise list
    ArrayList<DualLanguageJson> list = new ArrayList<DualLanguageJson>();
    // Checking for the marker first avoids calling getArray at all when nothing is present.
    if (getValues(listKey) != EMPTY) {
      //initialise array
      DeliveryStdEntry[] array = getArray();
      for (DeliveryStdEntry item : array) {
        list.add(item.getItem());
      }
    }
    return list;
  }
}

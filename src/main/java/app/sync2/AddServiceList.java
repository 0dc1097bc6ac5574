/*
 * Wraps a SOAP list whose repeated addServiceList property holds AddServiceEntry records, and
 * converts them into plain TextWithNames objects. getArray exposes the typed entries, and
 * getArrayList walks that array in order and calls getItem on each. Both return empty results
 * rather than null when the list is absent.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import app.model.TextWithNames;
import org.ksoap2.serialization.SoapObject;

public final class AddServiceList extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();
  public final static String listKey = "addServiceList";

  static {
    fieldTypes.put(listKey, AddServiceEntry.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public AddServiceList(SoapObject value)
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
  public AddServiceEntry[] getArray()
  {
    // EMPTY is compared by reference, so only that exact marker counts as absent; toArray fills
    // the pre-sized array, e.g. three values give a length-3 array.
    return (getValues(listKey) != EMPTY) ? ((AddServiceEntry[])getValues(listKey).toArray(new AddServiceEntry[getValues(listKey).size()])) : new AddServiceEntry[0];
  }
  public ArrayList<TextWithNames> getArrayList()
  {
    ArrayList<TextWithNames> list = new ArrayList<TextWithNames>();
    if (getValues(listKey) != EMPTY) {
      AddServiceEntry[] array = getArray();
      for (AddServiceEntry item : array) {
        list.add(item.getItem());
      }
    }
    return list;
  }
}

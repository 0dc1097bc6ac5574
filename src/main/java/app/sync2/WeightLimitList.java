/*
 * Wraps a SOAP list whose repeated weightLimitList property holds ZoneInfo records, and converts
 * them into WeightLimit objects. PostageService2 reads it through getWeightLimits, and
 * getArrayList walks getArray in order, calling getItem on each entry.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import app.model.WeightLimit;
import org.ksoap2.serialization.SoapObject;

public final class WeightLimitList extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();
  public final static String listKey = "weightLimitList";

  static {
    fieldTypes.put(listKey, ZoneInfo.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public WeightLimitList(SoapObject value)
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
  public ZoneInfo[] getArray()
  {
    // A zero-length array replaces the EMPTY marker; otherwise toArray fills an array sized to the
    // value count, e.g. four entries give length four.
    return (getValues(listKey) != EMPTY) ? (ZoneInfo[])getValues(listKey).toArray(new ZoneInfo[getValues(listKey).size()]) : new ZoneInfo[0];
  }
  public ArrayList<WeightLimit> getArrayList()
  {
    ArrayList<WeightLimit> list = new ArrayList<WeightLimit>();
    if (getValues(listKey) != EMPTY) {
      ZoneInfo[] array = getArray();
      for (ZoneInfo item : array) {
        list.add(item.getItem());
      }
    }
    return list;
  }
}

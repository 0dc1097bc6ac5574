/*
 * Wraps a SOAP list whose repeated custFormList property holds CustomFormItem records. getArray
 * returns the typed entries, and getArrayList builds on it to produce ServiceDetails objects in
 * their original order. PostageService2 reaches this class through getCustomForms.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import app.model.ServiceDetails;
import org.ksoap2.serialization.SoapObject;

public final class CustomFormList extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();
  public final static String listKey = "custFormList";

  static {
    fieldTypes.put(listKey, CustomFormItem.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public CustomFormList(SoapObject value)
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
  public CustomFormItem[] getArray()
  {
    // Falls back to a new empty array when the values are the EMPTY marker; otherwise toArray
    // fills an array sized to the value count.
    return (getValues(listKey) != EMPTY) ? (CustomFormItem[])getValues(listKey).toArray(new CustomFormItem[getValues(listKey).size()]) : new CustomFormItem[0];
  }
  public ArrayList<ServiceDetails> getArrayList()
  {
    //initialise list
    ArrayList<ServiceDetails> list = new ArrayList<ServiceDetails>();
    if (getValues(listKey) != EMPTY) {
      //initialise array
      CustomFormItem[] array = getArray();
      for (CustomFormItem item : array) {
        // Produces one ServiceDetails per form, appended in array order, so each list index
        // matches the array index.
        list.add(item.getItem());
      }
    }
    return list;
  }
}

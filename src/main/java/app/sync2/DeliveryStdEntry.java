/*
 * Wraps one SOAP record with area names and delivery standard descriptions in three languages, and
 * converts it into a DualLanguageJson holding a name map and a description map. fieldTypes lists
 * the expected String properties for getPropertyType, which returns null for unlisted keys.
 * getItem reads the first value of each language variant, and DeliveryStdList calls it once per
 * entry.
 */
package app.sync2;

import java.util.Hashtable;

import app.model.DualLanguageJson;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public final class DeliveryStdEntry extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();

  static {
    fieldTypes.put("deliveryStdDesc", String.class);
    fieldTypes.put("areaNameE", String.class);
    fieldTypes.put("areaNameC", String.class);
    fieldTypes.put("areaNameS", String.class);
    fieldTypes.put("deliveryStdDescE", String.class);
    fieldTypes.put("deliveryStdDescC", String.class);
    fieldTypes.put("deliveryStdDescS", String.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public DeliveryStdEntry(SoapObject value)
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

  public DualLanguageJson getItem() {
    // create variables:
    String nameEN, nameTC, nameSC, descEN, descTC, descSC;
    
    //read values:
    nameEN = (String) getValues("areaNameE").get(0);
    nameTC = (String) getValues("areaNameC").get(0);
    nameSC = (String) getValues("areaNameS").get(0);
    descEN = (String) getValues("deliveryStdDescE").get(0);
    descTC = (String) getValues("deliveryStdDescC").get(0);
    descSC = (String) getValues("deliveryStdDescS").get(0);
    
    // The descriptions land in the addresses field rather than in a description field, so readers
    // of DualLanguageJson must look there.
    DualLanguageJson target = new DualLanguageJson();
    //insert values into the target object!
    JSONObject tempobj;
    tempobj = new JSONObject();
    // Each put sits in its own try, so a failure is printed and the remaining languages are still
    // added; the E, C and S suffixes become "en", "hk" and "cn".
    try { tempobj.put("en", nameEN); } catch (JSONException e) { e.printStackTrace(); }
    try { tempobj.put("hk", nameTC); } catch (JSONException e) { e.printStackTrace(); }
    try { tempobj.put("cn", nameSC); } catch (JSONException e) { e.printStackTrace(); }
    target.names = tempobj;
    // A new object is created so the names map stays separate from the descriptions map.
    tempobj = new JSONObject();
    try { tempobj.put("en", descEN); } catch (JSONException e) { e.printStackTrace(); }
    try { tempobj.put("hk", descTC); } catch (JSONException e) { e.printStackTrace(); }
    try { tempobj.put("cn", descSC); } catch (JSONException e) { e.printStackTrace(); }
    target.addresses = tempobj;
    
    return target;

  }
  
}

/*
 * Wraps one SOAP record of limit text and zone names in three languages and converts it into a
 * JsonPair. fieldTypes registers all six properties as String for getPropertyType, and getItem
 * reads the first value of each.
 */
package app.sync2;

import java.util.Hashtable;

import app.model.JsonPair;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public final class ZoneLimitItem extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();

  static {
    fieldTypes.put("limitE", String.class);
    fieldTypes.put("limitC", String.class);
    fieldTypes.put("limitS", String.class);
    fieldTypes.put("zoneNameE", String.class);
    fieldTypes.put("zoneNameC", String.class);
    fieldTypes.put("zoneNameS", String.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public ZoneLimitItem(SoapObject value)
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
  public JsonPair getItem() {
    // create variables:
    String nameEN, nameTC, nameSC, descEN, descTC, descSC;
    
    //read values:
    nameEN = (String) getValues("limitE").get(0);
    // The limit fields fill names and the zone name fields fill descriptions, so the JsonPair
    // field names do not match the source keys.
    nameTC = (String) getValues("limitC").get(0);
    nameSC = (String) getValues("limitS").get(0);
    descEN = (String) getValues("zoneNameE").get(0);
    descTC = (String) getValues("zoneNameC").get(0);
    descSC = (String) getValues("zoneNameS").get(0);
    
    JsonPair target = new JsonPair();
    //insert values into the target object!
    JSONObject value;
    value = new JSONObject();
    // Each put has its own try, so a failure is printed and the other languages are still added;
    // the suffixes E, C and S map to "en", "hk" and "cn".
    try { value.put("en", nameEN); } catch (JSONException e) { e.printStackTrace(); }
    try { value.put("hk", nameTC); } catch (JSONException e) { e.printStackTrace(); }
    try { value.put("cn", nameSC); } catch (JSONException e) { e.printStackTrace(); }
    target.names = value;
    // A fresh object keeps the descriptions map separate from the names map already stored in
    // target.
    value = new JSONObject();
    try { value.put("en", descEN); } catch (JSONException e) { e.printStackTrace(); }
    try { value.put("hk", descTC); } catch (JSONException e) { e.printStackTrace(); }
    try { value.put("cn", descSC); } catch (JSONException e) { e.printStackTrace(); }
    target.descriptions = value;
    
    return target;

  }
  
}

/*
 * Wraps one SOAP record holding a service code, three language names and a basic fee, and turns it
 * into a TextWithNames whose text is the fee and whose names are a JSON object of the three names.
 * The static fieldTypes table declares every expected property as a String, and getPropertyType
 * answers from it, so any key outside the table yields null. getItem reads the first value of each
 * key and builds the result, and AddServiceList calls it once per entry.
 */
package app.sync2;

import java.util.Hashtable;

import app.model.TextWithNames;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public final class AddServiceEntry extends SoapRecord
{
  /**
   * Shared by all instances and filled once in the static block; the keys are the SOAP property
   * names.
   */
  public final static Hashtable fieldTypes = new Hashtable();

  static {
    fieldTypes.put("serviceCode", String.class);
    fieldTypes.put("addServiceNameE", String.class);
    fieldTypes.put("addServiceNameC", String.class);
    fieldTypes.put("addServiceNameS", String.class);
    fieldTypes.put("basicFee", String.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public AddServiceEntry(SoapObject value)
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
  public TextWithNames getItem() {
    // create variables:
    String code, nameEN, nameTC, nameSC, price;
    
    //read values:
    code = (String) getValues("serviceCode").get(0);
    nameEN = (String) getValues("addServiceNameE").get(0);
    nameTC = (String) getValues("addServiceNameC").get(0);
    nameSC = (String) getValues("addServiceNameS").get(0);
    // The fee is kept as the raw string; no number parsing happens here.
    price = (String) getValues("basicFee").get(0);
    
    TextWithNames target = new TextWithNames();
    //insert values into the target object!
    target.text = price;
    JSONObject tempobj;
    tempobj = new JSONObject();
    // Each put has its own try, so a failure for one language is printed and the others are still
    // added; the E, C and S suffixes map to "en", "hk" and "cn".
    try { tempobj.put("en", nameEN); } catch (JSONException e) { e.printStackTrace(); }
    try { tempobj.put("hk", nameTC); } catch (JSONException e) { e.printStackTrace(); }
    try { tempobj.put("cn", nameSC); } catch (JSONException e) { e.printStackTrace(); }
    target.names = tempobj;
    
    return target;

  }
  
}

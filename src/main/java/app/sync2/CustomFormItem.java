/*
 * Wraps one custom form record from a SOAP response and converts it into a ServiceDetails holding
 * a code and three language maps. fieldTypes registers all ten properties as String, and
 * getPropertyType answers from it, returning null for any other key. getItem reads the first value
 * of each property and groups the values by their E, C and S suffixes into JSON objects keyed
 * "en", "hk" and "cn". CustomFormList calls getItem for each entry.
 */
package app.sync2;

import java.util.Hashtable;

import app.model.ServiceDetails;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public final class CustomFormItem extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();

  static {
    fieldTypes.put("catCode", String.class);
    fieldTypes.put("areaE", String.class);
    fieldTypes.put("areaC", String.class);
    fieldTypes.put("areaS", String.class);
    fieldTypes.put("formNameE", String.class);
    fieldTypes.put("formNameC", String.class);
    fieldTypes.put("formNameS", String.class);
    fieldTypes.put("remarkE", String.class);
    fieldTypes.put("remarkC", String.class);
    fieldTypes.put("remarkS", String.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public CustomFormItem(SoapObject value)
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
  public ServiceDetails getItem() {
    // create variables:
    String code, nameEN, nameTC, nameSC, descEN, descTC, descSC, noteEN, noteTC, noteSC;
    
    //read values:
    code = (String) getValues("catCode").get(0);
    // Form names feed names, area fields feed descriptions and remark fields feed notes, so the
    // target field does not follow the SOAP key name.
    nameEN = (String) getValues("formNameE").get(0);
    nameTC = (String) getValues("formNameC").get(0);
    nameSC = (String) getValues("formNameS").get(0);
    descEN = (String) getValues("areaE").get(0);
    descTC = (String) getValues("areaC").get(0);
    descSC = (String) getValues("areaS").get(0);
    noteEN = (String) getValues("remarkE").get(0);
    noteTC = (String) getValues("remarkC").get(0);
    noteSC = (String) getValues("remarkS").get(0);
    
    ServiceDetails target = new ServiceDetails();
    //insert values into the target object!
    target.code = code;
    JSONObject tempobj;
    tempobj = new JSONObject();
    // Unlike the sibling entry classes, a failed put is swallowed here without any log output,
    // leaving that language out of the object.
    try { tempobj.put("en", nameEN); } catch (JSONException e) {}
    try { tempobj.put("hk", nameTC); } catch (JSONException e) {}
    try { tempobj.put("cn", nameSC); } catch (JSONException e) {}
    target.names = tempobj;
    // A fresh JSONObject is needed for each group; reusing the previous one would make names and
    // descriptions share one object.
    tempobj = new JSONObject();
    try { tempobj.put("en", descEN); } catch (JSONException e) {}
    try { tempobj.put("hk", descTC); } catch (JSONException e) {}
    try { tempobj.put("cn", descSC); } catch (JSONException e) {}
    target.descriptions = tempobj;
    tempobj = new JSONObject();
    try { tempobj.put("en", noteEN); } catch (JSONException e) {}
    try { tempobj.put("hk", noteTC); } catch (JSONException e) {}
    try { tempobj.put("cn", noteSC); } catch (JSONException e) {}
    target.notes = tempobj;

    return target;
  }
}

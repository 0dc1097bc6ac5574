/*
 * Wraps one SOAP record and exposes its nine String properties through getters, several of them
 * stored under single-letter keys. Every registered property is a String, so each getter only
 * casts the first value of its key.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class TrackingItem extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();

  static {
    fieldTypes.put("k", String.class);
    fieldTypes.put("l", String.class);
    fieldTypes.put("m", String.class);
    fieldTypes.put("n", String.class);
    fieldTypes.put("i", String.class);
    fieldTypes.put("dup_flag", String.class);
    fieldTypes.put("engDestination", String.class);
    fieldTypes.put("trdDestination", String.class);
    fieldTypes.put("simDestination", String.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public TrackingItem(SoapObject value)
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
  public String getDatetime() {
    // The single-letter keys are read as the getters show: i for getDatetime, k for getItemNo, l
    // for getEngMilestone, m for getTrdMilestone and n for getSimMilestone.
    return (String)getValues("i").get(0);
  }
  public String getDup_flag() {
    // dup_flag stays a raw string; no conversion to boolean happens here.
    return (String)getValues("dup_flag").get(0);
  }
  public String getEngDestination() {
    return (String)getValues("engDestination").get(0);
  }
  public String getEngMilestone() {
    return (String)getValues("l").get(0);
  }
  public String getItemNo() {
    return (String)getValues("k").get(0);
  }
  public String getSimDestination() {
    return (String)getValues("simDestination").get(0);
  }
  public String getSimMilestone() {
    return (String)getValues("n").get(0);
  }
  public String getTrdDestination() {
    return (String)getValues("trdDestination").get(0);
  }
  public String getTrdMilestone() {
    return (String)getValues("m").get(0);
  }
  
}

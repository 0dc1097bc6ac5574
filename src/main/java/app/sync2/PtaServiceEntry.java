/*
 * Wraps one calPtaServ record holding a service code, a PTA code and sub-code, names and group
 * descriptions in three languages, two ordering numbers, a local flag and a tracking level.
 * fieldTypes drives getPropertyType, and each getter returns the first value of one key.
 * CalPtaServList hands these entries out as an array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class PtaServiceEntry extends SoapRecord
{
  public final static Hashtable fieldTypes = new Hashtable();

  static {
    fieldTypes.put("nameE1", String.class);
    fieldTypes.put("nameC1", String.class);
    fieldTypes.put("nameS1", String.class);
    fieldTypes.put("islocal", String.class);
    fieldTypes.put("tracklevel", Integer.TYPE);
    fieldTypes.put("servCode", String.class);
    fieldTypes.put("ptaServDescE", String.class);
    fieldTypes.put("ptaServDescC", String.class);
    fieldTypes.put("ptaServDescS", String.class);
    fieldTypes.put("orderSeq", Integer.TYPE);
    fieldTypes.put("display", Integer.TYPE);
    fieldTypes.put("ptaServCode", String.class);
    fieldTypes.put("ptaSubServCode", String.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public PtaServiceEntry(SoapObject value)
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
  public String getEngGroup() {
    // The group getters read the ptaServDesc fields: E for getEngGroup, C for getTrdGroup and S
    // for getSimGroup; the name getters read nameE1, nameC1 and nameS1 in the same way.
    return (String) getValues("ptaServDescE").get(0);
  }
  public String getEngName() {
    return (String) getValues("nameE1").get(0);
  }
  public Integer getGroupOrderSeq() {
    // Reads the display property, not orderSeq, while getSeq reads orderSeq, so the two orderings
    // must not be swapped.
    return (Integer) getValues("display").get(0);
  }
  public String getLocal() {
    return (String) getValues("islocal").get(0);
  }
  public String getPtaServCode() {
    return (String) getValues("ptaServCode").get(0);
  }
  public String getPtaSubServCode() {
    return (String) getValues("ptaSubServCode").get(0);
  }
  public Integer getSeq() {
    // The int-typed getters return a boxed Integer, so a null value passes through to the caller
    // instead of failing here.
    return (Integer) getValues("orderSeq").get(0);
  }
  public String getServiceCode() {
    return (String) getValues("servCode").get(0);
  }
  public String getSimGroup() {
    return (String) getValues("ptaServDescS").get(0);
  }
  public String getSimName() {
    return (String) getValues("nameS1").get(0);
  }
  public Integer getTrackLevel() {
    return (Integer) getValues("tracklevel").get(0);
  }
  public String getTrdGroup() {
    return (String) getValues("ptaServDescC").get(0);
  }
  public String getTrdName() {
    return (String) getValues("nameC1").get(0);
  }
  
}

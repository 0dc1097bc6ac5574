/*
 * Wraps one postage service record from a SOAP response and converts it into a ServiceRecord. The
 * record holds scalar fields plus nested lists of postages, forms, limits, restrictions,
 * additional services and delivery standards. fieldTypes maps each property to a String, a
 * primitive type or a nested list wrapper class, and getPropertyType answers from that table. Each
 * getter reads the first value of its key and casts or parses it, while the list getters delegate
 * to the wrapper's getArrayList. getitem builds a record with the scalar fields and postages only,
 * getDetailitem also fills every nested collection, and ServiceList returns these objects as an
 * array.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import app.model.DualLanguageJson;
import app.model.JsonPair;
import app.model.JsonPayload;
import app.model.ScoredJson;
import app.model.ServiceDetails;
import app.model.ServiceRecord;
import app.model.TextWithNames;
import app.model.WeightLimit;
import app.model.WeightedRecord;
import org.ksoap2.serialization.SoapObject;

public final class PostageService2 extends SoapRecord {

  public final static Hashtable fieldTypes = new Hashtable();

  static {
    fieldTypes.put("service_code", String.class);
    fieldTypes.put("pta_service_code", String.class);
    fieldTypes.put("pta_sub_service_code", String.class);
    // Primitive types are registered here through Integer.TYPE, Double.TYPE and Boolean.TYPE,
    // while the getters below cast the stored values to the boxed classes.
    fieldTypes.put("pta_order", Integer.TYPE);
    fieldTypes.put("pta_service_desc_en", String.class);
    fieldTypes.put("pta_service_desc_tc", String.class);
    fieldTypes.put("pta_service_desc_sc", String.class);
    fieldTypes.put("service_name_en", String.class);
    fieldTypes.put("service_name_tc", String.class);
    fieldTypes.put("service_name_sc", String.class);
    fieldTypes.put("min_postage", String.class);
    fieldTypes.put("mpb_price", String.class);
    fieldTypes.put("min_delivery_days", Integer.TYPE);
    fieldTypes.put("max_delivery_days", Integer.TYPE);
    fieldTypes.put("mpbSuggMaxWgt", Double.TYPE);
    fieldTypes.put("is_insur", String.class);
    fieldTypes.put("trackingDetailLevel", Integer.TYPE);
    fieldTypes.put("is_ltp", Boolean.TYPE);
    // The value under each of these keys is read back as the named wrapper and asked for
    // getArrayList by the matching getter.
    fieldTypes.put("allPostages", PostageList.class);
    fieldTypes.put("custFormList", CustomFormList.class);
    fieldTypes.put("weightLimitList", WeightLimitList.class);
    fieldTypes.put("sizeLimitList", SizeLimitList.class);
    fieldTypes.put("prohibitCtyList", ProhibitCtyList.class);
    fieldTypes.put("prohibitGeneralList", ProhibitGeneralList.class);
    fieldTypes.put("restrictCtyList", RestrictCountryList.class);
    fieldTypes.put("restrictGeneralList", RestrictGeneralList.class);
    fieldTypes.put("insuranceLimitList", InsuranceLimitList.class);
    fieldTypes.put("addServiceList", AddServiceList.class);
    fieldTypes.put("deliveryStdList", DeliveryStdList.class);
  }

  // ======================================================
  // Constructors.
  // ======================================================
  public PostageService2(SoapObject value) {
    super(value);
  }


  // ======================================================
  // Methods.
  // ======================================================
  @Override
  public final Class getPropertyType(String key) {
    return (Class)fieldTypes.get(key);
  }

  // ======================================================
  // Public methods.
  // ======================================================
  public ArrayList<TextWithNames> getAddServiceItem() {
    // Returns an empty list, not null, when the first value is null; otherwise the AddServiceList
    // converts its entries in order.
    return (getValues("addServiceList").get(0) != null) ? (((AddServiceList) getValues("addServiceList").get(0)).getArrayList()) : new ArrayList<TextWithNames>();
  }
  public ArrayList<ServiceDetails> getCustomForms() {
    return (getValues("custFormList").get(0) != null) ? (((CustomFormList) getValues("custFormList").get(0)).getArrayList()) : new ArrayList<ServiceDetails>();
  }
  public ArrayList<DualLanguageJson> getDeliveryStdItem() {
    return (getValues("deliveryStdList").get(0) != null) ? (((DeliveryStdList) getValues("deliveryStdList").get(0)).getArrayList()) : new ArrayList<DualLanguageJson>();
  }
  /**
   * Builds the full record in two stages: first the same scalar mapping as getitem, then each
   * nested list. Names come from the pta_service_desc fields and descriptions from the
   * service_name fields.
   */
  public ServiceRecord getDetailitem() {
    ServiceRecord target = new ServiceRecord();
    target.code = this.getServiceCode();
    target.title = this.getPtaServiceCode();
    target.subtitle = this.getPtaSubServiceCode();
    target.sortOrder = this.getPtaOrder();
    target.setNames(
      this.getPtaDescEN(),
      this.getPtaDescTC(),
      this.getPtaDescSC()
    );
    target.setDescriptions(
      this.getNameEN(),
      this.getNameTC(),
      this.getNameSC()
    );
    
    // Reuses generic ServiceRecord slots: minimum postage goes into latitude and mpb price into
    // longitude. The day range goes into startHour and endHour, the suggested maximum weight into
    // distance, the insurance flag into phone and the tracking level into count.
    target.latitude = this.getMinPostage();
    target.longitude = this.getMpbrice();
    target.startHour = this.getMinDeliveryDays();
    target.endHour = this.getMaxDeliveryDays();
    target.distance = this.getSugMaxWgt();
    target.phone = this.getIsInsur();
    target.count = this.getTrackingDetailLevel();
    // read but not stored in the record
    this.getIsLtp();

    // From here on only nested lists are copied; this block is what separates getDetailitem from
    // getitem.
    target.officeItems = this.getPostages();
    // read but not stored in the record
    this.getWeightLimits();
    // Each collection goes to a slot by position, e.g. size limits into serviceItems, prohibited
    // countries into reviews and the addServiceList items into photos; any change must keep
    // readers of ServiceRecord in step.
    target.serviceItems = this.getSizeLimits();
    target.routeItems = this.getCustomForms();
    target.reviews = this.getProhibitCty();
    target.links = this.getProhibitGeneral();
    target.holidays = this.getRestrictCty();
    target.notices = this.getRestrictGeneral();
    target.tags = this.getInsuranceLimits();
    target.photos = this.getAddServiceItem();
    target.faqs = this.getDeliveryStdItem();
    return target;
  }
  public ArrayList<ScoredJson> getInsuranceLimits() {
    return (getValues("insuranceLimitList").get(0) != null) ? (((InsuranceLimitList) getValues("insuranceLimitList").get(0)).getArrayList()) : new ArrayList<ScoredJson>();
  }
  public String getIsInsur() {
    return (String) getValues("is_insur").get(0);
  }
  public boolean getIsLtp() {
    // Casts and then unboxes, so a null value throws NullPointerException; the same holds for
    // every int, double and boolean getter here.
    return (Boolean) getValues("is_ltp").get(0);
  }
  public int getMaxDeliveryDays() {
    return (Integer) getValues("max_delivery_days").get(0);
  }
  public int getMinDeliveryDays() {
    return (Integer) getValues("min_delivery_days").get(0);
  }
  public float getMinPostage() {
    // The fee arrives as a string and is parsed, e.g. "12.5" becomes 12.5f; null throws
    // NullPointerException and non-numeric text throws NumberFormatException.
    return Float.parseFloat((String) getValues("min_postage").get(0));
  }
  public float getMpbrice() {
    // Uses the same parsing as getMinPostage, applied to mpb_price.
    return Float.parseFloat((String) getValues("mpb_price").get(0));
  }
  public String getNameEN() {
    return (String) getValues("service_name_en").get(0);
  }
  public String getNameSC() {
    return (String) getValues("service_name_sc").get(0);
  }
  public String getNameTC() {
    return (String) getValues("service_name_tc").get(0);
  }
  public ArrayList<WeightedRecord> getPostages() {
    // Unlike the other list getters there is no null check, so a missing allPostages value throws
    // NullPointerException instead of giving an empty list.
    return ((PostageList) getValues("allPostages").get(0)).getArrayList();
  }
  public ArrayList<JsonPayload> getProhibitCty() {
    return (getValues("prohibitCtyList").get(0) != null) ? (((ProhibitCtyList) getValues("prohibitCtyList").get(0)).getArrayList()) : new ArrayList<JsonPayload>();
  }
  public ArrayList<JsonPayload> getProhibitGeneral() {
    return (getValues("prohibitGeneralList").get(0) != null) ? (((ProhibitGeneralList) getValues("prohibitGeneralList").get(0)).getArrayList()) : new ArrayList<JsonPayload>();
  }
  public String getPtaDescEN() {
    return (String) getValues("pta_service_desc_en").get(0);
  }
   public String getPtaDescSC() {
    return (String) getValues("pta_service_desc_sc").get(0);
  }
  public String getPtaDescTC() {
    return (String) getValues("pta_service_desc_tc").get(0);
  }
  public int getPtaOrder() {
    return (Integer) getValues("pta_order").get(0);
  }
  public String getPtaServiceCode() {
    return (String) getValues("pta_service_code").get(0);
  }
  public String getPtaSubServiceCode() {
    return (String) getValues("pta_sub_service_code").get(0);
  }
  public ArrayList<JsonPayload> getRestrictCty() {
    return (getValues("restrictCtyList").get(0) != null) ? (((RestrictCountryList) getValues("restrictCtyList").get(0)).getArrayList()) : new ArrayList<JsonPayload>();
  }
  public ArrayList<JsonPayload> getRestrictGeneral() {
    return (getValues("restrictGeneralList").get(0) != null) ? (((RestrictGeneralList) getValues("restrictGeneralList").get(0)).getArrayList()) : new ArrayList<JsonPayload>();
  }
  public String getServiceCode() {
    return (String) getValues("service_code").get(0);
  }
  public ArrayList<JsonPair> getSizeLimits() {
    return (getValues("sizeLimitList").get(0) != null) ? (((SizeLimitList) getValues("sizeLimitList").get(0)).getArrayList()) : new ArrayList<JsonPair>();
  }
  public double getSugMaxWgt() {
    return (Double) getValues("mpbSuggMaxWgt").get(0);
  }
  public int getTrackingDetailLevel() {
    return (Integer) getValues("trackingDetailLevel").get(0);
  }
  public ArrayList<WeightLimit> getWeightLimits() {
    return (getValues("weightLimitList").get(0) != null) ? (((WeightLimitList) getValues("weightLimitList").get(0)).getArrayList()) : new ArrayList<WeightLimit>();
  }
  /**
   * Lightweight builder: it applies the same scalar and name mapping as getDetailitem plus the
   * postages, and no other collection field of the record is set here.
   */
  public ServiceRecord getitem() {
    ServiceRecord target = new ServiceRecord();
    target.code = this.getServiceCode();
    target.title = this.getPtaServiceCode();
    target.subtitle = this.getPtaSubServiceCode();
    target.sortOrder = this.getPtaOrder();
    target.setNames(
      this.getPtaDescEN(),
      this.getPtaDescTC(),
      this.getPtaDescSC()
    );
    target.setDescriptions(
      this.getNameEN(),
      this.getNameTC(),
      this.getNameSC()
    );
    
    target.latitude = this.getMinPostage();
    target.longitude = this.getMpbrice();
    target.startHour = this.getMinDeliveryDays();
    target.endHour = this.getMaxDeliveryDays();
    target.distance = this.getSugMaxWgt();
    target.phone = this.getIsInsur();
    target.count = this.getTrackingDetailLevel();
    // read but not stored in the record
    this.getIsLtp();

    // Postages are the only nested list copied here, so allPostages must be present, just as in
    // getDetailitem.
    target.officeItems = this.getPostages();
    return target;
  }
  
}

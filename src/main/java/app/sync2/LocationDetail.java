/*
 * Wraps one location-detail SOAP record. typeMap gives the base record the Java type of each named
 * property, and each getter returns the first value stored under that name. Every property is a
 * String except isGroup, which is registered as the primitive boolean type.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class LocationDetail extends SoapRecord {

    public static final Hashtable typeMap = new Hashtable();

    static {
        typeMap.put("locName", String.class);
        typeMap.put("lot", String.class);
        typeMap.put("bldgName", String.class);
        typeMap.put("phaseNo", String.class);
        typeMap.put("phaseName", String.class);
        typeMap.put("estName", String.class);
        typeMap.put("strNo", String.class);
        typeMap.put("strName", String.class);
        typeMap.put("distrName", String.class);
        typeMap.put("locId", String.class);
        typeMap.put("subLocNo", String.class);
        // This is registered as boolean.class, yet getIsGroup casts the stored value to the
        // Boolean wrapper, because a Java collection holds only objects.
        typeMap.put("isGroup", boolean.class);
    }

    public LocationDetail(SoapObject soap) { super(soap); }

    @Override
    public Class getPropertyType(String name) { return (Class) typeMap.get(name); }

    /**
     * The getters cast with (String), so a stored value of any other type raises
     * ClassCastException at the call.
     */
    public String getBldgName() { return (String) this.getValues("bldgName").get(0); }

    public String getDistrName() { return (String) this.getValues("distrName").get(0); }

    public String getEstName() { return (String) this.getValues("estName").get(0); }

    /**
     * This returns a Boolean object, so a caller that unboxes it into a boolean gets a
     * NullPointerException when the stored value is null.
     */
    public Boolean getIsGroup() { return (Boolean) this.getValues("isGroup").get(0); }

    public String getLocId() { return (String) this.getValues("locId").get(0); }

    public String getLocName() { return (String) this.getValues("locName").get(0); }

    public String getLot() { return (String) this.getValues("lot").get(0); }

    public String getPhaseName() { return (String) this.getValues("phaseName").get(0); }

    public String getPhaseNo() { return (String) this.getValues("phaseNo").get(0); }

    public String getStrName() { return (String) this.getValues("strName").get(0); }

    public String getStrNo() { return (String) this.getValues("strNo").get(0); }

    public String getSubLocNo() { return (String) this.getValues("subLocNo").get(0); }

}

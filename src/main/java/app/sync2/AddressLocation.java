/*
 * Wraps one address-location SOAP record. The static typeMap supplies, through getPropertyType,
 * the Java type of each named property. Each getter returns the first value stored under its
 * property name, cast to String.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class AddressLocation extends SoapRecord {

    /**
     * One table is shared by all instances. A name not listed here makes getPropertyType return
     * null, because Hashtable.get returns null for an absent key.
     */
    public static final Hashtable typeMap = new Hashtable();

    static {
        typeMap.put("addrId", String.class);
        typeMap.put("locId", String.class);
        typeMap.put("strNoFr", String.class);
        typeMap.put("flrE", String.class);
        typeMap.put("flrC", String.class);
        typeMap.put("rmE", String.class);
        typeMap.put("rmC", String.class);
    }

    public AddressLocation(SoapObject soap) { super(soap); }

    @Override
    public Class getPropertyType(String name) { return (Class) typeMap.get(name); }

    /**
     * Each getter reads only the first value under its name and ignores any further values.
     */
    public String getAddrId() { return (String) this.getValues("addrId").get(0); }

    public String getFlrC() { return (String) this.getValues("flrC").get(0); }

    public String getFlrE() { return (String) this.getValues("flrE").get(0); }

    public String getLocId() { return (String) this.getValues("locId").get(0); }

    public String getRmC() { return (String) this.getValues("rmC").get(0); }

    public String getRmE() { return (String) this.getValues("rmE").get(0); }

    public String getStrNoFr() { return (String) this.getValues("strNoFr").get(0); }
}

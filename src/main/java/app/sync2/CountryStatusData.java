/*
 * Wraps one country status record from a SOAP response. Its properties use the single letters e to
 * j alongside three country-name fields. The fieldTypes table backs the overridden
 * getPropertyType, and each getter casts the first value stored under its name to that declared
 * type.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class CountryStatusData extends SoapRecord {
    // field names (records) and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("e",                String.class);           // country code
        fieldTypes.put("f",                String.class);           // status (Eng)
        fieldTypes.put("g",                String.class);           // status (Trd)
        fieldTypes.put("h",                String.class);           // status (Sim)
        fieldTypes.put("i",                String.class);           // date/time
        // j is the only int.class entry. getSeq casts its value to Integer, so anything else
        // stored under j makes the cast throw ClassCastException.
        fieldTypes.put("j",                int.class);              // sequence number
        fieldTypes.put("engCountry",       String.class);           // country (Eng)
        fieldTypes.put("trdCountry",       String.class);           // country (Trd)
        fieldTypes.put("simCountry",       String.class);           // country (Sim)
    }

    public CountryStatusData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    //================================================================================
    // getter methods for 9 fields
    //================================================================================
    public String getCountryCode() {
        // Each getter takes only element 0, and any further values under the same name are
        // ignored.
        return (String) getValues("e").get(0);
    }
    public String getDatetime() {
        return (String) getValues("i").get(0);
    }
    public String getEngCountry() {
        return (String) getValues("engCountry").get(0);
    }
    public String getEngStatus() {
        // The status letters follow the table: f is English, g is traditional and h is simplified.
        // The getters are ordered by name, not by letter.
        return (String) getValues("f").get(0);
    }
    public Integer getSeq() {
        return (Integer) getValues("j").get(0);
    }
    public String getSimCountry() {
        return (String) getValues("simCountry").get(0);
    }
    public String getSimStatus() {
        return (String) getValues("h").get(0);
    }
    public String getTrdCountry() {
        return (String) getValues("trdCountry").get(0);
    }
    public String getTrdStatus() {
        return (String) getValues("g").get(0);
    }
}

/*
 * Wraps one sub-district record nested in a district: an int code under m and names in three
 * scripts under d, e and f, the same letters DistrictData uses for its names. Each getter casts
 * the first value under its letter.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class SubDistrictData extends SoapRecord {
    // field names and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        // m is the only int.class property, so getSubDistrictCode casts its value to Integer,
        // while d, e and f stay strings.
        fieldTypes.put("m",       int.class);                // sub-district code
        fieldTypes.put("d",       String.class);             // Eng name
        fieldTypes.put("e",       String.class);             // Trd name
        fieldTypes.put("f",       String.class);             // Sim name
    }

    public SubDistrictData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    //================================================================================
    // getter methods
    //================================================================================
    public String getEngName() {
        return (String) getValues("d").get(0);
    }
    public String getSimName() {
        return (String) getValues("f").get(0);
    }
    public Integer getSubDistrictCode() {
        return (Integer) getValues("m").get(0);
    }
    public String getTrdName() {
        return (String) getValues("e").get(0);
    }
}

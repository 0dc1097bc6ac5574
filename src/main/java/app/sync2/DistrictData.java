/*
 * Wraps one district record: an int code under h, names in three scripts under d, e and f, and its
 * nested sub-district list under l. getPropertyType reports l as SubDistrictList, so the getter
 * can cast that value back.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class DistrictData extends SoapRecord {
    // field names and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("h",       int.class);                // district code
        fieldTypes.put("d",       String.class);             // Eng name
        fieldTypes.put("e",       String.class);             // Trd name
        fieldTypes.put("f",       String.class);             // Sim name
        fieldTypes.put("l", SubDistrictList.class);   // sub-districts data
    }

    public DistrictData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    //================================================================================
    // getter methods
    //================================================================================
    public Integer getDistrictCode() {
        return (Integer) getValues("h").get(0);
    }
    public String getEngName() {
        return (String) getValues("d").get(0);
    }
    public String getSimName() {
        return (String) getValues("f").get(0);
    }
    public SubDistrictList getSubDistrictArray() {
        // l is read as a single nested SubDistrictList record, and that record's getArray yields
        // the SubDistrictData entries stored under its own key l.
        return (SubDistrictList) getValues("l").get(0);
    }
    public String getTrdName() {
        return (String) getValues("e").get(0);
    }
}

/*
 * Wraps the district list from a SOAP response, where each repeated g property is typed as
 * DistrictData, and returns those records as an array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class DistrictList extends SoapRecord {
    // field names (records) and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("g", DistrictData.class);
    }

    public DistrictList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public DistrictData[] getArray() {
        // Falls back to a new zero-length array when getValues returns the inherited EMPTY
        // instance.
        return (getValues("g") != EMPTY)
                ? (DistrictData[]) getValues("g").toArray(new DistrictData[getValues("g").size()])
                : (new DistrictData[0]);
    }
}

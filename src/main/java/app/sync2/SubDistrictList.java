/*
 * Wraps the l property of a district, where each repeated l entry is typed as SubDistrictData and
 * returned through getArray.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class SubDistrictList extends SoapRecord {
    // field names (records) and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("l", SubDistrictData.class);
    }

    public SubDistrictList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public SubDistrictData[] getArray() {
        // When getValues gives back the inherited EMPTY instance, a zero-length array is returned
        // instead.
        return (getValues("l") != EMPTY)
                ? (SubDistrictData[]) getValues("l").toArray(new SubDistrictData[getValues("l").size()])
                : (new SubDistrictData[0]);
    }
}

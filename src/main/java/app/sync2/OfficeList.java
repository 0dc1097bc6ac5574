/*
 * Wraps a SOAP response whose repeated locBo properties are typed as OfficeData, and returns them
 * as an array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class OfficeList extends SoapRecord {
    // field names (records) and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("locBo", OfficeData.class);
    }

    public OfficeList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public OfficeData[] getArray() {
        // Falls back to a new zero-length array when getValues returns the inherited EMPTY
        // instance.
        return (getValues("locBo") != EMPTY)
                ? (OfficeData[]) getValues("locBo").toArray(new OfficeData[getValues("locBo").size()])
                : (new OfficeData[0]);
    }
}

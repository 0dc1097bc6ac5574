/*
 * Wraps a SOAP response whose repeated locBoService properties are typed as ServiceData, and
 * returns them as an array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class ServiceList2 extends SoapRecord {
    // field names (records) and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("locBoService", ServiceData.class);
    }

    public ServiceList2(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public ServiceData[] getArray() {
        // Falls back to a new zero-length array when getValues returns the inherited EMPTY
        // instance.
        return (getValues("locBoService") != EMPTY)
                ? (ServiceData[]) getValues("locBoService").toArray(new ServiceData[getValues("locBoService").size()])
                : (new ServiceData[0]);
    }
}

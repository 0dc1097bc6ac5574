/*
 * Wraps a SOAP response whose repeated a properties are typed as ParameterData, and returns them
 * as an array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class ParameterList extends SoapRecord {
    // field names (records) and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("a",        ParameterData.class);
    }

    public ParameterList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public ParameterData[] getArray() {
        // Falls back to a new zero-length array when getValues returns the inherited EMPTY
        // instance.
        return (getValues("a") != EMPTY)
                ? (ParameterData[]) getValues("a").toArray(new ParameterData[getValues("a").size()])
                : (new ParameterData[0]);
    }
}

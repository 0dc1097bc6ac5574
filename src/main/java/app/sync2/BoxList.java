/*
 * Wraps a SOAP response whose repeated locBox properties are typed as BoxData, and exposes them as
 * an array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class BoxList extends SoapRecord {
    // field names (records) and their types
    public static final Hashtable fieldTypes = new Hashtable();
    public static final String listKey = "locBox"; static {
        fieldTypes.put(listKey, BoxData.class);
    }

    public BoxList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public BoxData[] getArray() {

        // This is an identity check against the inherited EMPTY value. When it matches, a new
        // zero-length array is returned instead.
        if (getValues(listKey) != EMPTY) {
            return (BoxData[]) getValues(listKey).toArray(new BoxData[getValues(listKey).size()]);
        }

        return  (new BoxData[0]);
    }
}

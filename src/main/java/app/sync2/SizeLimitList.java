/*
 * Wraps a SOAP response of repeated sizeLimitList properties, each typed as ZoneLimitItem.
 * getArray returns those items, and getArrayList maps each one through ZoneLimitItem.getItem to a
 * JsonPair in response order.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

import app.model.JsonPair;

public final class SizeLimitList extends SoapRecord {
    // field names (records) and their types
    public static final Hashtable fieldTypes = new Hashtable();
    public static final String listKey = "sizeLimitList"; static {
        fieldTypes.put(listKey, ZoneLimitItem.class);
    }

    public SizeLimitList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public ZoneLimitItem[] getArray() {

        if (getValues(listKey) != EMPTY) {
            return (ZoneLimitItem[]) getValues(listKey).toArray(new ZoneLimitItem[getValues(listKey).size()]);
        }

        return  (new ZoneLimitItem[0]);
    }

    public ArrayList<JsonPair> getArrayList() {
        ArrayList<JsonPair> result = new ArrayList<>();
        // With no records, getArrayList returns an empty list rather than null.
        if (getValues(listKey) != EMPTY) {
            for (ZoneLimitItem r : getArray()) {
                result.add(r.getItem());
            }
        }
        return result;
    }
}

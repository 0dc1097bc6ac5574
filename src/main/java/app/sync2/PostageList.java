/*
 * Wraps a SOAP response of repeated allPostages properties typed as PostageData. getArray returns
 * the raw records, and getArrayList converts each one with getItem into a WeightedRecord in the
 * same order.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

import app.model.WeightedRecord;

public final class PostageList extends SoapRecord {
    public static final Hashtable fieldTypes = new Hashtable();
    public static final String listKey = "allPostages"; static {
        fieldTypes.put(listKey, PostageData.class);
    }

    public PostageList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public PostageData[] getArray() {
        return (getValues(listKey) != EMPTY)
                ? (PostageData[]) getValues(listKey).toArray(new PostageData[getValues(listKey).size()])
                : (new PostageData[0]);
    }

    public ArrayList<WeightedRecord> getArrayList() {
        ArrayList<WeightedRecord> result = new ArrayList<>();
        if (getValues(listKey) != EMPTY) {
            for (PostageData r : getArray()) {
                // A record with a malformed number throws from getItem and stops the loop, so no
                // partial list is returned.
                result.add(r.getItem());
            }
        }
        return result;
    }
}

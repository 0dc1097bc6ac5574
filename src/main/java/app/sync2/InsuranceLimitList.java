/*
 * Wraps a SOAP response of repeated insuranceLimitList properties typed as InsuranceLimitData.
 * getArray returns the raw records, and getArrayList converts each one through
 * InsuranceLimitData.getItem into a ScoredJson in response order.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

import app.model.ScoredJson;

public final class InsuranceLimitList extends SoapRecord {
    // field names (records) and their types
    public static final Hashtable fieldTypes = new Hashtable();
    public static final String listKey = "insuranceLimitList"; static {
        fieldTypes.put(listKey, InsuranceLimitData.class);
    }

    public InsuranceLimitList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public InsuranceLimitData[] getArray() {

        if (getValues(listKey) != EMPTY) {
            return (InsuranceLimitData[]) getValues(listKey).toArray(new InsuranceLimitData[getValues(listKey).size()]);
        }

        return  (new InsuranceLimitData[0]);
    }

    public ArrayList<ScoredJson> getArrayList() {
        ArrayList<ScoredJson> result = new ArrayList<>();
        // This repeats the EMPTY check from getArray, so with no records the caller gets an empty
        // list, not null.
        if (getValues(listKey) != EMPTY) {
            for (InsuranceLimitData r : getArray()) {
                // A record whose limit is not numeric throws here and aborts the whole conversion.
                result.add(r.getItem());
            }
        }
        return result;
    }
}

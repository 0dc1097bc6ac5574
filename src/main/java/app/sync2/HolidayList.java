/*
 * Wraps a SOAP response whose repeated locHoliday properties are typed as HolidayData, and exposes
 * them as an array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class HolidayList extends SoapRecord {
    public static final Hashtable fieldTypes = new Hashtable();
    public static final String listKey = "locHoliday"; static {
        fieldTypes.put(listKey, HolidayData.class);
    }

    public HolidayList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public HolidayData[] getArray() {

        // When getValues returns the inherited EMPTY instance, a new zero-length array is returned
        // instead.
        if (getValues(listKey) != EMPTY) {
            return (HolidayData[]) getValues(listKey).toArray(new HolidayData[getValues(listKey).size()]);
        }

        return  (new HolidayData[0]);
    }
}

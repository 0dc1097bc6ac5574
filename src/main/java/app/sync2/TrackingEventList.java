/*
 * Wraps a SOAP list whose repeated "a" property is typed as TrackingEventItem through the static
 * typeMap.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class TrackingEventList extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public TrackingEventList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    static {
        typeMap.put("a", TrackingEventItem.class);
    }
	/**
	 * Returns a fresh empty array for the EMPTY marker; otherwise returns an array sized to the
	 * value list, in stored order.
	 */
	public final TrackingEventItem[] getArray() {
        if (getValues("a") != EMPTY)
            return (TrackingEventItem[]) getValues("a").toArray(new TrackingEventItem[getValues("a").size()]);
        return new TrackingEventItem[0];
    }
}

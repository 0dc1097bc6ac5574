/*
 * Wraps a SOAP response whose repeated "locService" property is typed as LocServiceItem through
 * the static typeMap.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class LocServiceList extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public LocServiceList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    public static final String listKey = "locService";
    
    static {
        typeMap.put(listKey, LocServiceItem.class);
    }
	
    /**
     * getValues is compared with EMPTY by reference; for EMPTY a new zero-length array is
     * returned, otherwise the values are copied into a LocServiceItem array of the same size.
     */
    public final LocServiceItem[] getArray() {
        if (getValues(listKey) != EMPTY)
            return (LocServiceItem[]) getValues(listKey).toArray(new LocServiceItem[getValues(listKey).size()]);
        return new LocServiceItem[0];
    }

}

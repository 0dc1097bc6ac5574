/*
 * Wraps a SOAP list whose repeated "a" property is typed as ServicesInfo in the static typeMap.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class ServiceInfoList extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public ServiceInfoList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    static {
        typeMap.put("a", ServicesInfo.class);
    }
    
    /**
     * Returns a new empty array for the EMPTY marker; otherwise returns one ServicesInfo per
     * value, in stored order.
     */
    public final ServicesInfo[] getArray() {
        if (getValues("a") != EMPTY)
            return (ServicesInfo[]) getValues("a").toArray(new ServicesInfo[getValues("a").size()]);
        return new ServicesInfo[0];
    }

}

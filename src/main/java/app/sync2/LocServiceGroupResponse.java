package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

/**
 * Wraps a SOAP reply whose repeated "locServiceGrp" children are read as ServiceGroupItem.
 */
public final class LocServiceGroupResponse extends SoapRecord {

    public final static Hashtable types = new Hashtable();


    public static final String rootKey = "locServiceGrp";


    static {
        types.put("locServiceGrp", ServiceGroupItem.class);
    }

    public LocServiceGroupResponse(SoapObject src) {
        super(src);
    }

    @Override
    public Class getPropertyType(String propertyName) {
        return (Class) types.get(propertyName);
    }

    public ServiceGroupItem[] getArray() {

        // An absent key gives a zero-length array, never null.
        return getValues(rootKey) != EMPTY ? (ServiceGroupItem[]) getValues(rootKey).toArray(
                new ServiceGroupItem[getValues(rootKey).size()]) : new ServiceGroupItem[0];
    }

}

/*
 * Resolves each property's type through the static types table and returns every value under
 * rootKey as a LocServiceGroup array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

/**
 * Wraps a SOAP reply whose repeated "locServiceGrp" children are read as LocServiceGroup.
 */
public final class LocServiceGroupResponse extends SoapRecord {

    public final static Hashtable types = new Hashtable();


    /**
     * Must stay equal to the key registered in types, because getArray reads by rootKey while the
     * table uses the literal.
     */
    public static final String rootKey = "locServiceGrp";


    static {
        types.put("locServiceGrp", LocServiceGroup.class);
    }

    public LocServiceGroupResponse(SoapObject src) {
        super(src);
    }

    @Override
    public Class getPropertyType(String propertyName) {
        return (Class) types.get(propertyName);
    }

    public LocServiceGroup[] getArray() {

        // A result identical to EMPTY, compared by reference, gives a zero-length array.
        return getValues(rootKey) != EMPTY ? (LocServiceGroup[]) getValues(rootKey).toArray(
                new LocServiceGroup[getValues(rootKey).size()]) : new LocServiceGroup[0];
    }

}

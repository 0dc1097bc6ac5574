/*
 * Wraps a SOAP list of locMo entries, typed as MobilePointResponse through typeMap, and exposes
 * them as an array through getArray.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class LocMoList extends SoapRecord{

    public static final Hashtable typeMap = new Hashtable();
    /**
     * This is the same string as the typeMap key, so the lookups in getArray read the entries
     * registered below.
     */
    public static final String listKey = "locMo";

    static{
        typeMap.put("locMo", MobilePointResponse.class);
    }

    public LocMoList(SoapObject soap) { super(soap); }

    @Override
    public Class getPropertyType(String name){ return (Class) typeMap.get(name); }

    public MobilePointResponse[] getArray(){
        // This is an identity check against the base EMPTY value. A match yields a zero-length
        // array rather than null.
        if(this.getValues(listKey) != this.EMPTY) {
            return (MobilePointResponse[]) this.getValues(listKey).toArray(new MobilePointResponse[this.getValues(listKey).size()]);
        }
        else return new MobilePointResponse[0];
    }
}

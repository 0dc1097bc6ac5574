/*
 * Wraps a SOAP list whose repeated addressLocationDetails entries are typed as AddressLocation,
 * and getArray copies those entries into a typed array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class AddressLocationList extends SoapRecord{

    public static final Hashtable typeMap = new Hashtable();

    static{
        typeMap.put("addressLocationDetails", AddressLocation.class);
    }

    public AddressLocationList(SoapObject soap) { super(soap); }

    @Override
    public Class getPropertyType(String name){ return (Class) typeMap.get(name); }

    public AddressLocation[] getArray(){

        // The comparison with EMPTY is by identity. On a match a new zero-length array is
        // returned, never null.
        if(this.getValues("addressLocationDetails") != this.EMPTY) {

            return (AddressLocation[]) this.getValues("addressLocationDetails").toArray(new AddressLocation[this.getValues("addressLocationDetails").size()]);
        }
        else return new AddressLocation[0];
    }
}

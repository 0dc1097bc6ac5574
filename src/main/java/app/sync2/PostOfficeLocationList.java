/*
 * Wraps a SOAP list whose repeated locPk entries are typed as PostOfficeLocation, and getArray
 * copies those entries into a typed array so each can be converted.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class PostOfficeLocationList extends SoapRecord{

    public static final Hashtable typeMap = new Hashtable();
    /**
     * This must stay equal to the typeMap key below, because getArray reads the entries under this
     * name.
     */
    public static final String listKey = "locPk";

    static{
        typeMap.put("locPk", PostOfficeLocation.class);
    }

    public PostOfficeLocationList(SoapObject soap) { super(soap); }

    @Override
    public Class getPropertyType(String name){ return (Class) typeMap.get(name); }

    public PostOfficeLocation[] getArray(){
        // An identity match with EMPTY returns a new zero-length array, so callers can loop over
        // the result without a null check.
        if(this.getValues(listKey) != this.EMPTY) {
            return (PostOfficeLocation[]) this.getValues(listKey).toArray(new PostOfficeLocation[this.getValues(listKey).size()]);
        }
        else return new PostOfficeLocation[0];
    }
}

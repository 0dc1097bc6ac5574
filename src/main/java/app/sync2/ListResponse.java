/*
 * Reads a SOAP reply whose repeated "a" entries are typed as RegionInfo and returns them as an
 * array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class ListResponse extends SoapRecord {

    public final static Hashtable types = new Hashtable();

    static {
        types.put("a", RegionInfo.class);
    }

    public ListResponse(SoapObject src) {
        super(src);
    }

    @Override
    public Class getPropertyType(String propertyName) {
        return (Class) types.get(propertyName);
    }

    public RegionInfo[] getArray() {

        // A result identical to EMPTY yields a new zero-length array; anything else is copied into
        // a RegionInfo array of its own size.
        return getValues("a") != EMPTY ? (RegionInfo[]) getValues("a").toArray(new RegionInfo[getValues("a").size()]) : new RegionInfo[0];
    }
}

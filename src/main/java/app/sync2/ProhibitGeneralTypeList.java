/*
 * Declares a single property key, so getPropertyType gives CountryStatusData.class for "b" and
 * null for any other key.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

/**
 * Wrapper whose "b" property holds CountryStatusData entries, which getArray copies into a typed
 * array.
 */
public final class ProhibitGeneralTypeList extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public ProhibitGeneralTypeList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    static {
        typeMap.put("b", CountryStatusData.class);
    }
    
    /**
     * The EMPTY check is by reference; any other value list, even one with no elements, is copied
     * into an array of its own size.
     */
    public final CountryStatusData[] getArray() {
        if (getValues("b") != EMPTY)
            return (CountryStatusData[]) getValues("b").toArray(new CountryStatusData[getValues("b").size()]);
        return new CountryStatusData[0];
    }

}

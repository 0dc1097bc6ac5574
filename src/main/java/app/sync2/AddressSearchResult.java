/*
 * Wraps a SOAP reply whose repeated searchAddressLocations entries SoapRecord turns into
 * LocationDetail objects, and hands them out as a typed array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class AddressSearchResult extends SoapRecord {
	public static final Hashtable PROPERTY_TYPES;
	
	static {
		PROPERTY_TYPES = new Hashtable();
		PROPERTY_TYPES.put("searchAddressLocations", LocationDetail.class);
	}
	
	public AddressSearchResult(SoapObject obj) {
		super(obj);
	}
	
	@Override
	public final Class getPropertyType(String key) {
		return (Class)PROPERTY_TYPES.get(key);
	}
	
	public LocationDetail[] getArray() {
		// getValues returns the shared EMPTY list, which holds one null, when nothing arrived, so
		// this identity check yields a zero-length array instead of an array with one null
		// element.
		if (getValues("searchAddressLocations") != EMPTY) {
			return (LocationDetail[])getValues("searchAddressLocations").toArray(new LocationDetail[getValues("searchAddressLocations").size()]);
		}
		
		return new LocationDetail[0];
	}
}

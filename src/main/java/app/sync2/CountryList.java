/*
 * Wraps a SOAP country list, turning each calCty child into a CountryInfo, and getArray returns
 * them in reply order, or an empty array.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class CountryList extends SoapRecord {
	public static final Hashtable PROPERTY_TYPES;
	public static final String COUNTRY_KEY = "calCty";
	
	static {
		PROPERTY_TYPES = new Hashtable();
		PROPERTY_TYPES.put(COUNTRY_KEY, CountryInfo.class);
	}
	
	public CountryList(SoapObject obj) {
		super(obj);
	}
	
	@Override
	public final Class getPropertyType(String key) {
		return (Class)PROPERTY_TYPES.get(key);
	}
	
	public CountryInfo[] getArray() {
		// Compares against the EMPTY sentinel by identity so that a missing key gives a
		// zero-length array rather than a single null.
		if (getValues(COUNTRY_KEY) != EMPTY) {
			return (CountryInfo[])getValues(COUNTRY_KEY).toArray(new CountryInfo[getValues(COUNTRY_KEY).size()]);
		}
		
		return new CountryInfo[0];
	}
}

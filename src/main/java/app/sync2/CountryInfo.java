/*
 * Reads one country record from a SOAP object, with the dates parsed by SoapRecord and the other
 * fields kept as text, and getItem turns the code and three names into a LocalizedName.
 */
package app.sync2;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.LocalizedName;

public final class CountryInfo extends SoapRecord {
	public static final Hashtable PROPERTY_TYPES;
	
	static {
		PROPERTY_TYPES = new Hashtable();
		// Only keys listed here get typed values; any other property name in the reply is left
		// with no values.
		PROPERTY_TYPES.put("ctyCode", String.class);
		PROPERTY_TYPES.put("nameE", String.class);
		PROPERTY_TYPES.put("nameC", String.class);
		PROPERTY_TYPES.put("nameS", String.class);
		// These three are Date fields; SoapRecord picks the parse pattern from the text length,
		// and a value that fails to parse is left out.
		PROPERTY_TYPES.put("effDate", Date.class);
		PROPERTY_TYPES.put("expDate", Date.class);
		PROPERTY_TYPES.put("lupdDttm", Date.class);
		PROPERTY_TYPES.put("lupdOffrCode", String.class);
		PROPERTY_TYPES.put("kpgFlag", String.class);
		PROPERTY_TYPES.put("zoneFlag", String.class);
		PROPERTY_TYPES.put("isoFlag", String.class);
	}
	
	public CountryInfo(SoapObject obj) {
		super(obj);
	}
	
	@Override
	public final Class getPropertyType(String key) {
		return (Class)PROPERTY_TYPES.get(key);
	}
	
	/**
	 * Builds a LocalizedName with "en", "hk" and "cn" taken from nameE, nameC and nameS. A null
	 * name drops its key, and code is null when ctyCode is absent.
	 */
	public LocalizedName getItem() {
		LocalizedName baseItem = new LocalizedName();
		// get(0) takes only the first value when a key repeats.
		String eng = (String)getValues("nameE").get(0);
		String tch = (String)getValues("nameC").get(0);
		String sch = (String)getValues("nameS").get(0);
		JSONObject names = new JSONObject();
		try {
			names.put("en", eng);
			names.put("hk", tch);
			names.put("cn", sch);
		} catch (JSONException e) {
		}
		baseItem.names = names;
		baseItem.code = (String)getValues("ctyCode").get(0);
		
		return baseItem;
	}
}

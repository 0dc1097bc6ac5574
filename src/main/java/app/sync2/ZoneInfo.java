/*
 * Reads one zone record from a SOAP object with all four fields as text, and getItem turns it into
 * a WeightLimit carrying the raw upperLimit string and en/hk/cn names.
 */
package app.sync2;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.WeightLimit;

public final class ZoneInfo extends SoapRecord {
	public static final Hashtable PROPERTY_TYPES;
	
	static {
		PROPERTY_TYPES = new Hashtable();
		PROPERTY_TYPES.put("upperLimit", String.class);
		PROPERTY_TYPES.put("zoneNameE", String.class);
		PROPERTY_TYPES.put("zoneNameC", String.class);
		PROPERTY_TYPES.put("zoneNameS", String.class);
	}

	public ZoneInfo(SoapObject obj) {
		super(obj);
	}
	
	@Override
	public final Class getPropertyType(String key) {
		return (Class)PROPERTY_TYPES.get(key);
	}
	
	public WeightLimit getItem() {
		// upperLimit stays as text and is null when absent; no number is parsed here.
		String capacity = (String)getValues("upperLimit").get(0);
		String eng = (String)getValues("zoneNameE").get(0);
		String tch = (String)getValues("zoneNameC").get(0);
		String sch = (String)getValues("zoneNameS").get(0);
		
		WeightLimit base = new WeightLimit();
		// A null name drops its key from the JSON object.
		JSONObject names = new JSONObject();
		try {
			names.put("en", eng);
			names.put("hk", tch);
			names.put("cn", sch);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		base.upperLimit = capacity;
		base.names = names;
		return base;
	}
}

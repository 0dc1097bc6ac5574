/*
 * Reads one postal location record from a SOAP object, keeping every field as raw text, and
 * getItem converts it into an IPostalLocation. Names, addresses and remarks become JSON objects
 * keyed en, hk and cn. Coordinates, district and sequence are parsed to numbers, and the sixteen
 * open and close times go through DisplayUtil.parseTime.
 */
package app.sync2;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.IPostalLocation;
import app.util.DisplayUtil;

public final class PostLocation extends SoapRecord {
	public static final Hashtable PROPERTY_TYPES;
	
	static {
		PROPERTY_TYPES = new Hashtable();
		// Every field is typed String, so SoapRecord stores the text unchanged and all number
		// parsing happens in getItem.
		PROPERTY_TYPES.put("plCode", String.class);
		PROPERTY_TYPES.put("plNameE", String.class);
		PROPERTY_TYPES.put("plNameS", String.class);
		PROPERTY_TYPES.put("plNameC", String.class);
		PROPERTY_TYPES.put("latitude", String.class);
		PROPERTY_TYPES.put("longitude", String.class);
		PROPERTY_TYPES.put("districtId", String.class);
		PROPERTY_TYPES.put("plAddrE", String.class);
		PROPERTY_TYPES.put("plAddrS", String.class);
		PROPERTY_TYPES.put("plAddrC", String.class);
		PROPERTY_TYPES.put("monOpen", String.class);
		PROPERTY_TYPES.put("monClose", String.class);
		PROPERTY_TYPES.put("tueOpen", String.class);
		PROPERTY_TYPES.put("tueClose", String.class);
		PROPERTY_TYPES.put("wedOpen", String.class);
		PROPERTY_TYPES.put("wedClose", String.class);
		PROPERTY_TYPES.put("thuOpen", String.class);
		PROPERTY_TYPES.put("thuClose", String.class);
		PROPERTY_TYPES.put("friOpen", String.class);
		PROPERTY_TYPES.put("friClose", String.class);
		PROPERTY_TYPES.put("satOpen", String.class);
		PROPERTY_TYPES.put("satClose", String.class);
		PROPERTY_TYPES.put("sunOpen", String.class);
		PROPERTY_TYPES.put("sunClose", String.class);
		PROPERTY_TYPES.put("phOpen", String.class);
		PROPERTY_TYPES.put("phClose", String.class);
		PROPERTY_TYPES.put("remarkC", String.class);
		PROPERTY_TYPES.put("remarkE", String.class);
		PROPERTY_TYPES.put("remarkS", String.class);
		PROPERTY_TYPES.put("mapDisplay", String.class);
		PROPERTY_TYPES.put("nbOffCode", String.class);
		PROPERTY_TYPES.put("seq", String.class);
	}
	
	public PostLocation(SoapObject obj) {
		super(obj);
	}
	
	@Override
	public final Class getPropertyType(String key) {
		return (Class)PROPERTY_TYPES.get(key);
	}
	
	/**
	 * Reads only the first value of each key; SoapRecord returns a null first value for absent
	 * keys, which drops the JSON key but makes the numeric parses below throw.
	 */
	public IPostalLocation getItem() {
		IPostalLocation baseItem = new IPostalLocation();
		// The code is copied as text and is null when plCode is missing.
		String ID = (String)getValues("plCode").get(0);
		String eng = (String)getValues("plNameE").get(0);
		String tch = (String)getValues("plNameC").get(0);
		String sch = (String)getValues("plNameS").get(0);
		// Keys follow the en/hk/cn pattern used by the other records; a JSONException from put is
		// swallowed, leaving whatever keys were already added.
		JSONObject names = new JSONObject();
		try {
			names.put("en", eng);
			names.put("hk", tch);
			names.put("cn", sch);
		} catch (JSONException e) {
		}
		// Float.parseFloat throws NullPointerException for a missing value and
		// NumberFormatException for non-numeric text, so either one aborts getItem; "114.17" gives
		// 114.17f.
		float longitude = Float.parseFloat((String)getValues("longitude").get(0));
		float latitude = Float.parseFloat((String)getValues("latitude").get(0));
		// Integer.parseInt accepts only whole numbers: "12" gives 12, while "12.0" or a missing
		// value throws NumberFormatException.
		int districtID = Integer.parseInt((String)getValues("districtId").get(0));
		// Each language slot here comes from the matching plAddr field: E to en, C to hk, S to cn.
		JSONObject addressLines;  {  String eng2 = (String)getValues("plAddrE").get(0);
		String tch2 = (String)getValues("plAddrC").get(0);
		String sch2 = (String)getValues("plAddrS").get(0);
		addressLines = new JSONObject();
		try {
			addressLines.put("en", eng2);
			addressLines.put("hk", tch2);
			addressLines.put("cn", sch2);
		} catch (JSONException e) {
		} }
		// Built from the remarkE/remarkC/remarkS fields.
		JSONObject addressLinesEng;  {  String eng2 = (String)getValues("remarkE").get(0);
		String tch2 = (String)getValues("remarkC").get(0);
		String sch2 = (String)getValues("remarkS").get(0);
		addressLinesEng = new JSONObject();
		try {
			addressLinesEng.put("en", eng2);
			addressLinesEng.put("hk", tch2);
			addressLinesEng.put("cn", sch2);
		} catch (JSONException e) {
		} }
		// Follows the same whole-number rule as districtId.
		int seq = Integer.parseInt((String)getValues("seq").get(0));
		String nbOffCode = (String)getValues("nbOffCode").get(0);
		
		baseItem.code = ID;
		baseItem.names = names;
		baseItem.longitude = longitude;
		baseItem.latitude = latitude;
		baseItem.districtId = districtID;
		baseItem.addresses = addressLines;
		// descriptions receives the remark texts, not an address.
		baseItem.descriptions = addressLinesEng;
		baseItem.seq = seq;
		baseItem.nbOffCode = nbOffCode;
		
		// The sixteen open and close times are parsed one by one, paired per day from mon through
		// sun plus ph.
		baseItem.monOpen  = DisplayUtil.parseTime((String)getValues("monOpen").get(0));
		baseItem.monClose = DisplayUtil.parseTime((String)getValues("monClose").get(0));
		baseItem.tueOpen  = DisplayUtil.parseTime((String)getValues("tueOpen").get(0));
		baseItem.tueClose = DisplayUtil.parseTime((String)getValues("tueClose").get(0));
		baseItem.wedOpen  = DisplayUtil.parseTime((String)getValues("wedOpen").get(0));
		baseItem.wedClose = DisplayUtil.parseTime((String)getValues("wedClose").get(0));
		baseItem.thuOpen  = DisplayUtil.parseTime((String)getValues("thuOpen").get(0));
		baseItem.thuClose = DisplayUtil.parseTime((String)getValues("thuClose").get(0));
		baseItem.friOpen  = DisplayUtil.parseTime((String)getValues("friOpen").get(0));
		baseItem.friClose = DisplayUtil.parseTime((String)getValues("friClose").get(0));
		baseItem.satOpen  = DisplayUtil.parseTime((String)getValues("satOpen").get(0));
		baseItem.satClose = DisplayUtil.parseTime((String)getValues("satClose").get(0));
		baseItem.sunOpen  = DisplayUtil.parseTime((String)getValues("sunOpen").get(0));
		baseItem.sunClose = DisplayUtil.parseTime((String)getValues("sunClose").get(0));
		baseItem.phOpen   = DisplayUtil.parseTime((String)getValues("phOpen").get(0));
		baseItem.phClose  = DisplayUtil.parseTime((String)getValues("phClose").get(0));
		
		return baseItem;
	}
}

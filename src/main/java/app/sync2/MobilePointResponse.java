/*
 * Turns one SOAP mobile-point record into a MobileLocation. The types table declares every field
 * as a String for getPropertyType. getItem reads the first value of each key, packs the three name
 * and address variants into JSON objects, and converts codes, coordinates and opening times into
 * numeric or parsed forms.
 */
package app.sync2;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.MobileLocation;
import app.util.DisplayUtil;

public final class MobilePointResponse extends SoapRecord {

    /**
     * Shared by every instance and filled once in the static block; a property name not listed
     * here makes getPropertyType return null.
     */
    public final static Hashtable types = new Hashtable();

    static {
        types.put("mobilePointCode", String.class);
        types.put("mobilePointNameC", String.class);
        types.put("mobilePointNameE", String.class);
        types.put("mobilePointNameS", String.class);
        types.put("longitude", String.class);
        types.put("latitude", String.class);
        types.put("districtId", String.class);
        types.put("mobileAddrC", String.class);
        types.put("mobileAddrE", String.class);
        types.put("mobileAddrS", String.class);
        types.put("carCode", String.class);
        types.put("monOpen", String.class);
        types.put("monClose", String.class);
        types.put("tueOpen", String.class);
        types.put("tueClose", String.class);
        types.put("wedOpen", String.class);
        types.put("wedClose", String.class);
        types.put("thuOpen", String.class);
        types.put("thuClose", String.class);
        types.put("friOpen", String.class);
        types.put("friClose", String.class);
        types.put("satOpen", String.class);
        types.put("satClose", String.class);
        types.put("sunOpen", String.class);
        types.put("sunClose", String.class);
        types.put("phOpen", String.class);
        types.put("phClose", String.class);
        types.put("remarkC", String.class);
        types.put("remarkE", String.class);
        types.put("remarkS", String.class);
        types.put("mapDisplay", String.class);
    }


    public MobilePointResponse(SoapObject src) {
        super(src);
    }

    @Override
    public Class getPropertyType(String propertyName) {
        return (Class) types.get(propertyName);
    }

    /**
     * Builds a new MobileLocation on each call; a malformed numeric value throws
     * NumberFormatException out of this method, since only the JSONException from put is caught.
     */
    public MobileLocation getItem() {
        MobileLocation item = new MobileLocation();

        // The code text is read as a decimal long, so "0042" becomes 42 and its leading zeros are
        // lost.
        item.pointCode = Long.parseLong((String) getValues("mobilePointCode").get(0));
        String nameEn = (String) getValues("mobilePointNameE").get(0);
        String nameTc = (String) getValues("mobilePointNameC").get(0);
        String nameSc = (String) getValues("mobilePointNameS").get(0);
        // Keys map by suffix: the E field goes under en, C under hk and S under cn; the address
        // object below uses the same mapping.
        JSONObject name = new JSONObject();
        try {
            name.put("en", nameEn);
            name.put("hk", nameTc);
            name.put("cn", nameSc);
        } catch (JSONException e) {
        }

        item.names = name;
        // Coordinates are narrowed to float; near 114 the float step is about 0.0000076, so digits
        // past roughly the fifth decimal are lost.
        item.longitude = Float.parseFloat((String) getValues("longitude").get(0));
        item.latitude = Float.parseFloat((String) getValues("latitude").get(0));
        // districtId and carCode below must be plain integer text; a value such as "3.0" makes
        // parseInt throw.
        item.districtId = Integer.parseInt((String) getValues("districtId").get(0));

        //addr
        String addrEN = (String) getValues("mobileAddrE").get(0);
        String addrTC = (String) getValues("mobileAddrC").get(0);
        String addrSC = (String) getValues("mobileAddrS").get(0);
        JSONObject addr = new JSONObject();
        try {
            addr.put("en", addrEN);
            addr.put("hk", addrTC);
            addr.put("cn", addrSC);
        } catch (JSONException e) {
        }

        item.addresses = addr;
        item.carCode = Integer.parseInt((String) getValues("carCode").get(0));
        // Each weekday, then the ph pair, is converted with DisplayUtil.parseTime, open before
        // close for each day.
        item.monOpen = DisplayUtil.parseTime((String) getValues("monOpen").get(0));
        item.monClose = DisplayUtil.parseTime((String) getValues("monClose").get(0));
        item.tueOpen = DisplayUtil.parseTime((String) getValues("tueOpen").get(0));
        item.tueClose = DisplayUtil.parseTime((String) getValues("tueClose").get(0));
        item.wedOpen = DisplayUtil.parseTime((String) getValues("wedOpen").get(0));
        item.wedClose = DisplayUtil.parseTime((String) getValues("wedClose").get(0));
        item.thuOpen = DisplayUtil.parseTime((String) getValues("thuOpen").get(0));
        item.thuClose = DisplayUtil.parseTime((String) getValues("thuClose").get(0));
        item.friOpen = DisplayUtil.parseTime((String) getValues("friOpen").get(0));
        item.friClose = DisplayUtil.parseTime((String) getValues("friClose").get(0));
        item.satOpen = DisplayUtil.parseTime((String) getValues("satOpen").get(0));
        item.satClose = DisplayUtil.parseTime((String) getValues("satClose").get(0));
        item.sunOpen = DisplayUtil.parseTime((String) getValues("sunOpen").get(0));
        item.sunClose = DisplayUtil.parseTime((String) getValues("sunClose").get(0));
        item.phOpen = DisplayUtil.parseTime((String) getValues("phOpen").get(0));
        item.phClose = DisplayUtil.parseTime((String) getValues("phClose").get(0));
        return item;
    }
}

/*
 * Wraps one postbox record from a SOAP response and turns it into a Postbox model. The static
 * fieldTypes table gives each of its sixteen property names the type String, and the overridden
 * getPropertyType answers from that table. getBoxItem takes the first value of twelve of those
 * properties. It parses the coordinates and ids as numbers, groups the three addresses by
 * language, and passes the four collection times through DisplayUtil.parseTime.
 */
package app.sync2;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.Postbox;
import app.util.DisplayUtil;

public final class BoxData extends SoapRecord {
    // field names and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        // postbox data fields
        fieldTypes.put("boxAddrE",          String.class);     // box address (EN)
        fieldTypes.put("boxAddrC",          String.class);     // box address (HK)
        fieldTypes.put("boxAddrS",          String.class);     // box address (CN)
        fieldTypes.put("boxId",             String.class);     // box ID
        fieldTypes.put("boxNo",             String.class);     // box no.
        fieldTypes.put("latitude",          String.class);     // Latitude
        fieldTypes.put("longitude",         String.class);     // Longitude
        fieldTypes.put("mapDisplay",        String.class);     // mapDisplay
        fieldTypes.put("weekdayCollection", String.class);     // weekdays
        fieldTypes.put("satCollection",     String.class);     // Sat.
        fieldTypes.put("sunCollection",     String.class);     // Sun
        fieldTypes.put("phCollection",      String.class);     // Public Holiday
        fieldTypes.put("remarkC",           String.class);     // remark (HK)
        fieldTypes.put("remarkE",           String.class);     // remark (EN)
        fieldTypes.put("remarkS",           String.class);     // remark (CN)
        fieldTypes.put("subDistrictId",     String.class);     // sub-district ID
    }

    public BoxData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        // Returns null for a name not registered above, because Hashtable.get gives null for an
        // absent key.
        return (Class) fieldTypes.get(key);
    }

    //================================================================================
    // getter methods
    //================================================================================

    public Postbox getBoxItem() {
        // Every field is read as element 0 of its value list, so the record needs a value for each
        // property read here. A null or non-numeric coordinate or id makes the parse calls throw
        // instead of yielding a default.
        Postbox nPostBox = new Postbox();

        nPostBox.longitude          = Float.parseFloat((String) getValues("longitude").get(0));
        nPostBox.latitude          = Float.parseFloat((String) getValues("latitude").get(0));
        // The numeric boxId string becomes the integer boxNo, so "1234" gives 1234. The boxNo
        // string is kept as the name on the next line.
        nPostBox.boxNo          = Integer.parseInt((String) getValues("boxId").get(0));
        nPostBox.name          = (String) getValues("boxNo").get(0);
        nPostBox.subDistrictId          = Integer.parseInt((String) getValues("subDistrictId").get(0));

        String addrEN       = (String) getValues("boxAddrE").get(0);
        String addrHK       = (String) getValues("boxAddrC").get(0);
        String addrCN       = (String) getValues("boxAddrS").get(0);
        // Addresses are keyed en, hk and cn for the E, C and S suffixes. org.json removes a key
        // whose value is null, so a missing translation is absent rather than stored as null.
        JSONObject json_addr = new JSONObject();
        try {
            json_addr.put("en", addrEN);
            json_addr.put("hk", addrHK);
            json_addr.put("cn", addrCN);
        } catch (JSONException e) { }
        nPostBox.addresses          = json_addr;
        // Each of the four schedules is stored only after DisplayUtil.parseTime: weekdays,
        // Saturday, Sunday and public holidays.
        nPostBox.weekdayCollection          = DisplayUtil.parseTime((String) getValues("weekdayCollection").get(0));
        nPostBox.satCollection          = DisplayUtil.parseTime((String) getValues("satCollection").get(0));
        nPostBox.sunCollection          = DisplayUtil.parseTime((String) getValues("sunCollection").get(0));
        nPostBox.phCollection          = DisplayUtil.parseTime((String) getValues("phCollection").get(0));

        return nPostBox;
    }
}

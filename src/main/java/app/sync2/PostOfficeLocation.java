/*
 * Wraps one post-office kiosk SOAP record and converts it into a PostalKiosk model through
 * getItem. typeMap declares every property as a String. getItem reads the first value of each
 * property and groups the three language variants of name, address and remark into JSONObjects
 * keyed en, hk and cn. It converts the remaining fields with Float.parseFloat, Integer.parseInt
 * and DisplayUtil.parseTime, and any parse failure propagates out of getItem as an unchecked
 * exception.
 */
package app.sync2;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.PostalKiosk;
import app.util.DisplayUtil;

public final class PostOfficeLocation extends SoapRecord {

    /**
     * All 36 properties map to String.class, so numeric conversion happens only inside getItem.
     */
    public static final Hashtable typeMap = new Hashtable();

    static {
        typeMap.put("ipkCode", String.class);
        typeMap.put("ipkNameE", String.class);
        typeMap.put("ipkNameC", String.class);
        typeMap.put("ipkNameS", String.class);
        typeMap.put("longitude", String.class);
        typeMap.put("latitude", String.class);
        typeMap.put("districtId", String.class);
        typeMap.put("ipkAddrE", String.class);
        typeMap.put("ipkAddrC", String.class);
        typeMap.put("ipkAddrS", String.class);
        typeMap.put("monOpen", String.class);
        typeMap.put("monClose", String.class);
        typeMap.put("tueOpen", String.class);
        typeMap.put("tueClose", String.class);
        typeMap.put("wedOpen", String.class);
        typeMap.put("wedClose", String.class);
        typeMap.put("thuOpen", String.class);
        typeMap.put("thuClose", String.class);
        typeMap.put("friOpen", String.class);
        typeMap.put("friClose", String.class);
        typeMap.put("satOpen", String.class);
        typeMap.put("satClose", String.class);
        typeMap.put("sunOpen", String.class);
        typeMap.put("sunClose", String.class);
        typeMap.put("phOpen", String.class);
        typeMap.put("phClose", String.class);
        typeMap.put("weekdayLTP", String.class);
        typeMap.put("satLTP", String.class);
        typeMap.put("remarkE", String.class);
        typeMap.put("remarkC", String.class);
        typeMap.put("remarkS", String.class);
        typeMap.put("nbOffCode", String.class);
        typeMap.put("showNbOff", String.class);
        typeMap.put("seq", String.class);
        typeMap.put("effDate", String.class);
        typeMap.put("expDate", String.class);
    }

    public PostOfficeLocation(SoapObject soap) { super(soap); }

    @Override
    public Class getPropertyType(String name) { return (Class) typeMap.get(name); }

    /**
     * Builds a new PostalKiosk on every call. Nothing is cached, so repeated calls repeat all the
     * parsing.
     */
    public PostalKiosk getItem() {
        PostalKiosk item = new PostalKiosk();
        // This variable is reused for three separate JSONObjects. Each one is assigned to the item
        // before obj is replaced, so the item keeps all three.
        JSONObject obj;

        // The language variants are read up front so that each JSONObject below can be filled
        // inside one try block.
        String nameEn = (String) this.getValues("ipkNameE").get(0);
        String nameHk = (String) this.getValues("ipkNameC").get(0);
        String nameCn = (String) this.getValues("ipkNameS").get(0);
        String addressEn = (String) this.getValues("ipkAddrE").get(0);
        String addressHk = (String) this.getValues("ipkAddrC").get(0);
        String addressCn = (String) this.getValues("ipkAddrS").get(0);
        String serviceEn = (String) this.getValues("remarkE").get(0);
        String serviceHk = (String) this.getValues("remarkC").get(0);
        String serviceCn = (String) this.getValues("remarkS").get(0);

        item.code = (String) this.getValues("ipkCode").get(0);
        obj = new JSONObject();
        // The JSONException is caught and ignored. With string values a put does not fail for that
        // reason, and a null value simply leaves that key out of the object.
        try {
            obj.put("en", nameEn);
            obj.put("hk", nameHk);
            obj.put("cn", nameCn);
        }
        catch(JSONException ex) {}
        item.names = obj;
        // Float.parseFloat throws NumberFormatException for non-numeric text and
        // NullPointerException for null. Either one aborts getItem.
        item.latitude = Float.parseFloat((String) this.getValues("longitude").get(0));
        item.longitude = Float.parseFloat((String) this.getValues("latitude").get(0));
        // Integer.parseInt accepts only whole numbers, so a value such as "12.5" throws
        // NumberFormatException.
        item.updatedAt = Integer.parseInt((String) this.getValues("districtId").get(0));
        obj = new JSONObject();
        try {
            obj.put("en", addressEn);
            obj.put("hk", addressHk);
            obj.put("cn", addressCn);
        }
        catch(JSONException ex) {}
        item.attributes = obj;
        // Each time-valued property passes through DisplayUtil.parseTime, and its result is stored
        // directly in a PostalKiosk field.
        item.address = DisplayUtil.parseTime((String) this.getValues("monOpen").get(0));
        item.addressHk = DisplayUtil.parseTime((String) this.getValues("monClose").get(0));
        item.addressCn = DisplayUtil.parseTime((String) this.getValues("tueOpen").get(0));
        item.phone = DisplayUtil.parseTime((String) this.getValues("tueClose").get(0));
        item.fax = DisplayUtil.parseTime((String) this.getValues("wedOpen").get(0));
        item.district = DisplayUtil.parseTime((String) this.getValues("wedClose").get(0));
        item.openingHours = DisplayUtil.parseTime((String) this.getValues("thuOpen").get(0));
        item.serviceHours = DisplayUtil.parseTime((String) this.getValues("thuClose").get(0));
        item.zipCode = DisplayUtil.parseTime((String) this.getValues("friOpen").get(0));
        item.mailingAddress = DisplayUtil.parseTime((String) this.getValues("friClose").get(0));
        item.zone = DisplayUtil.parseTime((String) this.getValues("satOpen").get(0));
        item.region = DisplayUtil.parseTime((String) this.getValues("satClose").get(0));
        item.website = DisplayUtil.parseTime((String) this.getValues("sunOpen").get(0));
        item.email = DisplayUtil.parseTime((String) this.getValues("sunClose").get(0));
        item.contactName = DisplayUtil.parseTime((String) this.getValues("phOpen").get(0));
        item.postcode = DisplayUtil.parseTime((String) this.getValues("phClose").get(0));
        item.area = DisplayUtil.parseTime((String) this.getValues("weekdayLTP").get(0));
        item.status = DisplayUtil.parseTime((String) this.getValues("satLTP").get(0));
        // This third JSONObject holds the remark texts in the same en/hk/cn layout as the other
        // two.
        obj = new JSONObject();
        try {
            obj.put("en", serviceEn);
            obj.put("hk", serviceHk);
            obj.put("cn", serviceCn);
        }
        catch(JSONException ex) {}
        item.services = obj;
        // nbOffCode and showNbOff are copied unchanged as strings.
        item.officeCode = (String) this.getValues("nbOffCode").get(0);
        item.name = (String) this.getValues("showNbOff").get(0);
        // seq is parsed to an int, so a non-integer sequence value aborts the conversion with
        // NumberFormatException.
        item.sortOrder = Integer.parseInt((String) this.getValues("seq").get(0));
        item.nameHk = DisplayUtil.parseTime((String) this.getValues("effDate").get(0));
        item.nameCn = DisplayUtil.parseTime((String) this.getValues("expDate").get(0));

        return item;
    }
}

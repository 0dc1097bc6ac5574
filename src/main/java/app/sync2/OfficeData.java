package app.sync2;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.PostOffice;
import app.util.DisplayUtil;

public final class OfficeData extends SoapRecord {
    // field names and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        // office profile fields
        fieldTypes.put("officeCode",        String.class);     // office code
        // Keys must match the response element names exactly. getPropertyType returns null for any
        // key not listed, since Hashtable.get does.
        fieldTypes.put("officeNameC",       String.class);     // office name (HK)
        fieldTypes.put("officeNameE",       String.class);     // office name (EN)
        fieldTypes.put("officeNameS",       String.class);     // office name (CN)
        fieldTypes.put("longitude",         String.class);     // Longitude
        fieldTypes.put("latitude",          String.class);     // Latitude
        fieldTypes.put("districtId",        String.class);     // District ID
        fieldTypes.put("officeAddrC",       String.class);     // office address (HK)
        fieldTypes.put("officeAddrE",       String.class);     // office address (EN)
        fieldTypes.put("officeAddrS",       String.class);     // office address (CN)
        fieldTypes.put("phoneNo",           String.class);     // phone
        fieldTypes.put("faxNo",             String.class);     // fax

        // office opening hour fields
        fieldTypes.put("monOpen",           String.class);     // Mon. open time
        fieldTypes.put("monClose",          String.class);     // Mon. close time
        fieldTypes.put("tueOpen",           String.class);     // Tue. open time
        fieldTypes.put("tueClose",          String.class);     // Tue. close time
        fieldTypes.put("wedOpen",           String.class);     // Wed. open time
        fieldTypes.put("wedClose",          String.class);     // Wed. close time
        fieldTypes.put("thuOpen",           String.class);     // Thu. open time
        fieldTypes.put("thuClose",          String.class);     // Thu. close time
        fieldTypes.put("friOpen",           String.class);     // Fri. open time
        fieldTypes.put("friClose",          String.class);     // Fri. close time
        fieldTypes.put("satOpen",           String.class);     // Sat. open time
        fieldTypes.put("satClose",          String.class);     // Sat. close time
        fieldTypes.put("sunOpen",           String.class);     // Sun. open time
        fieldTypes.put("sunClose",          String.class);     // Sun. close time
        fieldTypes.put("phOpen",            String.class);     // public holiday open time
        fieldTypes.put("phClose",           String.class);     // public holiday close time

        // remarks fields
        fieldTypes.put("remarkC",           String.class);     // remark (HK)
        fieldTypes.put("remarkE",           String.class);     // remark (EN)
        fieldTypes.put("remarkS",           String.class);     // remark (CN)
        fieldTypes.put("mapDisplay",        String.class);     // mapDisplay
    }

    public OfficeData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    //================================================================================
    // getter methods
    //================================================================================
    public PostOffice getOfficeitem() {
        // Builds a PostOffice from the first value of each field. A null or non-numeric longitude,
        // latitude or districtId throws, and no PostOffice is returned at all.
        PostOffice nPostOffice = new PostOffice();

        nPostOffice.officeCode       = (String) getValues("officeCode").get(0);

        String nameEN       = (String) getValues("officeNameE").get(0);
        String nameHK       = (String) getValues("officeNameC").get(0);
        String nameCN       = (String) getValues("officeNameS").get(0);
        // Names are keyed by language: the E field goes to "en", C to "hk" and S to "cn". org.json
        // removes a key whose value is null, so a null name leaves that language out.
        JSONObject json_name = new JSONObject();
        try {
            json_name.put("en", nameEN);
            json_name.put("hk", nameHK);
            json_name.put("cn", nameCN);
        } catch (JSONException e) {}
        nPostOffice.names       = json_name;

        // Float.parseFloat accepts text such as "114.17" and throws on null or non-numeric input.
        nPostOffice.longitude       = Float.parseFloat((String) getValues("longitude").get(0));
        nPostOffice.latitude       = Float.parseFloat((String) getValues("latitude").get(0));
        nPostOffice.officeCode       = (String) getValues("officeCode").get(0);
        // districtId arrives as a string but is stored as an int: "12" becomes 12, while "12.0" or
        // null throws NumberFormatException.
        nPostOffice.sortOrder       = Integer.parseInt((String) getValues("districtId").get(0));

        String addrEN       = (String) getValues("officeAddrE").get(0);
        String addrHK       = (String) getValues("officeAddrC").get(0);
        String addrCN       = (String) getValues("officeAddrS").get(0);
        // The address uses the same language mapping as the name: E to "en", C to "hk", S to "cn".
        // A null address likewise drops that key.
        JSONObject json_addr = new JSONObject();
        try {
            json_addr.put("en", addrEN);
            json_addr.put("hk", addrHK);
            json_addr.put("cn", addrCN);
        } catch (JSONException e) { }
        nPostOffice.attributes       = json_addr;

        nPostOffice.addressEn       = (String) getValues("phoneNo").get(0);
        nPostOffice.addressHk       = (String) getValues("faxNo").get(0);
        // Each raw time string goes to DisplayUtil.parseTime. There is one open and close pair per
        // weekday, plus one pair for public holidays, in the fields that PostalStore.insertOffice
        // writes to mon_open ... ph_close.
        nPostOffice.addressCn       = DisplayUtil.parseTime((String) getValues("monOpen").get(0));
        nPostOffice.phone       = DisplayUtil.parseTime((String) getValues("monClose").get(0));
        nPostOffice.fax       = DisplayUtil.parseTime((String) getValues("tueOpen").get(0));
        nPostOffice.district       = DisplayUtil.parseTime((String) getValues("tueClose").get(0));
        nPostOffice.openingHours       = DisplayUtil.parseTime((String) getValues("wedOpen").get(0));
        nPostOffice.serviceHours       = DisplayUtil.parseTime((String) getValues("wedClose").get(0));
        nPostOffice.zipCode       = DisplayUtil.parseTime((String) getValues("thuOpen").get(0));
        nPostOffice.mailingAddress       = DisplayUtil.parseTime((String) getValues("thuClose").get(0));
        nPostOffice.zone       = DisplayUtil.parseTime((String) getValues("friOpen").get(0));
        nPostOffice.region       = DisplayUtil.parseTime((String) getValues("friClose").get(0));
        nPostOffice.website       = DisplayUtil.parseTime((String) getValues("satOpen").get(0));
        nPostOffice.email       = DisplayUtil.parseTime((String) getValues("satClose").get(0));
        nPostOffice.contactName       = DisplayUtil.parseTime((String) getValues("sunOpen").get(0));
        nPostOffice.postcode       = DisplayUtil.parseTime((String) getValues("sunClose").get(0));
        nPostOffice.area       = DisplayUtil.parseTime((String) getValues("phOpen").get(0));
        nPostOffice.status       = DisplayUtil.parseTime((String) getValues("phClose").get(0));

        return nPostOffice;
    }
}

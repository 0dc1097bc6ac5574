package app.model;

import org.json.JSONObject;

/**
 * An iShop post shop (postshop_location row): code, names, addresses and descriptions keyed by
 * "en", "hk" and "cn", position, district, schedule text, and opening and closing times per
 * weekday and public holiday.
 *
 * As with IPostalLocation, the sync parser (PostShop) and the detail screen use their own names
 * (id, name, addressLines, additionalInfo, listPosition, nbOfficeCode; mondayStart/mondayEnd…);
 * they are separate fields, as each caller reads them as fields.
 */
public final class IShop {
    public long rowId;
    public String code;
    public JSONObject names;
    public JSONObject addresses;
    public JSONObject descriptions;
    public JSONObject attributes;
    public JSONObject schedule;
    public float longitude;
    public float latitude;
    public int districtId;
    public String nbOffCode;
    public int seq;
    public long sortOrder;
    public String monOpen;
    public String monClose;
    public String tueOpen;
    public String tueClose;
    public String wedOpen;
    public String wedClose;
    public String thuOpen;
    public String thuClose;
    public String friOpen;
    public String friClose;
    public String satOpen;
    public String satClose;
    public String sunOpen;
    public String sunClose;
    public String phOpen;
    public String phClose;

    // Names used by the sync parser
    public String id;
    public JSONObject name;
    public JSONObject addressLines;
    public JSONObject additionalInfo;
    public int listPosition;
    public String nbOfficeCode;

    // Names used by the detail screen
    public String mondayStart;
    public String mondayEnd;
    public String tuesdayStart;
    public String tuesdayEnd;
    public String wednesdayStart;
    public String wednesdayEnd;
    public String thursdayStart;
    public String thursdayEnd;
    public String fridayStart;
    public String fridayEnd;
    public String saturdayStart;
    public String saturdayEnd;
    public String sundayStart;
    public String sundayEnd;
    public String holidayStart;
    public String holidayEnd;
}

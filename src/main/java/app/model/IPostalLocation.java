package app.model;

import org.json.JSONObject;

/**
 * An iPostal location (ipostal_location row): code, names, addresses and descriptions keyed by
 * "en", "hk" and "cn", position, district, and opening and closing times per weekday and public
 * holiday.
 *
 * The sync parser (PostLocation) and the detail screen name some values differently from the
 * store: id, name, addressLines, listPosition and nbOfficeCode there against code, names,
 * addresses, seq and nbOffCode here, and mondayStart/mondayEnd… against monOpen/monClose…. They
 * are separate fields, as each caller reads them as fields.
 */
public final class IPostalLocation {
    public long rowId;
    public String code;
    public JSONObject names;
    public JSONObject addresses;
    public JSONObject descriptions;
    public JSONObject attributes;
    public float longitude;
    public float latitude;
    public int districtId;
    public String nbOffCode;
    public int seq;
    public long sortOrder;
    public String idText;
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
    public JSONObject addressLinesEng;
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

    /** The location code, as compared with the station status lists. */
    public String getLocationCode() {
        return code;
    }
}

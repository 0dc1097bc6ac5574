package app.model;

import org.json.JSONObject;

/**
 * A mobile post office stop (mobile_location row): point code, names and addresses keyed by "en",
 * "hk" and "cn", position, district, the van's car code, and opening and closing times per
 * weekday and public holiday.
 *
 * The sync parser (MobilePointResponse) and the detail screen use their own names
 * (mobilePointCode, name, address; mondayStart/mondayEnd…) against pointCode, names, addresses and
 * monOpen/monClose… in the store; they are separate fields, as each caller reads them as fields.
 */
public final class MobileLocation {
    public long rowId;
    public long pointCode;
    public JSONObject names;
    public JSONObject addresses;
    public JSONObject attributes;
    public float longitude;
    public float latitude;
    public int districtId;
    public int carCode;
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
    public long mobilePointCode;
    public JSONObject name;
    public JSONObject address;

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

package app.model;

import org.json.JSONObject;

/**
 * An iPostal location (ipostal_location row): code, names, addresses and descriptions keyed by
 * "en", "hk" and "cn", position, district, and opening and closing times per weekday and public
 * holiday.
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

    /** The location code, as compared with the station status lists. */
    public String getLocationCode() {
        return code;
    }
}

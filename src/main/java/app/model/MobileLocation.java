package app.model;

import org.json.JSONObject;

/**
 * A mobile post office stop (mobile_location row): point code, names and addresses keyed by "en",
 * "hk" and "cn", position, district, the van's car code, and opening and closing times per
 * weekday and public holiday.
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

}

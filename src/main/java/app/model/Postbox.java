package app.model;

import org.json.JSONObject;

/**
 * A postbox row; PostalItem uses boxNo, not rowId, for its idText.
 */
public final class Postbox {
    public String address;
    public long boxNo;
    public String district;
    public JSONObject localizedNames;
    public float longitude;
    public float latitude;
    public String name;
    public String openingHours;
    public String phone;
    public long rowId;
    public long updatedAt;
}

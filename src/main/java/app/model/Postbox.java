/*
 * Holds one postbox row: box number, name, coordinates, address JSON, subDistrictId and a
 * collection time string for each of weekdayCollection, satCollection, sunCollection and
 * phCollection.
 */
package app.model;

import org.json.JSONObject;

public final class Postbox {
    public String weekdayCollection;
    public long boxNo;
    public String phCollection;
    public JSONObject addresses;
    public float longitude;
    public float latitude;
    public String name;
    public String sunCollection;
    public String satCollection;
    public long rowId;
    public long subDistrictId;
}

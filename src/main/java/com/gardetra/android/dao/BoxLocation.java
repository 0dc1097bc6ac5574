/*
 * Maps one row of the BoxLocation table through ORMLite. A row holds an integer box key, a box
 * number string, a position as two doubles, a sub-district id, an address in three language
 * variants, and three groups of time text: collection, Saturday and Sunday, each in three
 * variants. The constants feed the column annotations, and the getters and setters pass values
 * straight through. clear resets an instance for reuse, and toString prints only the key.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BoxLocation")
public final class BoxLocation {
    public final static String ADDRESSENG = "AddressEng";
    public final static String ADDRESSSC = "AddressSC";
    public final static String ADDRESSTC = "AddressTC";
    public final static String BOXID = "BoxID";
    public final static String BOXNO = "BoxNO";
    public final static String COLLECTTIMEENG = "CollectTimeEng";
    public final static String COLLECTTIMESC = "CollectTimeSC";
    public final static String COLLECTTIMETC = "CollectTimeTC";
    /**
     * This column name is lowercase while every other one starts with a capital. Use the constant
     * rather than retyping the name in queries.
     */
    public final static String LATITUDE = "latitude";
    public final static String LONGITUDE = "Longitude";
    public final static String SATTIMEENG = "SatTimeEng";
    public final static String SATTIMESC = "SatTimeSC";
    public final static String SATTIMETC = "SatTimeTC";
    public final static String SUBDISTRICTID = "SubDistrictID";
    /**
     * The English Sunday column is plain SunTime, with no Eng suffix, unlike the Saturday and
     * collection groups. getSunTime and setSunTime follow that shorter name.
     */
    public final static String SUNTIME = "SunTime";
    public final static String SUNTIMESC = "SunTimeSC";
    public final static String SUNTIMETC = "SunTimeTC";
    @DatabaseField(columnName = ADDRESSENG)
    private String AddressEng;
    @DatabaseField(columnName = ADDRESSSC)
    private String AddressSC;
    @DatabaseField(columnName = ADDRESSTC)
    private String AddressTC;
    /**
     * The primary key is a primitive int, so it can never hold null. An object whose key was never
     * set reads as 0.
     */
    @DatabaseField(columnName = BOXID, id = true, canBeNull = false)
    private int BoxID;
    @DatabaseField(columnName = BOXNO)
    private String BoxNo;
    @DatabaseField(columnName = COLLECTTIMEENG)
    private String CollectTimeEng;
    @DatabaseField(columnName = COLLECTTIMESC)
    private String CollectTimeSC;
    @DatabaseField(columnName = COLLECTTIMETC)
    private String CollectTimeTC;
    /**
     * Both coordinates are primitive doubles, so an unset position reads as 0.0, 0.0 rather than
     * null. The value alone cannot tell a missing position from one at those coordinates.
     */
    @DatabaseField(columnName = LATITUDE)
    private double latitude;
    @DatabaseField(columnName = LONGITUDE)
    private double Longitude;
    @DatabaseField(columnName = SATTIMEENG)
    private String SatTimeEng;
    @DatabaseField(columnName = SATTIMESC)
    private String SatTimeSC;
    @DatabaseField(columnName = SATTIMETC)
    private String SatTimeTC;
    /**
     * A bare int id with no link to another object. Like the key, it reads as 0 when unset.
     */
    @DatabaseField(columnName = SUBDISTRICTID)
    private int SubDistrictID;
    @DatabaseField(columnName = SUNTIME)
    private String SunTime;
    @DatabaseField(columnName = SUNTIMESC)
    private String SunTimeSC;
    @DatabaseField(columnName = SUNTIMETC)
    private String SunTimeTC;

    /**
     * ORMLite creates each BoxLocation through this no-argument constructor before it sets any
     * field.
     */
    public BoxLocation() {
    }

    /**
     * Returns the object to its just-constructed state: the three numbers go to 0 and every string
     * goes to null, so one instance can be reused for the next row. A field added to the class
     * must also be reset here, or its value carries over from the previous row.
     */
    public void clear() {
        BoxID = 0;
        BoxNo = null;
        Longitude = 0;
        latitude = 0;
        SubDistrictID = 0;
        AddressEng = null;
        AddressTC = null;
        AddressSC = null;
        CollectTimeEng = null;
        SatTimeEng = null;
        SunTime = null;
        CollectTimeTC = null;
        SatTimeTC = null;
        SunTimeTC = null;
        CollectTimeSC = null;
        SatTimeSC = null;
        SunTimeSC = null;
    }

    public String getAddressEng() {
        return AddressEng;
    }

    public String getAddressSC() {
        return AddressSC;
    }

    public String getAddressTC() {
        return AddressTC;
    }

    public int getBoxID() {
        return BoxID;
    }

    public String getBoxNo() {
        return BoxNo;
    }

    public String getCollectTimeEng() {
        return CollectTimeEng;
    }

    public String getCollectTimeSC() {
        return CollectTimeSC;
    }

    public String getCollectTimeTC() {
        return CollectTimeTC;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getSatTimeEng() {
        return SatTimeEng;
    }

    public String getSatTimeSC() {
        return SatTimeSC;
    }

    public String getSatTimeTC() {
        return SatTimeTC;
    }

    public int getSubDistrictID() {
        return SubDistrictID;
    }

    public String getSunTime() {
        return SunTime;
    }

    public String getSunTimeSC() {
        return SunTimeSC;
    }

    public String getSunTimeTC() {
        return SunTimeTC;
    }

    public void setAddressEng(String addressEng) {
        AddressEng = addressEng;
    }

    public void setAddressSC(String addressSC) {
        AddressSC = addressSC;
    }

    public void setAddressTC(String addressTC) {
        AddressTC = addressTC;
    }

    public void setBoxID(int boxID) {
        BoxID = boxID;
    }

    public void setBoxNo(String boxNo) {
        BoxNo = boxNo;
    }

    public void setCollectTimeEng(String collectTimeEng) {
        CollectTimeEng = collectTimeEng;
    }

    public void setCollectTimeSC(String collectTimeSC) {
        CollectTimeSC = collectTimeSC;
    }

    public void setCollectTimeTC(String collectTimeTC) {
        CollectTimeTC = collectTimeTC;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setSatTimeEng(String satTimeEng) {
        SatTimeEng = satTimeEng;
    }

    public void setSatTimeSC(String satTimeSC) {
        SatTimeSC = satTimeSC;
    }

    public void setSatTimeTC(String satTimeTC) {
        SatTimeTC = satTimeTC;
    }

    public void setSubDistrictID(int subDistrictID) {
        SubDistrictID = subDistrictID;
    }

    public void setSunTime(String sunTime) {
        SunTime = sunTime;
    }

    public void setSunTimeSC(String sunTimeSC) {
        SunTimeSC = sunTimeSC;
    }

    public void setSunTimeTC(String sunTimeTC) {
        SunTimeTC = sunTimeTC;
    }

    @Override
    public String toString() {
        // Shows only the key; for example, a box with id 42 prints as "BoxID=42". Addresses, times
        // and position are left out.
        return BOXID + "=" + BoxID;
    }

}

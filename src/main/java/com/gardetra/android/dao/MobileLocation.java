/*
 * Maps one row of the MobileLocation table through ORMLite. Each row is a location keyed by idx,
 * with an OfficeID and LocationID, a latitude and longitude, and Eng, TC and SC variants of its
 * name, address, opening hours and service point text. ORMLite creates instances through the empty
 * constructor and fills each field by the column name in the matching constant. clear() sets every
 * persisted field back to its Java default so one instance can be refilled in place, and toString
 * reports only the key.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MobileLocation")
public final class MobileLocation {
    /**
     * Each constant is the column name used by the annotation of the same name below; IDX is the
     * one name written in lower case.
     */
    public static final String IDX = "idx";
    public static final String OFFICEID = "OfficeID";
    public static final String NAMETC = "NameTC";
    public static final String NAMESC = "NameSC";
    public static final String NAMEENG = "NameEng";
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";
    public static final String LOCATIONID = "LocationID";
    public static final String ADDRESSENG = "AddressEng";
    public static final String ADDRESSTC = "AddressTC";
    public static final String ADDRESSSC = "AddressSC";
    public static final String OPENINGHOURSENG = "OpeningHoursEng";
    public static final String OPENINGHOURSTC = "OpeningHoursTC";
    public static final String OPENINGHOURSSC = "OpeningHoursSC";
    public static final String SERVICEPTENG = "ServicePtEng";
    public static final String SERVICEPTTC = "ServicePtTC";
    public static final String SERVICEPTSC = "ServicePtSC";

    /**
     * ORMLite needs this no-argument constructor to create an instance for each row it reads
     * before it sets the fields.
     */
    public MobileLocation() {
    }

    /**
     * idx is the primary key, so ORMLite's queryForId, update and deleteById act on this value. As
     * a primitive int it is 0 on a new or cleared instance.
     */
    @DatabaseField(columnName = IDX, id = true, canBeNull = false)
    private int idx;

    /**
     * OfficeID and LocationID are plain int columns with no foreign mapping, so ORMLite loads no
     * related rows from them.
     */
    @DatabaseField(columnName = OFFICEID)
    private int OfficeID;

    @DatabaseField(columnName = NAMETC)
    private String NameTC;

    @DatabaseField(columnName = NAMESC)
    private String NameSC;

    @DatabaseField(columnName = NAMEENG)
    private String NameEng;

    /**
     * Latitude and Longitude are stored as doubles with no range check here; whatever the setters
     * receive is saved as given.
     */
    @DatabaseField(columnName = LATITUDE)
    private double Latitude;

    @DatabaseField(columnName = LONGITUDE)
    private double Longitude;

    @DatabaseField(columnName = LOCATIONID)
    private int LocationID;

    /**
     * Address, opening hours and service point each come in Eng, TC and SC columns that are set
     * and read separately; nothing here chooses one of the three.
     */
    @DatabaseField(columnName = ADDRESSENG)
    private String AddressEng;

    @DatabaseField(columnName = ADDRESSTC)
    private String AddressTC;

    @DatabaseField(columnName = ADDRESSSC)
    private String AddressSC;

    @DatabaseField(columnName = OPENINGHOURSENG)
    private String OpeningHoursEng;

    @DatabaseField(columnName = OPENINGHOURSTC)
    private String OpeningHoursTC;

    @DatabaseField(columnName = OPENINGHOURSSC)
    private String OpeningHoursSC;

    @DatabaseField(columnName = SERVICEPTENG)
    private String ServicePtEng;

    @DatabaseField(columnName = SERVICEPTTC)
    private String ServicePtTC;

    @DatabaseField(columnName = SERVICEPTSC)
    private String ServicePtSC;

    /**
     * Resets all seventeen persisted fields, ints and doubles to 0 and strings to null, which
     * leaves the instance equal field by field to a new MobileLocation(). A field added to the
     * class must also be reset here, or its old value survives a clear and is saved with the next
     * row.
     */
    public void clear() {
        this.idx = 0;
        this.OfficeID = 0;
        this.NameEng = null;
        this.NameTC = null;
        this.NameSC = null;
        this.Longitude = 0;
        this.Latitude = 0;
        this.LocationID = 0;
        this.AddressEng = null;
        this.AddressTC = null;
        this.AddressSC = null;
        this.OpeningHoursEng = null;
        this.OpeningHoursTC = null;
        this.OpeningHoursSC = null;
        this.ServicePtEng = null;
        this.ServicePtTC = null;
        this.ServicePtSC = null;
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

    public int getIdx() {
        return idx;
    }

    public double getLatitude() {
        return Latitude;
    }

    public int getLocationID() {
        return LocationID;
    }

    public double getLongitude() {
        return Longitude;
    }

    public String getNameEng() {
        return NameEng;
    }

    public String getNameSC() {
        return NameSC;
    }

    public String getNameTC() {
        return NameTC;
    }

    public int getOfficeID() {
        return OfficeID;
    }

    public String getOpeningHoursEng() {
        return OpeningHoursEng;
    }

    public String getOpeningHoursSC() {
        return OpeningHoursSC;
    }

    public String getOpeningHoursTC() {
        return OpeningHoursTC;
    }

    public String getServicePtEng() {
        return ServicePtEng;
    }

    public String getServicePtSC() {
        return ServicePtSC;
    }

    public String getServicePtTC() {
        return ServicePtTC;
    }

    public void setAddressEng(String addressEng) {
        this.AddressEng = addressEng;
    }

    public void setAddressSC(String addressSC) {
        this.AddressSC = addressSC;
    }

    public void setAddressTC(String addressTC) {
        this.AddressTC = addressTC;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setLatitude(double latitude) {
        this.Latitude = latitude;
    }

    public void setLocationID(int locationID) {
        this.LocationID = locationID;
    }

    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

    public void setNameEng(String nameEng) {
        this.NameEng = nameEng;
    }

    public void setNameSC(String nameSC) {
        this.NameSC = nameSC;
    }

    public void setNameTC(String nameTC) {
        this.NameTC = nameTC;
    }

    public void setOfficeID(int officeID) {
        OfficeID = officeID;
    }

    public void setOpeningHoursEng(String openingHoursEng) {
        OpeningHoursEng = openingHoursEng;
    }

    public void setOpeningHoursSC(String openingHoursSC) {
        OpeningHoursSC = openingHoursSC;
    }

    public void setOpeningHoursTC(String openingHoursTC) {
        OpeningHoursTC = openingHoursTC;
    }

    public void setServicePtEng(String servicePtEng) {
        ServicePtEng = servicePtEng;
    }

    public void setServicePtSC(String servicePtSC) {
        ServicePtSC = servicePtSC;
    }

    public void setServicePtTC(String servicePtTC) {
        ServicePtTC = servicePtTC;
    }

    @Override
    public String toString() {
        // Only the key is printed, so two locations with the same idx give the same text.
        return "idx=" + idx;
    }
}

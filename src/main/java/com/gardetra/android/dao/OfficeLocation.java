/*
 * Maps one row of the OfficeLocation table to a Java object through ORMLite annotations. Each
 * field names its column, OfficeID is the primary key, and the start and end times for each
 * weekday plus a holiday pair are stored as hour-and-minute text. Callers read and write the row
 * through plain getters and setters, while the string constants repeat the column names for code
 * that refers to columns by name. clear() puts every field back to its default so one instance can
 * be refilled, and toString() prints only the key.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * ORMLite binds this class to the table named here; since no constructor is declared, the implicit
 * no-argument one stays available for ORMLite to create an instance for each row it reads.
 */
@DatabaseTable(tableName = "OfficeLocation")
public final class OfficeLocation {

    /**
     * Address text is kept in three variants, Eng, SC and TC, as separate nullable columns; none
     * is filled from another, so a row may have one set and the others null.
     */
    @DatabaseField(columnName = "AddressEng")
    private String AddressEng;
    @DatabaseField(columnName = "AddressSC")
    private String AddressSC;
    @DatabaseField(columnName = "AddressTC")
    private String AddressTC;
    /**
     * BoxNo is stored as a String, so whatever text is set, leading zeros or letters included, is
     * written back exactly as given.
     */
    @DatabaseField(columnName = "BoxNo")
    private String BoxNo;
    /**
     * DistrictID is a primitive int, so an unset field or a NULL column reads as 0, which cannot
     * be told apart from a district actually numbered 0.
     */
    @DatabaseField(columnName = "DistrictID")
    private int DistrictID;
    /**
     * Each time field uses DATE_STRING with the HH:mm pattern, so ORMLite writes it as text such
     * as "17:45" and keeps only hour and minute; seconds and the calendar day of the Date set here
     * are lost on save, and the value read back has a default date part, so compare these values
     * by hour and minute only.
     */
    @DatabaseField(columnName = "FriEndTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date FriEndTime;
    @DatabaseField(columnName = "FriStartTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date FriStartTime;
    /**
     * The Hol pair follows the same HH:mm rule as the weekday pairs; start and end of each pair
     * are separate columns, and nothing here checks that a start comes before its end.
     */
    @DatabaseField(columnName = "HolEndTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date HolEndTime;
    @DatabaseField(columnName = "HolStartTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date HolStartTime;
    /**
     * Latitude and Longitude are primitive doubles, so an unset location reads as 0.0, 0.0, a real
     * point that cannot be told apart from a missing value.
     */
    @DatabaseField(columnName = "Latitude")
    private double Latitude;
    @DatabaseField(columnName = "Longitude")
    private double Longitude;
    @DatabaseField(columnName = "MonEndTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date MonEndTime;
    @DatabaseField(columnName = "MonStartTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date MonStartTime;
    /**
     * Names follow the same three-variant pattern as the addresses, each one nullable and
     * independent of the others.
     */
    @DatabaseField(columnName = "NameEng")
    private String NameEng;
    @DatabaseField(columnName = "NameSC")
    private String NameSC;
    @DatabaseField(columnName = "NameTC")
    private String NameTC;
    /**
     * OfficeID is the key ORMLite uses for lookups by id, updates and deletes; as a primitive int
     * it starts at 0, so an instance saved without setting it is stored under key 0.
     */
    @DatabaseField(canBeNull = false, id = true, columnName = "OfficeID")
    private int OfficeID;
    /**
     * The opening-hours text is kept apart from the time columns: nothing here derives one from
     * the other, so changing a time does not update this text.
     */
    @DatabaseField(columnName = "OpeningHoursEng")
    private String OpeningHoursEng;
    @DatabaseField(columnName = "OpeningHoursSC")
    private String OpeningHoursSC;
    @DatabaseField(columnName = "OpeningHoursTC")
    private String OpeningHoursTC;
    @DatabaseField(columnName = "SatEndTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date SatEndTime;
    @DatabaseField(columnName = "SatStartTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date SatStartTime;
    @DatabaseField(columnName = "SunEndTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date SunEndTime;
    @DatabaseField(columnName = "SunStartTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date SunStartTime;
    @DatabaseField(columnName = "ThuEndTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date ThuEndTime;
    @DatabaseField(columnName = "ThuStartTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date ThuStartTime;
    @DatabaseField(columnName = "TueEndTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date TueEndTime;
    @DatabaseField(columnName = "TueStartTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date TueStartTime;
    @DatabaseField(columnName = "WedEndTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date WedEndTime;
    @DatabaseField(columnName = "WedStartTime", dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date WedStartTime;

    /**
     * These constants repeat the columnName values above word for word; renaming a column means
     * changing both the annotation and its constant, or queries built from the constant will name
     * a column that no longer exists.
     */
    public static final String ADDRESSENG = "AddressEng";
    public static final String ADDRESSSC = "AddressSC";
    public static final String ADDRESSTC = "AddressTC";
    public static final String BOXNO = "BoxNo";
    public static final String DISTRICTID = "DistrictID";
    public static final String FRIENDTIME = "FriEndTime";
    public static final String FRISTARTTIME = "FriStartTime";
    public static final String HOLENDTIME = "HolEndTime";
    public static final String HOLSTARTTIME = "HolStartTime";
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";
    public static final String MONENDTIME = "MonEndTime";
    public static final String MONSTARTTIME = "MonStartTime";
    public static final String NAMEENG = "NameEng";
    public static final String NAMESC = "NameSC";
    public static final String NAMETC = "NameTC";
    public static final String OFFICEID = "OfficeID";
    public static final String OPENINGHOURSENG = "OpeningHoursEng";
    public static final String OPENINGHOURSSC = "OpeningHoursSC";
    public static final String OPENINGHOURSTC = "OpeningHoursTC";
    public static final String SATENDTIME = "SatEndTime";
    public static final String SATSTARTTIME = "SatStartTime";
    public static final String SUNENDTIME = "SunEndTime";
    public static final String SUNSTARTTIME = "SunStartTime";
    public static final String THUENDTIME = "ThuEndTime";
    public static final String THUSTARTTIME = "ThuStartTime";
    public static final String TUEENDTIME = "TueEndTime";
    public static final String TUESTARTTIME = "TueStartTime";
    public static final String WEDSTARTTIME = "WedStartTime";
    public static final String WENENDTIME = "WedEndTime";

    /**
     * Resets every one of the thirty persisted fields to what a new instance holds: numbers to 0
     * or 0.0, text and times to null. Afterwards OfficeID is 0, so saving the object without
     * setting a new id targets the row keyed 0.
     */
    public void clear() {
        this.OfficeID = 0;
        this.NameEng = null;
        this.NameTC = null;
        this.NameSC = null;
        this.Longitude = 0;
        this.Latitude = 0;
        this.DistrictID = 0;
        this.AddressEng = null;
        this.AddressTC = null;
        this.AddressSC = null;
        this.OpeningHoursEng = null;
        this.OpeningHoursTC = null;
        this.OpeningHoursSC = null;
        this.MonStartTime = null;
        this.MonEndTime = null;
        this.TueStartTime = null;
        this.TueEndTime = null;
        this.WedStartTime = null;
        this.WedEndTime = null;
        this.ThuStartTime = null;
        this.ThuEndTime = null;
        this.FriStartTime = null;
        this.FriEndTime = null;
        this.SatStartTime = null;
        this.SatEndTime = null;
        this.SunStartTime = null;
        this.SunEndTime = null;
        this.HolStartTime = null;
        this.HolEndTime = null;
        this.BoxNo = null;
    }

    /**
     * Getters are plain field reads with no fallback between language variants, so a missing SC
     * address returns null even when Eng is set.
     */
    public String getAddressEng() {
        return this.AddressEng;
    }

    public String getAddressSC() {
        return this.AddressSC;
    }

    public String getAddressTC() {
        return this.AddressTC;
    }

    public String getBoxNo() {
        return this.BoxNo;
    }

    public int getDistrictID() {
        return this.DistrictID;
    }

    /**
     * Date getters hand back the stored object itself, and Date is mutable, so a caller that calls
     * setTime on the result changes this record too.
     */
    public Date getFriEndTime() {
        return this.FriEndTime;
    }

    public Date getFriStartTime() {
        return this.FriStartTime;
    }

    public Date getHolEndTime() {
        return this.HolEndTime;
    }

    public Date getHolStartTime() {
        return this.HolStartTime;
    }

    public double getLatitude() {
        return this.Latitude;
    }

    public double getLongitude() {
        return this.Longitude;
    }

    public Date getMonEndTime() {
        return this.MonEndTime;
    }

    public Date getMonStartTime() {
        return this.MonStartTime;
    }

    public String getNameEng() {
        return this.NameEng;
    }

    public String getNameSC() {
        return this.NameSC;
    }

    public String getNameTC() {
        return this.NameTC;
    }

    public int getOfficeID() {
        return this.OfficeID;
    }

    public String getOpeningHoursEng() {
        return this.OpeningHoursEng;
    }

    public String getOpeningHoursSC() {
        return this.OpeningHoursSC;
    }

    public String getOpeningHoursTC() {
        return this.OpeningHoursTC;
    }

    public Date getSatEndTime() {
        return this.SatEndTime;
    }

    public Date getSatStartTime() {
        return this.SatStartTime;
    }

    public Date getSunEndTime() {
        return this.SunEndTime;
    }

    public Date getSunStartTime() {
        return this.SunStartTime;
    }

    public Date getThuEndTime() {
        return this.ThuEndTime;
    }

    public Date getThuStartTime() {
        return this.ThuStartTime;
    }

    public Date getTueEndTime() {
        return this.TueEndTime;
    }

    public Date getTueStartTime() {
        return this.TueStartTime;
    }

    public Date getWedEndTime() {
        return this.WedEndTime;
    }

    public Date getWedStartTime() {
        return this.WedStartTime;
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

    public void setBoxNo(String boxNo) {
        this.BoxNo = boxNo;
    }

    public void setDistrictID(int districtID) {
        this.DistrictID = districtID;
    }

    /**
     * Date setters keep the caller's reference, so later changes to that Date show up here; null
     * is accepted and leaves the time empty.
     */
    public void setFriEndTime(Date friEndTime) {
        this.FriEndTime = friEndTime;
    }

    public void setFriStartTime(Date friStartTime) {
        this.FriStartTime = friStartTime;
    }

    public void setHolEndTime(Date holEndTime) {
        this.HolEndTime = holEndTime;
    }

    public void setHolStartTime(Date holStartTime) {
        this.HolStartTime = holStartTime;
    }

    /**
     * No range check is made: a value such as 200.0 is stored as given.
     */
    public void setLatitude(double latitude) {
        this.Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

    public void setMonEndTime(Date monEndTime) {
        this.MonEndTime = monEndTime;
    }

    public void setMonStartTime(Date monStartTime) {
        this.MonStartTime = monStartTime;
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

    /**
     * Changing the key on an object read from the table means a later ORMLite update is matched
     * against the new id, not the row the object came from.
     */
    public void setOfficeID(int officeID) {
        this.OfficeID = officeID;
    }

    public void setOpeningHoursEng(String openingHoursEng) {
        this.OpeningHoursEng = openingHoursEng;
    }

    public void setOpeningHoursSC(String openingHoursSC) {
        this.OpeningHoursSC = openingHoursSC;
    }

    public void setOpeningHoursTC(String openingHoursTC) {
        this.OpeningHoursTC = openingHoursTC;
    }

    public void setSatEndTime(Date satEndTime) {
        this.SatEndTime = satEndTime;
    }

    public void setSatStartTime(Date satStartTime) {
        this.SatStartTime = satStartTime;
    }

    public void setSunEndTime(Date sunEndTime) {
        this.SunEndTime = sunEndTime;
    }

    public void setSunStartTime(Date sunStartTime) {
        this.SunStartTime = sunStartTime;
    }

    public void setThuEndTime(Date thuEndTime) {
        this.ThuEndTime = thuEndTime;
    }

    public void setThuStartTime(Date thuStartTime) {
        this.ThuStartTime = thuStartTime;
    }

    public void setTueEndTime(Date tueEndTime) {
        this.TueEndTime = tueEndTime;
    }

    public void setTueStartTime(Date tueStartTime) {
        this.TueStartTime = tueStartTime;
    }

    public void setWedEndTime(Date wedEndTime) {
        this.WedEndTime = wedEndTime;
    }

    public void setWedStartTime(Date wedStartTime) {
        this.WedStartTime = wedStartTime;
    }

    /**
     * Only the key is printed, e.g. "OfficeID=12", so two objects with the same id but different
     * fields print alike.
     */
    public String toString() {
        return "OfficeID=" + this.OfficeID;
    }
}

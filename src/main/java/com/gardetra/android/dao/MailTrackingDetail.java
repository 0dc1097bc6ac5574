/*
 * Maps one row of the MailTrackingDetail table through ORMLite. Each row holds an ItemNo and Seq,
 * a TrackDate and TrackTime, a CountryID, three country texts and three detail texts. Every
 * @DatabaseField takes its column name from the constant above it, so a query built with a
 * constant matches the mapping. No field is marked id, so ORMLite has no primary key for this
 * table, and its id-based DAO calls such as queryForId, update or deleteById cannot be used on it.
 * With no constructor declared, ORMLite builds rows through the implicit no-argument one.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "MailTrackingDetail")
public final class MailTrackingDetail {

    public static final String ITEMNO = "ItemNo";
    public static final String SEQ = "Seq";
    public static final String TRACKDATE = "TrackDate";
    public static final String TRACKTIME = "TrackTime";
    public static final String COUNTRYID = "CountryID";
    public static final String COUNTRYENG = "CountryEng";
    public static final String COUNTRYTC = "CountryTC";
    public static final String COUNTRYSC = "CountrySC";
    public static final String DETAILENG = "DetailEng";
    public static final String DETAILTC = "DetailTC";
    public static final String DETAILSC = "DetailSC";

    /**
     * ItemNo and Seq are the only columns declared NOT NULL and the only fields that tell rows
     * apart, but nothing here makes the pair unique.
     */
    @DatabaseField(columnName = ITEMNO, canBeNull = false)
    private String ItemNo;

    @DatabaseField(columnName = SEQ, canBeNull = false)
    private int Seq;

    /**
     * TrackDate is stored as text with day, month and four-digit year, so any time of day in a
     * Date passed to setTrackDate is dropped on write and reads back as midnight. The time is kept
     * separately in the plain TrackTime string.
     */
    @DatabaseField(columnName = TRACKDATE, dataType = DataType.DATE_STRING, format = "dd-MM-yyyy")
    private Date TrackDate;

    @DatabaseField(columnName = TRACKTIME)
    private String TrackTime;

    @DatabaseField(columnName = COUNTRYID)
    private String CountryID;

    @DatabaseField(columnName = COUNTRYENG)
    private String CountryEng;

    @DatabaseField(columnName = COUNTRYTC)
    private String CountryTC;

    @DatabaseField(columnName = COUNTRYSC)
    private String CountrySC;

    @DatabaseField(columnName = DETAILENG)
    private String DetailEng;

    @DatabaseField(columnName = DETAILTC)
    private String DetailTC;

    @DatabaseField(columnName = DETAILSC)
    private String DetailSC;

    public String getCountryEng() {
        return CountryEng;
    }

    public String getCountryID() {
        return CountryID;
    }

    public String getCountrySC() {
        return CountrySC;
    }

    public String getCountryTC() {
        return CountryTC;
    }

    public String getDetailEng() {
        return DetailEng;
    }

    public String getDetailSC() {
        return DetailSC;
    }

    public String getDetailTC() {
        return DetailTC;
    }

    public String getItemNo() {
        return ItemNo;
    }

    public int getSeq() {
        return Seq;
    }

    public Date getTrackDate() {
        return TrackDate;
    }

    public String getTrackTime() {
        return TrackTime;
    }

    public void setCountryEng(String countryEng) {
        CountryEng = countryEng;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public void setCountrySC(String countrySC) {
        CountrySC = countrySC;
    }

    public void setCountryTC(String countryTC) {
        CountryTC = countryTC;
    }

    public void setDetailEng(String detailEng) {
        DetailEng = detailEng;
    }

    public void setDetailSC(String detailSC) {
        DetailSC = detailSC;
    }

    public void setDetailTC(String detailTC) {
        DetailTC = detailTC;
    }

    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    public void setSeq(int seq) {
        Seq = seq;
    }

    public void setTrackDate(Date trackDate) {
        TrackDate = trackDate;
    }

    public void setTrackTime(String trackTime) {
        TrackTime = trackTime;
    }
}

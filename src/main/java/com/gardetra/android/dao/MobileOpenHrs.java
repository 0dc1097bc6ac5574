/*
 * Maps one row of the MobileOpenHrs table through ORMLite: a locidx key, an officeID, a weekday
 * number, and a start and end time. clear() returns all five fields to their defaults so an
 * instance can be reused.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "MobileOpenHrs")
public final class MobileOpenHrs {
    public static final String LOCIDX = "locidx";
    public static final String OFFICEID = "officeID";
    public static final String WEEKDAY = "weekday";
    public static final String STARTTIME = "starttime";
    public static final String ENDTIME = "endtime";

    public MobileOpenHrs() {
    }

    /**
     * As the primary key, locidx allows one row per value, so a single row carries one weekday and
     * one start and end pair.
     */
    @DatabaseField(columnName = LOCIDX, id = true, canBeNull = false)
    private int locidx;

    @DatabaseField(columnName = OFFICEID)
    private int officeID;

    @DatabaseField(columnName = WEEKDAY)
    private int weekday;

    /**
     * The field is spelled startime while its column is starttime. Only the HH:mm text is stored,
     * so the date part and seconds are lost, and a value read back carries the default date that
     * SimpleDateFormat gives a time-only string. Compare these values by hour and minute, not as
     * whole Dates.
     */
    @DatabaseField(columnName = STARTTIME, dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date startime;

    @DatabaseField(columnName = ENDTIME, dataType = DataType.DATE_STRING, format = "HH:mm")
    private Date endtime;

    public void clear() {
        this.locidx = 0;
        this.officeID = 0;
        this.weekday = 0;
        this.startime = null;
        this.endtime = null;
    }

    public Date getEndtime() {
        return endtime;
    }

    public int getLocidx() {
        return locidx;
    }

    public int getOfficeID() {
        return officeID;
    }

    public Date getStartime() {
        return startime;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setEndtime(Date endtime) {
        this.endtime = endtime;
    }

    public void setLocidx(int locidx) {
        this.locidx = locidx;
    }

    public void setOfficeID(int officeID) {
        this.officeID = officeID;
    }

    public void setStartime(Date startime) {
        this.startime = startime;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    @Override
    public String toString() {
        return "locidx=" + locidx;
    }
}

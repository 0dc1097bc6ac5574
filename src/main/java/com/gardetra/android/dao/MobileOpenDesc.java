/*
 * Maps one row of the MobileOpenDesc table through ORMLite: a locidx key, an officeID, a weekday
 * number, and opening-hours text in Eng, TC and SC variants. ORMLite creates instances through the
 * empty constructor and fills the fields by the column names in the constants.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MobileOpenDesc")
public final class MobileOpenDesc {
    public static final String LOCIDX = "locidx";
    public static final String OFFICEID = "officeID";
    public static final String WEEKDAY = "weekday";
    public static final String OPENINGHOURSTC = "OpeningHoursTC";
    public static final String OPENINGHOURSENG = "OpeningHoursEng";
    public static final String OPENINGHOURSSC = "OpeningHoursSC";

    public MobileOpenDesc() {
    }

    /**
     * locidx is the primary key, so each locidx value holds exactly one row with one weekday.
     * Saving a second weekday under the same locidx fails on create and overwrites the first row
     * on createOrUpdate; it never adds a row.
     */
    @DatabaseField(columnName = LOCIDX, id = true, canBeNull = false)
    private int locidx;

    @DatabaseField(columnName = OFFICEID)
    private int officeID;

    /**
     * weekday is a bare int; this class sets no range or meaning for its values.
     */
    @DatabaseField(columnName = WEEKDAY)
    private int weekday;

    @DatabaseField(columnName = OPENINGHOURSTC)
    private String OpeningHoursTC;

    @DatabaseField(columnName = OPENINGHOURSENG)
    private String OpeningHoursEng;

    @DatabaseField(columnName = OPENINGHOURSSC)
    private String OpeningHoursSC;

    public int getLocidx() {
        return locidx;
    }

    public int getOfficeID() {
        return officeID;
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

    public int getWeekday() {
        return weekday;
    }

    public void setLocidx(int Locidx) {
        this.locidx = Locidx;
    }

    public void setOfficeID(int officeID) {
        this.officeID = officeID;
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

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    @Override
    public String toString() {
        // Shows only the key, so rows that differ in weekday or text but share a locidx print
        // alike.
        return "locidx=" + locidx;
    }
}

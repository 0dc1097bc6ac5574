/*
 * Maps one row of the MCI table through ORMLite: a String Idx that is the primary key, plus an
 * AltName, a Code and an UpdateDate. ORMLite builds rows through the empty constructor and fills
 * the fields by the column names held in the constants.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "MCI")
public final class Mci {
    public static final String IDX = "Idx";
    public static final String ALTNAME = "AltName";
    public static final String CODE = "Code";
    public static final String UPDATEDATE = "UpdateDate";

    @DatabaseField(columnName = IDX, id = true, canBeNull = false)
    private String Idx;

    @DatabaseField(columnName = ALTNAME)
    private String AltName;

    @DatabaseField(columnName = CODE)
    private String Code;

    /**
     * UpdateDate is saved as text with day, month, year and a 24-hour time to the second, so
     * milliseconds are lost on a round trip.
     */
    @DatabaseField(columnName = UPDATEDATE, dataType = DataType.DATE_STRING, format = "dd-MM-yyyy HH:mm:ss")
    private Date UpdateDate;

    public Mci() {
    }

    public String getAltName() {
        return AltName;
    }

    public String getCode() {
        return Code;
    }

    public String getIdx() {
        return Idx;
    }

    public Date getUpdateDate() {
        return UpdateDate;
    }

    public void setAltName(String altName) {
        AltName = altName;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setIdx(String idx) {
        Idx = idx;
    }

    public void setUpdateDate(Date updateDate) {
        UpdateDate = updateDate;
    }
}

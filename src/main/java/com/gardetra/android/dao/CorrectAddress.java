/*
 * Maps one row of the CorrectAddress table through ORMLite. A row holds a string key, an
 * alternative name, a corrected address in two variants (C and E) and an update timestamp. One
 * extra field, Dbi, travels with the object but is not a column.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "CorrectAddress")
public final class CorrectAddress {
    public final static String ALTNAME = "AltName";
    public final static String CORRADDRC = "CorrAddrC";
    public final static String CORRADDRE = "CorrAddrE";
    public final static String IDX = "Idx";
    public final static String UPDATEDATE = "UpdateDate";
    @DatabaseField(columnName = ALTNAME)
    private String AltName;
    @DatabaseField(columnName = CORRADDRC)
    private String CorrAddrC;
    @DatabaseField(columnName = CORRADDRE)
    private String CorrAddrE;
    /**
     * This field has no DatabaseField annotation, so ORMLite neither stores nor loads it. Every
     * object read from the table has null here until a caller sets it.
     */
    private String Dbi;
    /**
     * The string primary key, so the table holds one row per Idx value.
     */
    @DatabaseField(columnName = IDX, id = true, canBeNull = false)
    private String Idx;
    /**
     * This pattern puts the day first and includes seconds, unlike the year-first patterns of the
     * cms tables. Stored text must follow day-month-year hour:minute:second to be read back.
     */
    @DatabaseField(columnName = UPDATEDATE, dataType = DataType.DATE_STRING, format = "dd-MM-yyyy HH:mm:ss")
    private Date UpdateDate;

    public CorrectAddress() {
    }

    public String getAltName() {
        return AltName;
    }

    public String getCorrAddrC() {
        return CorrAddrC;
    }

    public String getCorrAddrE() {
        return CorrAddrE;
    }

    public String getDbi() {
        return Dbi;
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

    public void setCorrAddrC(String corrAddrC) {
        CorrAddrC = corrAddrC;
    }

    public void setCorrAddrE(String corrAddrE) {
        CorrAddrE = corrAddrE;
    }

    public void setDbi(String dbi) {
        Dbi = dbi;
    }

    public void setIdx(String idx) {
        Idx = idx;
    }

    public void setUpdateDate(Date updateDate) {
        UpdateDate = updateDate;
    }

}

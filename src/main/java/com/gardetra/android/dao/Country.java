/*
 * Maps one row of the Country table through ORMLite. A row holds a string country id, names in
 * three variants, a pinyin string and two stroke counts. Accessors pass values through, clear
 * resets an instance for reuse, and toString prints the key.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Country")
public final class Country {
    public final static String COUNTRYID = "CountryID";
    public final static String NAMEENG = "NameEng";
    public final static String NAMESC = "NameSC";
    public final static String NAMETC = "NameTC";
    public final static String SCPINYIN = "SCPinyin";
    public final static String SCSTROKECOUNT = "SCStrokeCount";
    public final static String TCSTROKECOUNT = "TCStrokeCount";
    /**
     * The string primary key, giving one row per country id. It becomes null after clear and must
     * be set again before the row is stored.
     */
    @DatabaseField(columnName = COUNTRYID, id = true, canBeNull = false)
    private String CountryID;
    @DatabaseField(columnName = NAMEENG)
    private String NameEng;
    @DatabaseField(columnName = NAMESC)
    private String NameSC;
    @DatabaseField(columnName = NAMETC)
    private String NameTC;
    @DatabaseField(columnName = SCPINYIN)
    private String SCPinyin;
    /**
     * Both stroke counts are primitive ints, so an unset or cleared count reads as 0, not null.
     */
    @DatabaseField(columnName = SCSTROKECOUNT)
    private int SCStrokeCount;
    @DatabaseField(columnName = TCSTROKECOUNT)
    private int TCStrokeCount;

    /**
     * ORMLite needs this no-argument constructor to create Country objects.
     */
    public Country() {
    }

    /**
     * Sets the strings back to null and both counts to 0, matching a new instance. A field added
     * later needs its own line here, or its old value survives reuse.
     */
    public void clear() {
        CountryID = null;
        NameEng = null;
        NameTC = null;
        NameSC = null;
        TCStrokeCount = 0;
        SCStrokeCount = 0;
        SCPinyin = null;
    }

    public String getCountryID() {
        return CountryID;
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

    public String getSCPinyin() {
        return SCPinyin;
    }

    public int getSCStrokeCount() {
        return SCStrokeCount;
    }

    public int getTCStrokeCount() {
        return TCStrokeCount;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public void setNameEng(String nameEng) {
        NameEng = nameEng;
    }

    public void setNameSC(String nameSC) {
        NameSC = nameSC;
    }

    public void setNameTC(String nameTC) {
        NameTC = nameTC;
    }

    public void setSCPinyin(String scPinyin) {
        SCPinyin = scPinyin;
    }

    public void setSCStrokeCount(int scStrokeCount) {
        SCStrokeCount = scStrokeCount;
    }

    public void setTCStrokeCount(int tcStrokeCount) {
        TCStrokeCount = tcStrokeCount;
    }

    @Override
    public String toString() {
        // Shows only the key; an id of XY prints as "CountryID=XY", and a cleared object prints
        // "CountryID=null".
        return COUNTRYID + "=" + CountryID;
    }
}

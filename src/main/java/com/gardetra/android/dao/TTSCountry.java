/*
 * Maps one row of the TTSCountry table through ORMLite, using the String CountryID as primary key
 * beside three name columns. Unlike the int-keyed tables, the key here is text and starts as null
 * on a fresh instance.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TTSCountry")
public final class TTSCountry {

    public static final String COUNTRYID = "CountryID";
    public static final String NAMEENG = "NameEng";
    public static final String NAMESC = "NameSC";
    public static final String NAMETC = "NameTC";

    /**
     * canBeNull = false together with id = true means the key must be set before an insert or an
     * id-based update.
     */
    @DatabaseField(canBeNull = false, columnName = COUNTRYID, id = true)
    private String CountryID;
    @DatabaseField(columnName = NAMEENG)
    private String NameEng;
    @DatabaseField(columnName = NAMESC)
    private String NameSC;
    @DatabaseField(columnName = NAMETC)
    private String NameTC;

    /**
     * Nulls every field, the key included, so toString() then gives CountryID=null.
     */
    public void clear() {
        CountryID = null;
        NameEng = null;
        NameTC = null;
        NameSC = null;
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

    public void setCountryID(String countryID) {
        this.CountryID = countryID;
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

    public String toString() {
        return COUNTRYID + "=" + CountryID;
    }
}

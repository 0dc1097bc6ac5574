/*
 * Maps one row of the Region table through ORMLite: RegionID is the int primary key, and three
 * name columns, NameEng, NameTC and NameSC, hold text. The class holds values only; clear() resets
 * it for reuse and toString() prints just the key.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Region")
public final class Region {

    public static final String REGIONID = "RegionID";
    public static final String NAMEENG = "NameEng";
    public static final String NAMETC = "NameTC";
    public static final String NAMESC = "NameSC";

    /**
     * The key is a primitive int, so it can never be null; an instance that was never given a key,
     * or was cleared, carries key 0.
     */
    @DatabaseField(canBeNull = false, columnName = REGIONID, id = true)
    private int RegionID;
    @DatabaseField(columnName = NAMEENG)
    private String NameEng;
    @DatabaseField(columnName = NAMETC)
    private String NameTC;
    @DatabaseField(columnName = NAMESC)
    private String NameSC;

    public void clear() {
        RegionID = 0;
        NameEng = null;
        NameTC = null;
        NameSC = null;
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

    public int getRegionID() {
        return RegionID;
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

    public void setRegionID(int regionID) {
        this.RegionID = regionID;
    }

    public String toString() {
        return REGIONID + "=" + RegionID;
    }
}

/*
 * Maps one row of the SubDistrict table through ORMLite, keyed by SubDistrictID, with a DistrictID
 * column and three name columns. Both id columns are primitive ints, so neither can hold null.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SubDistrict")
public final class SubDistrict {

    public static final String SUBDISTRICTID = "SubDistrictID";
    public static final String DISTRICTID = "DistrictID";
    public static final String NAMEENG = "NameEng";
    public static final String NAMETC = "NameTC";
    public static final String NAMESC = "NameSC";

    @DatabaseField(canBeNull = false, columnName = SUBDISTRICTID, id = true)
    private int SubDistrictID;
    /**
     * A plain int column rather than an ORMLite foreign field, so loading a SubDistrict loads no
     * related row; a fresh or cleared object reads 0 here.
     */
    @DatabaseField(columnName = DISTRICTID)
    private int DistrictID;
    @DatabaseField(columnName = NAMEENG)
    private String NameEng;
    @DatabaseField(columnName = NAMETC)
    private String NameTC;
    @DatabaseField(columnName = NAMESC)
    private String NameSC;

    /**
     * Zeroes both ints and nulls the names, after which toString() reports SubDistrictID=0.
     */
    public void clear() {
        SubDistrictID = 0;
        DistrictID = 0;
        NameEng = null;
        NameTC = null;
        NameSC = null;
    }

    public int getDistrictID() {
        return DistrictID;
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

    public int getSubDistrictID() {
        return SubDistrictID;
    }

    public void setDistrictID(int districtID) {
        this.DistrictID = districtID;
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

    public void setSubDistrictID(int subDistrictID) {
        this.SubDistrictID = subDistrictID;
    }

    /**
     * Prints only the key, for example SubDistrictID=5.
     */
    public String toString() {
        return SUBDISTRICTID + "=" + SubDistrictID;
    }
}

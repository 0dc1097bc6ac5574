/*
 * Maps one row of the AddService table through ORMLite. The string constants name the columns and
 * feed the field annotations. Each field holds one column value, and the getters, setters and
 * clear give callers a row object that ORMLite fills or persists.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AddService")
public final class AddService {
    public final static String NAMEENG = "NameEng";
    public final static String NAMESC = "NameSC";
    public final static String NAMETC = "NameTC";
    public final static String SERVICEID = "ServiceID";
    @DatabaseField(columnName = NAMEENG)
    private String NameEng;
    @DatabaseField(columnName = NAMESC)
    private String NameSC;
    @DatabaseField(columnName = NAMETC)
    private String NameTC;
    /**
     * This is the primary key and is declared non-null for the table. After clear it is null, so
     * it must be set again before the row is written.
     */
    @DatabaseField(columnName = SERVICEID, id = true, canBeNull = false)
    private Integer ServiceID;

    /**
     * ORMLite creates each row object through this no-argument constructor and then sets the
     * fields.
     */
    public AddService() {
    }

    /**
     * Sets all four fields back to null so the same instance can hold another row.
     */
    public void clear() {
        ServiceID = null;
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

    public Integer getServiceID() {
        return ServiceID;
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

    public void setServiceID(Integer serviceID) {
        ServiceID = serviceID;
    }

    @Override
    public String toString() {
        // Prints the key first and then the names, with TC before SC. For example, an id of 3
        // gives "ServiceID=3, NameEng=…, NameTC=…, NameSC=…".
        return SERVICEID + "=" + ServiceID + ", " + NAMEENG + "=" + NameEng
                + ", " + NAMETC + "=" + NameTC + ", " + NAMESC + "=" + NameSC;
    }

}

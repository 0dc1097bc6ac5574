/*
 * Maps one row of the Parameter table through ORMLite: an Integer key ParamID, a text Value, a
 * LastUpdated time stored as text to the second, and a Desc.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import app.util.DateFormats;

@DatabaseTable(tableName = "Parameter")
public final class Parameter {

    /**
     * ParamID is a boxed Integer marked as the primary key, so an instance built with the
     * no-argument constructor holds null until it is set.
     */
    @DatabaseField(canBeNull = false, id = true, columnName = "ParamID")
    private Integer ParamID;
    @DatabaseField(columnName = "Value")
    private String Value;
    /**
     * LastUpdated is written as text in yyyy-MM-dd HH:mm:ss form, so milliseconds are dropped on
     * save.
     */
    @DatabaseField(columnName = "LastUpdated", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
    private Date LastUpdated;
    @DatabaseField(columnName = "Desc")
    private String Desc;

    public static final String PARAMID = "ParamID";
    public static final String VALUE = "Value";
    public static final String LASTUPDATED = "LastUpdated";
    public static final String DESC = "Desc";

    public Parameter(Integer id, String value, Date lastUpdated, String desc) {
        this.ParamID = id;
        this.Value = value;
        this.LastUpdated = lastUpdated;
        this.Desc = desc;
    }

	/**
	 * ORMLite calls this no-argument constructor when it builds an object from a row.
	 */
	public Parameter() {
	}

	public String getDesc() {
        return this.Desc;
    }

    public Date getLastUpdated() {
        return this.LastUpdated;
    }

    public Integer getParamID() {
        return this.ParamID;
    }

    public String getValue() {
        return this.Value;
    }

    public void setDesc(String desc) {
        this.Desc = desc;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.LastUpdated = lastUpdated;
    }

    public void setParamID(Integer paramID) {
        this.ParamID = paramID;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    /**
     * Prints all four fields; a null LastUpdated prints as the word null instead of being passed
     * to the shared formatter.
     */
    public String toString() {
        return PARAMID + "=" + this.ParamID + ", " + VALUE + "=" + this.Value + ", " + LASTUPDATED + "=" + (this.LastUpdated == null ? "null" : DateFormats.dateTimeFormat.format(this.LastUpdated)) + ", " + DESC + "=" + this.Desc;
    }
}

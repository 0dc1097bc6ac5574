/*
 * ORMLite maps each instance to one Information row keyed by an Integer info ID, with an optional
 * value string, an optional last-updated date and an optional description. clear() resets the
 * object, and toString() prints only the ID.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/* Information class used for managing the information thru DB */
@DatabaseTable(tableName = "Information")
public final class Information {
	public static final String INFOID = "InfoID";
	public static final String VALUE = "Value";
	public static final String LASTUPDATED = "LastUpdated";
	public static final String DESC = "Desc";
	public static final int LATEST_MAX_INFO_ID = 174;

	@DatabaseField(id = true, canBeNull = false, columnName = INFOID)
	private Integer InfoID;
	@DatabaseField(canBeNull = true, columnName = VALUE)
	private String Value;
	/**
	 * Because the date is stored as "yyyy-MM-dd" text, LastUpdated keeps only the day: a Date
	 * taken mid-afternoon reads back as midnight of that day in the default time zone.
	 */
	@DatabaseField(canBeNull = true, columnName = LASTUPDATED, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date LastUpdated;
	@DatabaseField(canBeNull = true, columnName = DESC)
	private String Desc;

	public void clear() {
		InfoID = 0;
		Value = null;
		LastUpdated = null;
		Desc = null;
	}

	public String getDesc() {
		return Desc;
	}

	public Integer getInfoID() {
		return InfoID;
	}

	public Date getLastUpdated() {
		return LastUpdated;
	}

	public String getValue() {
		return Value;
	}

	public void setDesc(String Desc) {
		this.Desc = Desc;
	}

	public void setInfoID(Integer InfoID) {
		this.InfoID = InfoID;
	}

	public void setLastUpdated(Date LastUpdated) {
		this.LastUpdated = LastUpdated;
	}

	public void setValue(String Value) {
		this.Value = Value;
	}

	@Override
	public String toString() {
		return INFOID + "=" + InfoID;
	}
}

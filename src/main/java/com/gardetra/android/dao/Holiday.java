/*
 * ORMLite maps each instance to one Holiday row holding a single non-null date, stored as
 * "yyyy-MM-dd" text, so any time of day is dropped on save.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "Holiday")
public final class Holiday {
	public static final String HOLIDAYDATE = "HolidayDate";
	@DatabaseField(canBeNull = false, columnName = HOLIDAYDATE, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
	private Date HolidayDate;

	public void clear() {
		HolidayDate = null;
	}

	public Date getHolidayDate() {
		return HolidayDate;
	}

	public void setHolidayDate(Date HolidayDate) {
		this.HolidayDate = HolidayDate;
	}

	@Override
	public String toString() {
		return HOLIDAYDATE + "=" + HolidayDate;
	}

	/**
	 * ORMLite needs this no-argument constructor to build the objects it reads, because declaring
	 * the Date constructor removes the implicit one.
	 */
	public Holiday() {
	}

	public Holiday(Date HolidayDate) {
		this.HolidayDate = HolidayDate;
	}
}

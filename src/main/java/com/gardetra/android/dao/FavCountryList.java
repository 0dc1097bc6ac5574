/*
 * ORMLite maps each instance to one FavCountryList row whose only column, the country ID, is also
 * the primary key, so a country appears at most once.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/* FavCountryList class is for storing the user's favourite countries*/
@DatabaseTable(tableName = "FavCountryList")
public final class FavCountryList {
	public static final String COUNTRYID = "CountryID";
	@DatabaseField(id = true, canBeNull = false, columnName = COUNTRYID)
	private String CountryID;

	public String getCountryID() {
		return CountryID;
	}

	public void setCountryID(String CountryID) {
		this.CountryID = CountryID;
	}
}

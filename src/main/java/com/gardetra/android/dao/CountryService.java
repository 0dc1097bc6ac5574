/*
 * ORMLite maps each instance to one CountryService row keyed by country ID, carrying a required
 * service ID and a weight limit; clear() resets all three fields and toString() joins them for
 * display.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/* CountryService class used for managing the country's service thru DB */
@DatabaseTable(tableName = "CountryService")
public final class CountryService {
	/**
	 * The column names are public constants so the annotations and any query code share one
	 * spelling; changing a value renames the column the field maps to.
	 */
	public static final String COUNTRYID = "CountryID";
	public static final String SERVICEID = "ServiceID";
	public static final String WEIGHTLIMIT = "WeightLimit";	

	/**
	 * Because CountryID is the primary key, the table holds at most one row per country, so a
	 * second service for the same country must replace the first.
	 */
	@DatabaseField(id = true, canBeNull = false, columnName = COUNTRYID)
	private String CountryID;

	@DatabaseField(canBeNull = false, columnName = SERVICEID)
	private String ServiceID;
	@DatabaseField(columnName = WEIGHTLIMIT)
	private double WeightLimit;

	public void clear() {
		CountryID = null;
		ServiceID = null;
		WeightLimit = 0;
	}

	public String getCountryID() {
		return CountryID;
	}

	public String getServiceID() {
		return ServiceID;
	}

	public double getWeightLimit() {
		return WeightLimit;
	}

	public void setCountryID(String CountryID) {
		this.CountryID = CountryID;
	}

	public void setServiceID(String ServiceID) {
		this.ServiceID = ServiceID;
	}

	public void setWeightLimit(double WeightLimit) {
		this.WeightLimit = WeightLimit;
	}

	@Override
	public String toString() {
		// Example: CountryID "A1", ServiceID "S1" and WeightLimit 2.5 give "CountryID=A1,
		// ServiceID=S1, WeightLimit=2.5".
		return COUNTRYID + "=" + CountryID + ", " + SERVICEID + "=" + ServiceID
				+ ", " + WEIGHTLIMIT + "=" + WeightLimit;
	}
}

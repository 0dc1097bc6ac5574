/*
 * ORMLite maps each instance to one District row, keyed by an int district ID and tied to an int
 * region ID, with three name columns (NameEng, NameTC, NameSC); clear() zeroes the IDs and nulls
 * the names.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/* District class used for managing the districts thru DB */
@DatabaseTable(tableName = "District")
public final class District {
	/**
	 * Query code can use these public constants to name the same columns the annotations map.
	 * ORMLite reads and writes the fields directly, so these values fix the mapping and the
	 * accessor names do not.
	 */
	public static final String DISTRICTID = "DistrictID";
	public static final String REGIONID = "RegionID";
	public static final String NAMEENG = "NameEng";
	public static final String NAMESC = "NameSC";
	public static final String NAMETC = "NameTC";

	@DatabaseField(id = true, canBeNull = false, columnName = DISTRICTID)
	private int DistrictID;
	@DatabaseField(columnName = REGIONID)
	private int RegionID;
	@DatabaseField(columnName = NAMEENG)
	private String NameEng;
	@DatabaseField(columnName = NAMETC)
	private String NameTC;
	@DatabaseField(columnName = NAMESC)
	private String NameSC;

	public void clear() {
		DistrictID = 0;
		RegionID = 0;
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

	public int getRegionID() {
		return RegionID;
	}

	public void setDistrictID(int DistrictID) {
		this.DistrictID = DistrictID;
	}

	public void setNameEng(String NameEng) {
		this.NameEng = NameEng;
	}

	public void setNameSC(String NameSC) {
		this.NameSC = NameSC;
	}

	public void setNameTC(String NameTC) {
		this.NameTC = NameTC;
	}

	public void setRegionID(int RegionID) {
		this.RegionID = RegionID;
	}

	@Override
	public String toString() {
		// Only the ID is printed, e.g. "DistrictID=7", so two districts that share an ID but
		// differ in name print the same.
		return DISTRICTID + "=" + DistrictID;
	}
}

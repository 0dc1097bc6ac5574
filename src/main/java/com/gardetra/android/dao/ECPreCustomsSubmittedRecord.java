/*
 * ORMLite maps each instance to one ECPreCustomsSubmittedRecord row keyed by item number, holding
 * a prepare timestamp, three country-name columns and a QR flag string, all reached through plain
 * getters and setters.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/* ECPreCustomsSubmittedRecord class is the class for storing the submitted pre-customs records*/
@DatabaseTable(tableName = "ECPreCustomsSubmittedRecord")
public final class ECPreCustomsSubmittedRecord {

	public static final String ITEMNO = "ItemNo";
	public static final String PREPAREDATE = "PrepareDate";
	public static final String COUNTRYNAMEEN = "CountryNameEN";
	public static final String COUNTRYNAMETC = "CountryNameTC";
	public static final String COUNTRYNAMESC = "CountryNameSC";
	public static final String QRFLAG = "QrFlag";

	/**
	 * ItemNo is the non-null primary key, so each item number has at most one row; storing the
	 * same number again must update that row rather than add a new one.
	 */
	@DatabaseField(id = true, canBeNull = false, columnName = ITEMNO)
	private String ItemNo;
	/**
	 * DATE_STRING stores the Date as text in this pattern and parses it back with the same
	 * pattern. Because the text starts with the day, sorting this column in SQL orders rows by day
	 * of month, not by time.
	 */
	@DatabaseField(columnName = PREPAREDATE, dataType = DataType.DATE_STRING, format = "dd-MM-yyyy HH:mm:ss")
	private Date PrepareDate;
	@DatabaseField(columnName = COUNTRYNAMEEN)
	private String CountryNameEN;
	@DatabaseField(columnName = COUNTRYNAMETC)
	private String CountryNameTC;
	@DatabaseField(columnName = COUNTRYNAMESC)
	private String CountryNameSC;
	@DatabaseField(columnName = QRFLAG)
	private String QrFlag;

	public String getCountryNameEN() {
		return CountryNameEN;
	}

	public String getCountryNameSC() {
		return CountryNameSC;
	}

	public String getCountryNameTC() {
		return CountryNameTC;
	}

	public String getItemNo() {
		return ItemNo;
	}

	public Date getPrepareDate() {
		return PrepareDate;
	}

	public String getQrFlag() {
		return QrFlag;
	}

	public void setCountryNameEN(String countryNameEN) {
		CountryNameEN = countryNameEN;
	}

	public void setCountryNameSC(String countryNameSC) {
		CountryNameSC = countryNameSC;
	}

	public void setCountryNameTC(String countryNameTC) {
		CountryNameTC = countryNameTC;
	}

	public void setItemNo(String itemNo) {
		ItemNo = itemNo;
	}

	public void setPrepareDate(Date prepareDate) {
		PrepareDate = prepareDate;
	}

	public void setQrFlag(String qrFlag) {
		QrFlag = qrFlag;
	}

}

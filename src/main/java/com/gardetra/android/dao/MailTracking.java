/*
 * ORMLite maps each instance to one MailTracking row keyed by item number. A row holds an event
 * date, a destination in several name columns, milestone text in TC, SC and Eng columns, an
 * alternate name, refresh and create timestamps and a message code. ORMLite fills and reads the
 * fields directly, so the accessor names do not affect the mapping.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/* MailTracking class is the class for storing the Tracking records*/
@DatabaseTable(tableName = "MailTracking")
public final class MailTracking {

	/**
	 * Each constant is the stored column name for the field that uses it. Changing a value renames
	 * the column, so rows already stored under the old name no longer map to that field.
	 */
	public static final String ITEMNO = "ItemNo";
	public static final String EVENTDATE = "EventDate";
	public static final String DESTINATION = "Destination";
	public static final String DESTINATIONTC = "DestinationTC";
	public static final String DESTINATIONSC = "DestinationSC";
	public static final String DESTINATIONENG = "DestinationEng";
	public static final String MILESTONETC = "MilestoneTC";
	public static final String MILESTONESC = "MilestonesSC";
	public static final String MILESTONEENG = "MilestoneEng";
	public static final String ALTNAME = "AltName";
	public static final String REFRESHDATE = "RefreshDate";
	public static final String CREATE_DATE = "CreateDate";
	public static final String MESSAGECODE = "MessageCode";

	/**
	 * ItemNo is the non-null primary key, so each item number has at most one row, and a newer
	 * record for the same item must update that row.
	 */
	@DatabaseField(id = true, canBeNull = false, columnName = ITEMNO)
	private String ItemNo;
	/**
	 * EventDate is stored as day-first text with no time part, so the time of day is lost on save
	 * and reads back as midnight.
	 */
	@DatabaseField(columnName = EVENTDATE, dataType = DataType.DATE_STRING, format = "dd-MM-yyyy")
	private Date EventDate;
	@DatabaseField(columnName = DESTINATION)
	private String Destination;
	@DatabaseField(columnName = DESTINATIONTC)
	private String DestinationTC;
	@DatabaseField(columnName = DESTINATIONSC)
	private String DestinationSC;
	@DatabaseField(columnName = DESTINATIONENG)
	private String DestinationEng;
	@DatabaseField(columnName = MILESTONETC)
	private String MilestoneTC;
	@DatabaseField(columnName = MILESTONESC)
	private String MilestoneSC;
	@DatabaseField(columnName = MILESTONEENG)
	private String MilestoneEng;
	@DatabaseField(columnName = ALTNAME)
	private String AltName;
	@DatabaseField(columnName = REFRESHDATE, dataType = DataType.DATE_STRING, format = "dd-MM-yyyy HH:mm:ss")
	private Date RefreshDate;
	/**
	 * CreateDate uses a year-first pattern, unlike the day-first EventDate and RefreshDate, so
	 * only this column sorts by time when SQL orders the stored text. Each pattern must match the
	 * text already in its column, or reading that row fails.
	 */
	@DatabaseField(columnName = CREATE_DATE, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
	private Date CreateDate;
	@DatabaseField(columnName = MESSAGECODE)
	private String MessageCode;

	public String getAltName() {
		return AltName;
	}

	public Date getCreateDate() {
		return CreateDate;
	}

	public String getDestination() {
		return Destination;
	}

	public String getDestinationEng() {
		return DestinationEng;
	}

	public String getDestinationSC() {
		return DestinationSC;
	}

	public String getDestinationTC() {
		return DestinationTC;
	}

	public Date getEventDate() {
		return EventDate;
	}

	public String getItemNo() {
		return ItemNo;
	}

	public String getMessageCode() {
		return MessageCode;
	}

	public String getMilestoneEng() {
		return MilestoneEng;
	}

	public String getMilestoneSC() {
		return MilestoneSC;
	}

	public String getMilestoneTC() {
		return MilestoneTC;
	}

	public Date getRefreshDate() {
		return RefreshDate;
	}

	public void setAltName(String altName) {
		AltName = altName;
	}

	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}

	public void setDestination(String destination) {
		Destination = destination;
	}

	public void setDestinationEng(String destinationEng) {
		DestinationEng = destinationEng;
	}

	public void setDestinationSC(String destinationSC) {
		DestinationSC = destinationSC;
	}

	public void setDestinationTC(String destinationTC) {
		DestinationTC = destinationTC;
	}

	public void setEventDate(Date eventDate) {
		EventDate = eventDate;
	}

	public void setItemNo(String itemNo) {
		ItemNo = itemNo;
	}

	public void setMessageCode(String messageCode) {
		MessageCode = messageCode;
	}

	public void setMilestoneEng(String milestoneEng) {
		MilestoneEng = milestoneEng;
	}

	public void setMilestoneSC(String milestoneSC) {
		MilestoneSC = milestoneSC;
	}

	public void setMilestoneTC(String milestoneTC) {
		MilestoneTC = milestoneTC;
	}

	public void setRefreshDate(Date refreshDate) {
		RefreshDate = refreshDate;
	}

}

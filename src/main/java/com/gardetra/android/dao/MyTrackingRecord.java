/*
 * Maps one row of the MyTrackingRecord table through ORMLite, keyed by itemNo. Each row holds a
 * messageTime string, milestone and destination texts each in E, C and S variants, and two Integer
 * columns, IsUpdatedMailTracking and OwnedBy. ORMLite creates instances through the empty
 * constructor and fills the fields by the column names in the constants.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MyTrackingRecord")
public final class MyTrackingRecord {
    public static final String ITEMNO = "ItemNo";
    public static final String MESSAGETIME = "MessageTime";
    public static final String MILESTONEE = "MilestoneE";
    public static final String MILESTONEC = "MilestoneC";
    public static final String MILESTONES = "MilestoneS";
    public static final String DESTINATIONE = "DestinationE";
    public static final String DESTINATIONS = "DestinationS";
    public static final String DESTINATIONC = "DestinationC";
    public static final String IS_UPDATED_MAIL_TRACKING = "IsUpdatedMailTracking";
    public static final String OWNED_BY = "OwnedBy";

    public MyTrackingRecord() {
    }

    /**
     * itemNo is the primary key, so there is at most one record per item number, and saving the
     * same itemNo again targets the existing row.
     */
    @DatabaseField(columnName = ITEMNO, id = true, canBeNull = false)
    private String itemNo;

    /**
     * messageTime is kept as a String, so ORMLite does no date parsing or format check on it.
     */
    @DatabaseField(columnName = MESSAGETIME)
    private String messageTime;

    /**
     * The E, C and S columns are set and read one by one; nothing here chooses among them or keeps
     * them in step.
     */
    @DatabaseField(columnName = MILESTONEE)
    private String milestoneE;

    @DatabaseField(columnName = MILESTONEC)
    private String milestoneC;

    @DatabaseField(columnName = MILESTONES)
    private String milestoneS;

    @DatabaseField(columnName = DESTINATIONE)
    private String destinationE;

    @DatabaseField(columnName = DESTINATIONS)
    private String destinationS;

    @DatabaseField(columnName = DESTINATIONC)
    private String destinationC;

    /**
     * isUpdatedMailTracking and ownedBy are boxed Integers, so a row whose column is NULL gives
     * null from the getter. Unboxing that null into an int throws NullPointerException, so check
     * it first. This class does not fix which values they take.
     */
    @DatabaseField(columnName = IS_UPDATED_MAIL_TRACKING)
    private Integer isUpdatedMailTracking;

    @DatabaseField(columnName = OWNED_BY)
    private Integer ownedBy;

    public String getDestinationC() {
        return destinationC;
    }

    public String getDestinationE() {
        return destinationE;
    }

    public String getDestinationS() {
        return destinationS;
    }

    public Integer getIsUpdatedMailTracking() {
        return isUpdatedMailTracking;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMilestoneC() {
        return milestoneC;
    }

    public String getMilestoneE() {
        return milestoneE;
    }

    public String getMilestoneS() {
        return milestoneS;
    }

    public Integer getOwnedBy() {
        return ownedBy;
    }

    public void setDestinationC(String destinationC) {
        this.destinationC = destinationC;
    }

    public void setDestinationE(String destinationE) {
        this.destinationE = destinationE;
    }

    public void setDestinationS(String destinationS) {
        this.destinationS = destinationS;
    }

    public void setIsUpdatedMailTracking(Integer isUpdatedMailTracking) {
        this.isUpdatedMailTracking = isUpdatedMailTracking;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMilestoneC(String milestoneC) {
        this.milestoneC = milestoneC;
    }

    public void setMilestoneE(String milestoneE) {
        this.milestoneE = milestoneE;
    }

    public void setMilestoneS(String milestoneS) {
        this.milestoneS = milestoneS;
    }

    public void setOwnedBy(Integer ownedBy) {
        this.ownedBy = ownedBy;
    }
}

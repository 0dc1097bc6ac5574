/*
 * Maps one row of the Notification table through ORMLite: an Integer notificationId as primary
 * key, a messageId, a dataJson string, a receiveDate string and an Integer isRead. No constructor
 * is declared, so ORMLite uses the implicit no-argument one.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Notification")
public final class Notification {
    public static final String NOTIFICATION_ID = "notificationId";
    public static final String MESSAGE_ID = "messageId";
    public static final String DATA_JSON = "dataJson";
    public static final String RECEIVE_DATE = "receiveDate";
    public static final String IS_READ = "isRead";

    /**
     * The key is a boxed Integer declared NOT NULL, so it must be set before saving; a
     * notification whose notificationId is null cannot be stored.
     */
    @DatabaseField(id = true, canBeNull = false, columnName = NOTIFICATION_ID)
    private Integer notificationId;

    @DatabaseField(columnName = MESSAGE_ID)
    private String messageId;

    @DatabaseField(columnName = DATA_JSON)
    private String dataJson;

    @DatabaseField(columnName = RECEIVE_DATE)
    private String receiveDate;

    /**
     * isRead is an Integer, not a boolean, and is null on an instance where it was never set;
     * unbox it only after a null check.
     */
    @DatabaseField(columnName = IS_READ)
    private Integer isRead;

    public String getDataJson() {
        return dataJson;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public String getMessageId() {
        return messageId;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }
}

/*
 * Maps one row of the Remark table through ORMLite. No field is marked id = true, so the table has
 * no ORMLite primary key and id-based Dao calls do not apply; rows are told apart only by their
 * column values.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Remark")
public final class Remark {

    public static final String REMARKID = "RemarkID";
    public static final String TYPEID = "TypeID";
    public static final String SEQUENCE = "Sequence";
    public static final String LANGUAGE = "Language";
    public static final String VALUE = "Value";

    /**
     * RemarkID, TypeID, Sequence and Language are all canBeNull = false, so a generated table gets
     * NOT NULL on these four and each must be set before an insert; only Value may be null.
     */
    @DatabaseField(canBeNull = false, columnName = REMARKID)
    private String RemarkID;
    @DatabaseField(canBeNull = false, columnName = TYPEID)
    private String TypeID;
    @DatabaseField(canBeNull = false, columnName = SEQUENCE)
    private Integer Sequence;
    @DatabaseField(canBeNull = false, columnName = LANGUAGE)
    private String Language;
    @DatabaseField(columnName = VALUE)
    private String Value;

    /**
     * Sets all five fields to null, the four required ones included, so a cleared object must be
     * refilled before it is saved.
     */
    public void clear() {
        RemarkID = null;
        TypeID = null;
        Sequence = null;
        Language = null;
        Value = null;
    }

    public String getLanguage() {
        return Language;
    }

    public String getRemarkID() {
        return RemarkID;
    }

    public Integer getSequence() {
        return Sequence;
    }

    public String getTypeID() {
        return TypeID;
    }

    public String getValue() {
        return Value;
    }

    public void setLanguage(String language) {
        this.Language = language;
    }

    public void setRemarkID(String remarkID) {
        this.RemarkID = remarkID;
    }

    public void setSequence(Integer sequence) {
        this.Sequence = sequence;
    }

    public void setTypeID(String typeID) {
        this.TypeID = typeID;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String toString() {
        return REMARKID + "=" + RemarkID;
    }
}

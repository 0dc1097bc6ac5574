/*
 * Maps one row of the PostalService table through ORMLite: an Integer key, titles and URLs in EN,
 * TC and SC variants, and the SEQ, TYPE, DESTINATION and TRACKING columns. Field names differ from
 * column names in case, so each annotation sets the column name explicitly, and the string
 * constants hold those column names rather than the field names.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PostalService")
public final class PostalService {

    /**
     * The Java field is id but the column is ID; ORMLite goes by the columnName given here. As a
     * boxed Integer it is null on a fresh instance.
     */
    @DatabaseField(canBeNull = false, columnName = "ID", id = true)
    private Integer id;
    @DatabaseField(columnName = "TITLE_EN")
    private String Title_EN;
    @DatabaseField(columnName = "TITLE_SC")
    private String Title_SC;
    @DatabaseField(columnName = "TITLE_TC")
    private String Title_TC;
    /**
     * URLs are plain strings in three variants, stored as given with no format check.
     */
    @DatabaseField(columnName = "URL_EN")
    private String Url_EN;
    @DatabaseField(columnName = "URL_SC")
    private String Url_SC;
    @DatabaseField(columnName = "URL_TC")
    private String Url_TC;
    /**
     * SEQ and TRACKING are boxed Integers that can be null; unboxing getSeq() or getTracking()
     * into an int throws when they are.
     */
    @DatabaseField(columnName = "SEQ")
    private Integer Seq;
    @DatabaseField(columnName = "TYPE")
    private String Type;
    @DatabaseField(columnName = "DESTINATION")
    private String Destination;
    @DatabaseField(columnName = "TRACKING")
    private Integer Tracking;
    
	public static final String ID = "ID";
    public static final String TITLE_EN = "TITLE_EN";
    public static final String TITLE_TC = "TITLE_TC";
    public static final String TITLE_SC = "TITLE_SC";
    public static final String URL_EN = "URL_EN";
    public static final String URL_TC = "URL_TC";
    public static final String URL_SC = "URL_SC";
    public static final String SEQ = "SEQ";
    public static final String TYPE = "TYPE";
    public static final String DESTINATION = "DESTINATION";
    public static final String TRACKING = "TRACKING";
    
    /**
     * Sets every field to null except id, which becomes 0, so a cleared instance keeps a non-null
     * key of 0 while SEQ and TRACKING become null.
     */
    public void clear() {
		this.id = 0;
        this.Title_EN = null;
        this.Title_TC = null;
        this.Title_SC = null;
        this.Url_EN = null;
        this.Url_TC = null;
        this.Url_SC = null;
        this.Seq = null;
        this.Type = null;
        this.Destination = null;
        this.Tracking = null;
	}

    public String getDestination() {
        return this.Destination;
    }
    
    public Integer getId() {
        return this.id;
    }

    public Integer getSeq() {
        return this.Seq;
    }

    public String getTitle_EN() {
        return this.Title_EN;
    }

    public String getTitle_SC() {
        return this.Title_SC;
    }

    public String getTitle_TC() {
        return this.Title_TC;
    }

    public Integer getTracking() {
        return this.Tracking;
    }

    public String getType() {
        return this.Type;
    }

    public String getUrl_EN() {
        return this.Url_EN;
    }

    public String getUrl_SC() {
        return this.Url_SC;
    }

    public String getUrl_TC() {
        return this.Url_TC;
    }

    public void setDestination(String destination) {
        this.Destination = destination;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSeq(Integer seq) {
        this.Seq = seq;
    }

    public void setTitle_EN(String title_EN) {
        this.Title_EN = title_EN;
    }

    public void setTitle_SC(String title_SC) {
        this.Title_SC = title_SC;
    }

    public void setTitle_TC(String title_TC) {
        this.Title_TC = title_TC;
    }

    public void setTracking(Integer tracking) {
        this.Tracking = tracking;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public void setUrl_EN(String url_EN) {
        this.Url_EN = url_EN;
    }

    public void setUrl_SC(String url_SC) {
        this.Url_SC = url_SC;
    }

    public void setUrl_TC(String url_TC) {
        this.Url_TC = url_TC;
    }

    /**
     * Prints only the key, e.g. "id=0" after clear() or "id=null" on a fresh instance.
     */
    public String toString() {
        return "id=" + this.id;
    }
}

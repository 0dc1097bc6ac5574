/*
 * Maps one row of the Promotion table through ORMLite annotations, with PromoID as the primary
 * key. Each private field is bound to the column named by its matching string constant, and the
 * same constants can be reused when building queries, so a column name is spelled in one place.
 * Getters and setters expose the boxed fields directly, and clear() resets an instance so it can
 * be filled again.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Promotion")
public final class Promotion {

    public static final String PROMOID = "PromoID";
    public static final String LINK_E_L = "Link_E_L";
    public static final String LINK_T_L = "Link_T_L";
    public static final String LINK_S_L = "Link_S_L";
    public static final String LINK_E_S = "Link_E_S";
    public static final String LINK_T_S = "Link_T_S";
    public static final String LINK_S_S = "Link_S_S";
    public static final String DURATION = "Duration";
    public static final String ISBIG = "isBig";
    public static final String SEQ = "Seq";

    /**
     * Primary key: id = true makes ORMLite use this column for id-based lookups and updates, and
     * canBeNull = false gives it NOT NULL when ORMLite creates the table.
     */
    @DatabaseField(canBeNull = false, columnName = PROMOID, id = true)
    private Integer PromoID;
    @DatabaseField(columnName = LINK_E_L)
    private String Link_E_L;
    @DatabaseField(columnName = LINK_T_L)
    private String Link_T_L;
    @DatabaseField(columnName = LINK_S_L)
    private String Link_S_L;
    @DatabaseField(columnName = LINK_E_S)
    private String Link_E_S;
    @DatabaseField(columnName = LINK_T_S)
    private String Link_T_S;
    @DatabaseField(columnName = LINK_S_S)
    private String Link_S_S;
    @DatabaseField(columnName = DURATION)
    private Double Duration;
    @DatabaseField(columnName = ISBIG)
    private Integer IsBig;
    @DatabaseField(columnName = SEQ)
    private Integer Seq;

    /**
     * PromoID, Seq and Duration become zero while IsBig and the six link fields become null, so a
     * cleared object reads as key 0 rather than as an unset key.
     */
    public void clear() {
        PromoID = 0;
        Link_E_L = null;
        Link_T_L = null;
        Link_S_L = null;
        Link_E_S = null;
        Link_T_S = null;
        Link_S_S = null;
        Seq = 0;
        Duration = 0d;
        IsBig = null;
    }

    public Double getDuration() {
        return Duration;
    }

    public Integer getIsBig() {
        return IsBig;
    }

    public String getLink_E_L() {
        return Link_E_L;
    }

    public String getLink_E_S() {
        return Link_E_S;
    }

    public String getLink_S_L() {
        return Link_S_L;
    }

    public String getLink_S_S() {
        return Link_S_S;
    }

    public String getLink_T_L() {
        return Link_T_L;
    }

    public String getLink_T_S() {
        return Link_T_S;
    }

    public Integer getPromoID() {
        return PromoID;
    }

    public Integer getSeq() {
        return Seq;
    }

    /**
     * Takes a primitive double that is boxed on assignment, so this setter can never store null in
     * Duration; only a fresh, never-set object returns null from getDuration().
     */
    public void setDuration(double duration) {
        this.Duration = duration;
    }

    public void setIsBig(Integer isBig) {
        this.IsBig = isBig;
    }

    public void setLink_E_L(String link_E_L) {
        this.Link_E_L = link_E_L;
    }

    public void setLink_E_S(String link_E_S) {
        this.Link_E_S = link_E_S;
    }

    public void setLink_S_L(String link_S_L) {
        this.Link_S_L = link_S_L;
    }

    public void setLink_S_S(String link_S_S) {
        this.Link_S_S = link_S_S;
    }

    public void setLink_T_L(String link_T_L) {
        this.Link_T_L = link_T_L;
    }

    public void setLink_T_S(String link_T_S) {
        this.Link_T_S = link_T_S;
    }

    public void setPromoID(Integer promoID) {
        this.PromoID = promoID;
    }

    public void setSeq(Integer seq) {
        this.Seq = seq;
    }

    /**
     * Prints only the key, for example PromoID=7, or PromoID=null on a fresh instance.
     */
    public String toString() {
        return PROMOID + "=" + PromoID;
    }
}

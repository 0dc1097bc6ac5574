/*
 * Maps one row of the PostageService table through ORMLite, keyed by the text ServiceID. Besides
 * names, descriptions, group labels and detail text in Eng, TC and SC variants, each row carries
 * IsRecommend, IsLocal, IsSelected, a TrackLevel and two int columns, Seq and GroupOrderSeq.
 * Callers go through the getters and setters, the string constants repeat the column names, and
 * clear() resets every field so an instance can be reused.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PostageService")
public final class PostageService {

    /**
     * ServiceID is a String primary key, so keys compare as text: "10" and "010" are different
     * rows, and a fresh or cleared instance has a null key.
     */
    @DatabaseField(canBeNull = false, id = true, columnName = "ServiceID")
    private String ServiceID;
    /**
     * IsRecommend is stored as free text rather than a boolean; nothing here checks its value, so
     * which strings count as set is decided wherever it is read.
     */
    @DatabaseField(columnName = "IsRecommend")
    private String IsRecommend;
    @DatabaseField(columnName = "NameEng")
    private String NameEng;
    @DatabaseField(columnName = "NameTC")
    private String NameTC;
    @DatabaseField(columnName = "NameSC")
    private String NameSC;
    /**
     * IsLocal is a boxed Integer, so unlike the primitive int columns it can hold null when the
     * column is NULL, and unboxing getIsLocal() into an int then throws a NullPointerException.
     */
    @DatabaseField(columnName = "IsLocal")
    private Integer IsLocal;
    /**
     * TrackLevel is a primitive int, so a NULL column or unset field reads as 0.
     */
    @DatabaseField(columnName = "TrackLevel")
    private int TrackLevel;
    /**
     * IsSelected is a persisted column, so a change made through setIsSelected stays in memory
     * only until the object is written back.
     */
    @DatabaseField(columnName = "IsSelected")
    private boolean IsSelected;

    /**
     * Short descriptions come in the same three variants as the names, each nullable on its own.
     */
    @DatabaseField(columnName = "DescEng")
    private String DescEng;
    @DatabaseField(columnName = "DescTC")
    private String DescTC;
    @DatabaseField(columnName = "DescSC")
    private String DescSC;

    /**
     * Nothing here ties a group label to GroupOrderSeq, so rows sharing a label can carry
     * different GroupOrderSeq values unless the stored data keeps them equal.
     */
    @DatabaseField(columnName = "GroupEng")
    private String GroupEng;
    @DatabaseField(columnName = "GroupTC")
    private String GroupTC;
    @DatabaseField(columnName = "GroupSC")
    private String GroupSC;
    @DatabaseField(columnName = "GroupOrderSeq")
    private int GroupOrderSeq;

    /**
     * Seq is a primitive int like GroupOrderSeq, so both read as 0 when unset or NULL.
     */
    @DatabaseField(columnName = "Seq")
    private int Seq;

    /**
     * Detail text is a separate set of three columns from the short descriptions; setting one does
     * not fill the other.
     */
    @DatabaseField(columnName = "DetailDescEng")
    private String DetailDescEng;
    @DatabaseField(columnName = "DetailDescTC")
    private String DetailDescTC;
    @DatabaseField(columnName = "DetailDescSC")
    private String DetailDescSC;


    /**
     * Each constant matches the columnName of its field above, so a renamed column must be changed
     * in both places.
     */
    public static final String SERVICEID = "ServiceID";
    public static final String ISRECOMMEND = "IsRecommend";
    public static final String NAMEENG = "NameEng";
    public static final String NAMETC = "NameTC";
    public static final String NAMESC = "NameSC";
    public static final String ISLOCAL = "IsLocal";
    public static final String TRACKLEVEL = "TrackLevel";
    public static final String ISSELECTED = "IsSelected";
    public static final String DESCENG = "DescEng";
    public static final String DESCTC = "DescTC";
    public static final String DESCSC = "DescSC";


    public static final String GROUPENG = "GroupEng";
    public static final String GROUPTC = "GroupTC";
    public static final String GROUPSC = "GroupSC";
    public static final String GROUPORDERSEQ = "GroupOrderSeq";
    public static final String SEQ = "Seq";
    
    public static final String DETAILDESCENG = "DetailDescEng";
    public static final String DETAILDESCTC = "DetailDescTC";
    public static final String DETAILDESCSC = "DetailDescSC";




    /**
     * Resets all nineteen fields: object fields to null, IsLocal to 0 rather than null, the ints
     * to 0 and IsSelected to false. A cleared instance therefore has a null ServiceID until
     * setServiceID is called.
     */
    public void clear(){
        this.ServiceID = null;
        this.IsRecommend = null;
        this.NameEng = null;
        this.NameTC = null;
        this.NameSC = null;
        this.IsLocal = 0;
        this.TrackLevel = 0;
        this.IsSelected = false;
        this.DescEng = null;
        this.DescTC = null;
        this.DescSC = null;

        this.GroupEng = null;
        this.GroupTC = null;
        this.GroupSC = null;
        this.DetailDescEng = null;
        this.DetailDescTC = null;
        this.DetailDescSC = null;
        this.Seq = 0;
        this.GroupOrderSeq = 0;
    }

    public String getDescEng() {
        return this.DescEng;
    }
    
    public String getDescSC() {
        return this.DescSC;
    }
    
    public String getDescTC() {
        return this.DescTC;
    }
    
    public String getGroupEng() {
        return this.GroupEng;
    }
    
    public int getGroupOrderSeq() {
        return this.GroupOrderSeq;
    }

    public String getGroupSC() {
        return this.GroupSC;
    }

    public String getGroupTC() {
        return this.GroupTC;
    }

    /**
     * Returns the boxed value, which can be null for a row read with a NULL column but is 0 after
     * clear().
     */
    public Integer getIsLocal() {
        return this.IsLocal;
    }

    public String getIsRecommend() {
        return this.IsRecommend;
    }

    public boolean getIsSelected() {
        return this.IsSelected;
    }

    public String getNameEng() {
        return this.NameEng;
    }

    public String getNameSC() {
        return this.NameSC;
    }

    public String getNameTC() {
        return this.NameTC;
    }

    public String getDetailDescEng() {
        return this.DetailDescEng;
    }

    public String getDetailDescTC() {
        return this.DetailDescTC;
    }
    public String getDetailDescSC() {
        return this.DetailDescSC;
    }
    

    public int getSeq() {
        return this.Seq;
    }

    public String getServiceID() {
        return this.ServiceID;
    }

    public int getTrackLevel() {
        return this.TrackLevel;
    }

    public void setDescEng(String descEng) {
        this.DescEng = descEng;
    }

    public void setDescSC(String descSC) {
        this.DescSC = descSC;
    }

    public void setDescTC(String descTC) {
        this.DescTC = descTC;
    }

    public void setGroupEng(String groupEng) {
        this.GroupEng = groupEng;
    }

    public void setGroupOrderSeq(int groupOrderSeq) {
        this.GroupOrderSeq = groupOrderSeq;
    }

    public void setGroupSC(String groupSC) {
        this.GroupSC = groupSC;
    }

    public void setGroupTC(String groupTC) {
        this.GroupTC = groupTC;
    }

    public void setIsLocal(Integer isLocal) {
        this.IsLocal = isLocal;
    }

    public void setIsRecommend(String isRecommend) {
        this.IsRecommend = isRecommend;
    }

    public void setIsSelected(boolean isSelected) {
        this.IsSelected = isSelected;
    }

    public void setNameEng(String nameEng) {
        this.NameEng = nameEng;
    }

    public void setNameSC(String nameSC) {
        this.NameSC = nameSC;
    }

    public void setNameTC(String nameTC) {
        this.NameTC = nameTC;
    }

    public void setDetailDescEng(String DetailDescEng) {
        this.DetailDescEng = DetailDescEng;
    }

    public void setDetailDescTC(String DetailDescTC) {
        this.DetailDescTC = DetailDescTC;
    }
    public void setDetailDescSC(String DetailDescSC) {
        this.DetailDescSC = DetailDescSC;
    }


    public void setSeq(int seq) {
        this.Seq = seq;
    }

    public void setServiceID(String serviceID) {
        this.ServiceID = serviceID;
    }

    public void setTrackLevel(int trackLevel) {
        this.TrackLevel = trackLevel;
    }

    /**
     * Only the key is printed, e.g. "ServiceID=null" after clear().
     */
    public String toString() {
        return "ServiceID=" + this.ServiceID;
    }
}

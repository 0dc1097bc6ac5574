/*
 * Maps one row of the cms_news table through ORMLite. A row holds an integer id, a type and a
 * content type, per-language title, URL, image id and content text in CN, EN and HK variants, and
 * creation, start and end dates. Dates are stored as formatted text, which ORMLite converts on
 * read and write using the pattern declared on each field. Getters and setters pass values through
 * unchanged, and clear resets every field for reuse.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "cms_news")
public final class CmsNews {
    public final static String CONTENT_CN = "CONTENT_CN";
    public final static String CONTENT_EN = "CONTENT_EN";
    public final static String CONTENT_HK = "CONTENT_HK";
    public final static String CONTENT_TYPE = "CONTENT_TYPE";
    public final static String CREATED_AT = "CREATED_AT";
    public final static String END_DATE = "END_DATE";
    public final static String ID = "ID";
    public final static String IMAGE_CN_ID = "IMAGE_CN_ID";
    public final static String IMAGE_EN_ID = "IMAGE_EN_ID";
    public final static String IMAGE_HK_ID = "IMAGE_HK_ID";
    public final static String START_DATE = "START_DATE";
    public final static String TITLE_CN = "TITLE_CN";
    public final static String TITLE_EN = "TITLE_EN";
    public final static String TITLE_HK = "TITLE_HK";
    public final static String TYPE = "TYPE";
    public final static String URL_CN = "URL_CN";
    public final static String URL_EN = "URL_EN";
    public final static String URL_HK = "URL_HK";
    /**
     * Content, title, URL and image each come as three columns with the suffixes CN, EN and HK.
     * Adding a language means a new constant, field, getter and setter in each group, plus a line
     * in clear.
     */
    @DatabaseField(columnName = CONTENT_CN)
    private String Content_CN;
    @DatabaseField(columnName = CONTENT_EN)
    private String Content_EN;
    @DatabaseField(columnName = CONTENT_HK)
    private String Content_HK;
    @DatabaseField(columnName = CONTENT_TYPE)
    private String Content_Type;
    /**
     * DATE_STRING stores this Date as text in year-month-day hour:minute:second form. Text already
     * in the column must follow that pattern to be read back as a Date.
     */
    @DatabaseField(columnName = CREATED_AT, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
    private Date Created_At;
    /**
     * This pattern is date-only, so the time of day is not written. A Date set with hours and
     * minutes comes back at midnight of that same day.
     */
    @DatabaseField(columnName = END_DATE, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
    private Date End_Date;
    /**
     * The primary key, held as an Integer and declared non-null for the table.
     */
    @DatabaseField(columnName = ID, id = true, canBeNull = false)
    private Integer id;
    @DatabaseField(columnName = IMAGE_CN_ID)
    private String Image_CN_ID;
    @DatabaseField(columnName = IMAGE_EN_ID)
    private String Image_EN_ID;
    @DatabaseField(columnName = IMAGE_HK_ID)
    private String Image_HK_ID;
    /**
     * Uses the same date-only pattern as End_Date, so the start and end of a news item both come
     * back at midnight and compare by day alone.
     */
    @DatabaseField(columnName = START_DATE, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
    private Date Start_Date;
    @DatabaseField(columnName = TITLE_CN)
    private String Title_CN;
    @DatabaseField(columnName = TITLE_EN)
    private String Title_EN;
    @DatabaseField(columnName = TITLE_HK)
    private String Title_HK;
    @DatabaseField(columnName = TYPE)
    private String Type;
    @DatabaseField(columnName = URL_CN)
    private String Url_CN;
    @DatabaseField(columnName = URL_EN)
    private String Url_EN;
    @DatabaseField(columnName = URL_HK)
    private String Url_HK;

    /**
     * ORMLite needs this no-argument constructor to create row objects.
     */
    public CmsNews() {
    }


    /**
     * Resets every field for reuse. The id becomes 0 rather than null while all other fields
     * become null, so a cleared object still carries the key value 0. A new field needs its own
     * line here.
     */
    public void clear() {
        id = 0;
        Type = null;
        Title_EN = null;
        Title_HK = null;
        Title_CN = null;
        Url_EN = null;
        Url_HK = null;
        Url_CN = null;
        Image_EN_ID = null;
        Image_HK_ID = null;
        Image_CN_ID = null;
        Content_Type = null;
        Content_EN = null;
        Content_HK = null;
        Content_CN = null;
        Created_At = null;
        Start_Date = null;
        End_Date = null;
    }

    public String getContent_CN() {
        return Content_CN;
    }

    public String getContent_EN() {
        return Content_EN;
    }

    public String getContent_HK() {
        return Content_HK;
    }

    public String getContent_Type() {
        return Content_Type;
    }

    public Date getCreated_At() {
        return Created_At;
    }

    public Date getEnd_Date() {
        return End_Date;
    }

    public Integer getId() {
        return id;
    }

    public String getImage_CN_ID() {
        return Image_CN_ID;
    }

    public String getImage_EN_ID() {
        return Image_EN_ID;
    }

    public String getImage_HK_ID() {
        return Image_HK_ID;
    }

    public Date getStart_Date() {
        return Start_Date;
    }

    public String getTitle_CN() {
        return Title_CN;
    }

    public String getTitle_EN() {
        return Title_EN;
    }

    public String getTitle_HK() {
        return Title_HK;
    }

    public String getType() {
        return Type;
    }

    public String getUrl_CN() {
        return Url_CN;
    }

    public String getUrl_EN() {
        return Url_EN;
    }

    public String getUrl_HK() {
        return Url_HK;
    }

    public void setContent_CN(String content_CN) {
        Content_CN = content_CN;
    }

    public void setContent_EN(String content_EN) {
        Content_EN = content_EN;
    }

    public void setContent_HK(String content_HK) {
        Content_HK = content_HK;
    }

    public void setContent_Type(String content_Type) {
        Content_Type = content_Type;
    }

    public void setCreated_At(Date created_At) {
        Created_At = created_At;
    }

    public void setEnd_Date(Date end_Date) {
        End_Date = end_Date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage_CN_ID(String image_CN_ID) {
        Image_CN_ID = image_CN_ID;
    }

    public void setImage_EN_ID(String image_EN_ID) {
        Image_EN_ID = image_EN_ID;
    }

    public void setImage_HK_ID(String image_HK_ID) {
        Image_HK_ID = image_HK_ID;
    }

    public void setStart_Date(Date start_Date) {
        Start_Date = start_Date;
    }

    public void setTitle_CN(String title_CN) {
        Title_CN = title_CN;
    }

    public void setTitle_EN(String title_EN) {
        Title_EN = title_EN;
    }

    public void setTitle_HK(String title_HK) {
        Title_HK = title_HK;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setUrl_CN(String url_CN) {
        Url_CN = url_CN;
    }

    public void setUrl_EN(String url_EN) {
        Url_EN = url_EN;
    }

    public void setUrl_HK(String url_HK) {
        Url_HK = url_HK;
    }

}

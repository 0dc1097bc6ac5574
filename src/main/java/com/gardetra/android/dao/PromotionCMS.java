/*
 * Maps one row of the PromotionCMS table through ORMLite, with the field id as the primary key
 * under column ID. Titles, images, urls and content each sit in three parallel columns with the
 * suffixes EN, TC and SC, beside a Type string and a Seq number. The start and end dates are
 * stored as text rather than a native date type, using the pattern given in their annotations. The
 * class only holds values: callers fill it with setters or ORMLite loads it, and clear() empties
 * it for reuse.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "PromotionCMS")
public final class PromotionCMS {

    /**
     * Column-name constants shared by the field annotations; their order need not match the field
     * order, because ORMLite binds each field by its columnName attribute.
     */
    public static final String ID = "ID";
    public static final String SEQ = "SEQ";
    public static final String START_DATE = "START_DATE";
    public static final String END_DATE = "END_DATE";
    public static final String TITLE_EN = "TITLE_EN";
    public static final String TITLE_TC = "TITLE_TC";
    public static final String TITLE_SC = "TITLE_SC";
    public static final String IMAGE_EN = "IMAGE_EN";
    public static final String IMAGE_TC = "IMAGE_TC";
    public static final String IMAGE_SC = "IMAGE_SC";
    public static final String TYPE = "TYPE";
    public static final String URL_EN = "URL_EN";
    public static final String URL_TC = "URL_TC";
    public static final String URL_SC = "URL_SC";
    public static final String CONTENT_EN = "CONTENT_EN";
    public static final String CONTENT_TC = "CONTENT_TC";
    public static final String CONTENT_SC = "CONTENT_SC";

    /**
     * Primary key; the Java field is id while the column is ID, so queries must use the constant
     * rather than the field name.
     */
    @DatabaseField(canBeNull = false, columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = SEQ)
    private Integer Seq;
    @DatabaseField(columnName = TITLE_EN)
    private String Title_EN;
    @DatabaseField(columnName = TITLE_TC)
    private String Title_TC;
    @DatabaseField(columnName = TITLE_SC)
    private String Title_SC;
    @DatabaseField(columnName = CONTENT_EN)
    private String Content_EN;
    @DatabaseField(columnName = CONTENT_TC)
    private String Content_TC;
    @DatabaseField(columnName = CONTENT_SC)
    private String Content_SC;
    @DatabaseField(columnName = TYPE)
    private String Type;
    /**
     * DATE_STRING makes ORMLite write the Date as text in yyyy-MM-dd form and parse it back with
     * the same pattern, so any time of day is dropped on save and a loaded date falls at the start
     * of its day; canBeNull = true lets a row have no start date.
     */
    @DatabaseField(canBeNull = true, columnName = START_DATE, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
    private Date Start_date;
    /**
     * Same text storage as Start_date; null here means the row has no end date.
     */
    @DatabaseField(canBeNull = true, columnName = END_DATE, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd")
    private Date End_date;
    @DatabaseField(columnName = IMAGE_EN)
    private String Image_EN;
    @DatabaseField(columnName = IMAGE_TC)
    private String Image_TC;
    @DatabaseField(columnName = IMAGE_SC)
    private String Image_SC;
    @DatabaseField(columnName = URL_EN)
    private String Url_EN;
    @DatabaseField(columnName = URL_TC)
    private String Url_TC;
    @DatabaseField(columnName = URL_SC)
    private String Url_SC;

    /**
     * Returns every column to null except id and Seq, which become 0; both dates become null,
     * which their canBeNull = true columns accept.
     */
    public void clear() {
        id = 0;
        Title_EN = null;
        Title_TC = null;
        Title_SC = null;
        Image_EN = null;
        Image_TC = null;
        Image_SC = null;
        Type = null;
        Seq = 0;
        Start_date = null;
        End_date = null;
        Url_EN = null;
        Url_TC = null;
        Url_SC = null;
        Content_EN = null;
        Content_TC = null;
        Content_SC = null;
    }

    public String getContent_EN() {
        return Content_EN;
    }

    public String getContent_SC() {
        return Content_SC;
    }

    public String getContent_TC() {
        return Content_TC;
    }

    /**
     * For a loaded row this is the Date parsed from the stored text; it is null when the column
     * was empty or the object was cleared.
     */
    public Date getEnd_date() {
        return End_date;
    }

    public Integer getId() {
        return id;
    }

    public String getImage_EN() {
        return Image_EN;
    }

    public String getImage_SC() {
        return Image_SC;
    }

    public String getImage_TC() {
        return Image_TC;
    }

    public Integer getSeq() {
        return Seq;
    }

    public Date getStart_date() {
        return Start_date;
    }

    public String getTitle_EN() {
        return Title_EN;
    }

    public String getTitle_SC() {
        return Title_SC;
    }

    public String getTitle_TC() {
        return Title_TC;
    }

    public String getType() {
        return Type;
    }

    public String getUrl_EN() {
        return Url_EN;
    }

    public String getUrl_SC() {
        return Url_SC;
    }

    public String getUrl_TC() {
        return Url_TC;
    }

    public void setContent_EN(String content_EN) {
        this.Content_EN = content_EN;
    }

    public void setContent_SC(String content_SC) {
        this.Content_SC = content_SC;
    }

    public void setContent_TC(String content_TC) {
        this.Content_TC = content_TC;
    }

    public void setEnd_date(Date end_date) {
        this.End_date = end_date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage_EN(String image_EN) {
        this.Image_EN = image_EN;
    }

    public void setImage_SC(String image_SC) {
        this.Image_SC = image_SC;
    }

    public void setImage_TC(String image_TC) {
        this.Image_TC = image_TC;
    }

    public void setSeq(Integer seq) {
        this.Seq = seq;
    }

    public void setStart_date(Date start_date) {
        this.Start_date = start_date;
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
     * Shows only the key, for example ID=12; all other columns are left out.
     */
    @Override
    public String toString() {
        return ID + "=" + id;
    }
}

/*
 * Maps one row of the cms_news_category_assigns table through ORMLite. A row holds its own integer
 * key, a news id and a news category id that are stored together in one row, and creation and
 * update timestamps kept as text. It is a plain holder with pass-through accessors.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "cms_news_category_assigns")
public final class CmsNewsCategoryAssigns {
    public final static String CREATED_AT = "CREATED_AT";
    public final static String ID = "ID";
    public final static String NEWS_CATEGORY_ID = "NEWS_CATEGORY_ID";
    public final static String NEWS_ID = "NEWS_ID";
    public final static String UPDATED_AT = "UPDATED_AT";
    /**
     * Stored as text in year-month-day hour:minute:second form. This is the same pattern as the
     * creation time in the cms_news table.
     */
    @DatabaseField(columnName = CREATED_AT, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
    private Date Created_At;
    @DatabaseField(columnName = ID, id = true, canBeNull = false)
    private Integer id;
    /**
     * Both ids are plain Integer columns, not foreign fields. ORMLite loads just the numbers, and
     * fetching the rows they refer to takes separate queries.
     */
    @DatabaseField(columnName = NEWS_CATEGORY_ID)
    private Integer News_Category_ID;
    @DatabaseField(columnName = NEWS_ID)
    private Integer News_ID;
    /**
     * Same text pattern as Created_At, so both timestamps keep their seconds.
     */
    @DatabaseField(columnName = UPDATED_AT, dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
    private Date Updated_At;

    /**
     * ORMLite builds each row through this no-argument constructor.
     */
    public CmsNewsCategoryAssigns() {
    }

    public Date getCreated_At() {
        return Created_At;
    }

    public Integer getId() {
        return id;
    }

    public Integer getNews_Category_ID() {
        return News_Category_ID;
    }

    public Integer getNews_ID() {
        return News_ID;
    }

    public Date getUpdated_At() {
        return Updated_At;
    }

    public void setCreated_At(Date created_At) {
        Created_At = created_At;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNews_Category_ID(Integer news_Category_ID) {
        News_Category_ID = news_Category_ID;
    }

    public void setNews_ID(Integer news_ID) {
        News_ID = news_ID;
    }

    public void setUpdated_At(Date updated_At) {
        Updated_At = updated_At;
    }

}

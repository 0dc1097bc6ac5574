/*
 * Maps one row of the cms_news_categories table through ORMLite. A row holds an integer key plus a
 * category name and a group label, each in CN, EN and HK variants. Values are read and written
 * only through pass-through getters and setters.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cms_news_categories")
public final class CmsNewsCategories {
    /**
     * Group and name each come as three columns using the same CN, EN and HK suffixes as the
     * cms_news table's columns.
     */
    public final static String GROUP_CN = "GROUP_CN";
    public final static String GROUP_EN = "GROUP_EN";
    public final static String GROUP_HK = "GROUP_HK";
    public final static String ID = "ID";
    public final static String NAME_CN = "NAME_CN";
    public final static String NAME_EN = "NAME_EN";
    public final static String NAME_HK = "NAME_HK";
    @DatabaseField(columnName = GROUP_CN)
    private String Group_CN;
    @DatabaseField(columnName = GROUP_EN)
    private String Group_EN;
    @DatabaseField(columnName = GROUP_HK)
    private String Group_HK;
    /**
     * The primary key is an Integer, so a freshly constructed object holds null here until it is
     * set or loaded from the table.
     */
    @DatabaseField(columnName = ID, id = true, canBeNull = false)
    private Integer id;
    @DatabaseField(columnName = NAME_CN)
    private String Name_CN;
    @DatabaseField(columnName = NAME_EN)
    private String Name_EN;
    @DatabaseField(columnName = NAME_HK)
    private String Name_HK;

    /**
     * ORMLite creates category rows through this no-argument constructor before setting the
     * fields.
     */
    public CmsNewsCategories() {
    }

    public String getGroup_CN() {
        return Group_CN;
    }

    public String getGroup_EN() {
        return Group_EN;
    }

    public String getGroup_HK() {
        return Group_HK;
    }

    public Integer getId() {
        return id;
    }

    public String getName_CN() {
        return Name_CN;
    }

    public String getName_EN() {
        return Name_EN;
    }

    public String getName_HK() {
        return Name_HK;
    }

    public void setGroup_CN(String group_CN) {
        Group_CN = group_CN;
    }

    public void setGroup_EN(String group_EN) {
        Group_EN = group_EN;
    }

    public void setGroup_HK(String group_HK) {
        Group_HK = group_HK;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName_CN(String name_CN) {
        Name_CN = name_CN;
    }

    public void setName_EN(String name_EN) {
        Name_EN = name_EN;
    }

    public void setName_HK(String name_HK) {
        Name_HK = name_HK;
    }

}

/*
 * Maps one row of the NewsRSS table through ORMLite: a title, an int type, int process and read
 * columns, and a pubdate string that serves as the key.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NewsRSS")
public final class NewsRSS {
    public static final String PROCESS = "process";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String PUBDATE = "pubdate";
    public static final String READ = "read";

    public NewsRSS() {
    }

    @DatabaseField(columnName = PROCESS, canBeNull = false)
    private int process;

    @DatabaseField(columnName = TITLE)
    private String title;

    @DatabaseField(columnName = TYPE)
    private int type;

    /**
     * pubdate, not title, is the primary key, so two entries with identical pubdate text share one
     * row: create fails on the second, and createOrUpdate overwrites the first.
     */
    @DatabaseField(columnName = PUBDATE, id = true, canBeNull = false)
    private String pubdate;

    /**
     * process and read are declared NOT NULL, but as primitive ints they are 0 unless set, so a
     * new entry is stored with 0 in both.
     */
    @DatabaseField(columnName = READ, canBeNull = false)
    private int read;

    public int getProcess() {
        return process;
    }

    public String getPubdate() {
        return pubdate;
    }

    public int getRead() {
        return read;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "title=" + title + ", type=" + type;
    }
}

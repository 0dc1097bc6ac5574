/*
 * Maps one row of the MyPostingHistory table through ORMLite, keyed by itemNo, with an itemJson
 * string and a postDttm string.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MyPostingHistory")
public final class MyPostingHistory {
    public static final String ITEM_NO = "ItemNo";
    public static final String ITEM_JSON = "ItemJSON";
    public static final String POST_DTTM = "postDttm";

    public MyPostingHistory() {
    }

    @DatabaseField(canBeNull = false, id = true, columnName = ITEM_NO)
    private String itemNo;

    @DatabaseField(columnName = ITEM_JSON)
    private String itemJson;

    /**
     * postDttm is a plain String, so ORMLite neither parses nor checks its format. itemJson is
     * likewise stored as given and is not parsed here.
     */
    @DatabaseField(columnName = POST_DTTM)
    private String postDttm;

    public String getItemJson() {
        return itemJson;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getPostDttm() {
        return postDttm;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public void setPostDttm(String postDttm) {
        this.postDttm = postDttm;
    }
}

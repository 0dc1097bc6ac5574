/*
 * Maps a row of the ChangeDeliveryHistory table through ORMLite. Each row pairs an item number key
 * with a request body kept as a JSON string, stored as-is and not parsed here.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ChangeDeliveryHistory")
public final class ChangeDeliveryHistory {
    public final static String ITEMNO = "ItemNo";
    public final static String REQUESTJSON = "RequestJSON";
    /**
     * The item number is the primary key, so the table keeps at most one stored request per item.
     */
    @DatabaseField(columnName = ITEMNO, id = true, canBeNull = false)
    private String ItemNo;
    @DatabaseField(columnName = REQUESTJSON)
    private String RequestJSON;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public ChangeDeliveryHistory() {
    }
    
    public String getItemNo(){
        return ItemNo;
    }
    
    public String getRequestJSON(){
        return RequestJSON;
    }
    
    public void setItemNo(String strItemNo){
        ItemNo = strItemNo;
    }
    
    public void setRequestJSON(String strRequestJSON){
        RequestJSON = strRequestJSON;
    }

}

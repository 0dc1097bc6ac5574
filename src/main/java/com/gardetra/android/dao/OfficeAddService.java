/*
 * Maps one row of the OfficeAddService table through ORMLite as a pair of int columns, OfficeID
 * and ServiceID, with no primary key, so id-based DAO calls do not apply.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "OfficeAddService")
public final class OfficeAddService {
    public static final String OFFICEID = "OfficeID";
    public static final String SERVICEID = "ServiceID";

    @DatabaseField(columnName = OFFICEID)
    private int OfficeID;

    @DatabaseField(columnName = SERVICEID)
    private int ServiceID;

    public OfficeAddService() {
    }

    /**
     * The Integer arguments are unboxed into int fields, so passing null throws
     * NullPointerException.
     */
    public OfficeAddService(Integer officeID, Integer serviceID) {
        OfficeID = officeID;
        ServiceID = serviceID;
    }

    /**
     * Resets both columns to 0, the same state the empty constructor leaves.
     */
    public void clear(){
        this.OfficeID = 0;
        this.ServiceID = 0;
    }

    public int getOfficeID() {
        return OfficeID;
    }

    public int getServiceID() {
        return ServiceID;
    }

    public void setOfficeID(int officeID) {
        OfficeID = officeID;
    }

    public void setServiceID(int serviceID) {
        ServiceID = serviceID;
    }

    @Override
    public String toString() {
        return "OfficeID=" + OfficeID;
    }
}

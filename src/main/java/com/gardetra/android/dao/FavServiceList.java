/*
 * ORMLite maps each instance to one FavServiceList row holding only a service ID, which is the
 * primary key, so each service is listed at most once.
 */
package com.gardetra.android.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/* FavServiceList class is for storing the user's favourite Services*/
@DatabaseTable(tableName = "FavServiceList")
public final class FavServiceList {
	public static final String SERVICEID = "ServiceID";
	@DatabaseField(id = true, canBeNull = false, columnName = SERVICEID)
	private String ServiceID;	

	public String getServiceID() {
		return ServiceID;
	}	
	public void setServiceID(String ServiceID) {
		this.ServiceID = ServiceID;
	}	

}

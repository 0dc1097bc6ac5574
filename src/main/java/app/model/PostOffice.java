/*
 * Holds one post office's address, contact, hours and coordinate fields, and loads related rows
 * from the app database keyed by officeCode. Each loader queries through DatabaseHelper, turns
 * matching rows into model objects with PostalStore readers, and closes the cursor before
 * returning. loadServiceGroups collects every distinct service group linked to this office, while
 * loadPostbox and loadPostShop return only the first match, or null when none matches.
 */
package app.model;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import org.json.JSONObject;

import app.postal.PostalStore;
import app.scan.DatabaseHelper;

public final class PostOffice {
    public String addressCn;
    public String addressEn;
    public String addressHk;
    public JSONObject attributes;
    public String contactName;
    public String district;
    public String area;
    public String status;
    public long rowId;
    public String zone;
    public float latitude;
    public float longitude;
    public String zipCode;
    public String officeCode;
    public JSONObject names;
    public String openingHours;
    public String serviceHours;
    public String region;
    public String postcode;
    public int sortOrder;
    public String mailingAddress;
    public String website;
    public String phone;
    public String fax;
    public String email;

    public PostOffice() {
        // allocation whose result is not kept
        new ArrayList<>();
    }

    public final ArrayList loadServiceGroups(Context context) {
        String[] args = new String[1];
        args[0] = this.officeCode;
        ArrayList groups = new ArrayList();
        // The join goes from group to service by gid, from service to office assignment by sid,
        // and filters on this office's code; DISTINCT keeps a group once even when several of its
        // services are assigned here.
        Cursor cursor = DatabaseHelper.getDatabase(context).rawQuery("SELECT DISTINCT office_service_grp.* FROM office_service_grp INNER JOIN office_service service ON service.gid=office_service_grp._id INNER JOIN office_addservice addservice ON addservice.service_id= service.sid WHERE addservice.office_code= ?", args);
        while (cursor.moveToNext()) {
            groups.add(PostalStore.readServiceGroup(cursor));
        }
        cursor.close();
        return groups;
    }

    public final Postbox loadPostbox(Context context) {
        Postbox result;
        try {
            // The postbox table is matched on box_no using officeCode; String.valueOf binds a null
            // officeCode as the text "null" rather than a SQL null.
            Cursor cursor = DatabaseHelper.getDatabase(context).query("postbox_location", null, "box_no=?", new String[]{String.valueOf(this.officeCode)}, null, null, null, null);
            if (cursor.moveToFirst()) {
                result = PostalStore.readPostbox(cursor);
            } else {
                result = null;
            }
            cursor.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final IShop loadPostShop(Context context) {
        IShop iShop = null;
        // Unlike loadPostbox, this method has no catch, so exceptions from the query or reader
        // reach the caller.
        Cursor cursor = DatabaseHelper.getDatabase(context).query("postshop_location", null, "nb_off_code=?", new String[]{String.valueOf(this.officeCode)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            iShop = PostalStore.readPostshop(cursor);
        }
        cursor.close();
        return iShop;
    }
}

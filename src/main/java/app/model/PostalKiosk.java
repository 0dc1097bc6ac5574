/*
 * Holds one kiosk row's fields and can fetch the post office sharing its officeCode.
 * loadPostOffice queries the locations table by office_code, reads the first row with
 * PostalStore.readOffice, closes the cursor, and returns null when no row matches.
 */
package app.model;

import android.content.Context;
import android.database.Cursor;

import org.json.JSONObject;

import app.postal.PostalStore;
import app.scan.DatabaseHelper;

public final class PostalKiosk {
    public JSONObject attributes;
    public JSONObject names;
    public String serviceHours;
    public String officeCode;
    public String district;
    public String status;
    public String zipCode;
    public String mailingAddress;
    public long rowId;
    public String region;
    public JSONObject services;
    public String zone;
    public long updatedAt;
    public String area;
    public float latitude;
    public float longitude;
    public String postcode;
    public String contactName;
    public String phone;
    public String fax;
    public String email;
    public String website;
    public String openingHours;
    public String code;
    /** Column 11 of ipostalkiosk_location (mon_open), paired with addressHk (mon_close). */
    public String address;
    public String addressHk;
    public String nameHk;
    public String addressCn;
    public String nameCn;
    public String name;
    public String addressEn;
    public int sortOrder;

    public final PostOffice loadPostOffice(Context context) {
        PostOffice postOffice = null;
        // String.valueOf binds a null officeCode as the text "null" instead of a SQL null; query
        // or reader exceptions are not caught here and reach the caller.
        Cursor cursor = DatabaseHelper.getDatabase(context).query("locations", null, "office_code=?", new String[]{String.valueOf(this.officeCode)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            postOffice = PostalStore.readOffice(cursor);
        }
        cursor.close();
        return postOffice;
    }
}

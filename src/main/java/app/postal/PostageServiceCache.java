package app.postal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.MultilingualEntry;
import app.scan.DatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Access to two tables of the shared "app_data.db" (app.scan.DatabaseHelper): the postage
 * service categories (postage_service_cate, with their favourite flag) and the page map
 * (activity: activity_id to an activity class name or a web address). Every method fetches the
 * shared handle again before using it, so a handle closed elsewhere is reopened.
 */
public final class PostageServiceCache {

    /**
     * The caller's tag: 0 for menu and grid page routing, 1 for the postage category screens.
     * Both kinds read the same database; the kind changes no behaviour.
     */
    public final int kind;

    /** The application context, used to reopen the shared database. */
    public final Context context;

    /** The shared handle; callers also run their own queries and updates on it. */
    public SQLiteDatabase db;

    public PostageServiceCache(Context context, int kind) {
        this.kind = kind;
        // The application context is kept so a cache held by an adapter does not keep its
        // activity alive.
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
        this.db = DatabaseHelper.getDatabase(this.context);
    }

    /**
     * Adds one category row: code to service_code, ptaCode to pta_code, ptaSubCode to pta_sub_code
     * and the "en", "hk", "cn" names to name_e, name_c, name_s. is_fav takes its default 0. Returns
     * the new _id (also stored in entry.rowId), or -1 when the insert failed.
     */
    public long insertCategory(MultilingualEntry entry) {
        this.db = DatabaseHelper.getDatabase(this.context);
        ContentValues values = new ContentValues();
        values.put("service_code", entry.code);
        values.put("pta_code", entry.ptaCode);
        values.put("pta_sub_code", entry.ptaSubCode);
        JSONObject names = entry.names;
        if (names != null) {
            values.put("name_e", names.optString("en", null));
            values.put("name_c", names.optString("hk", null));
            values.put("name_s", names.optString("cn", null));
        }
        long id = this.db.insert("postage_service_cate", null, values);
        if (id != -1) {
            entry.rowId = id;
        }
        return id;
    }

    /**
     * The category row with this service code, pta code and pta sub code when it is marked as a
     * favourite (is_fav = 1), else null. The arguments are bound with String.valueOf, as the
     * favourite toggle binds them, so a null matches no row.
     */
    public MultilingualEntry find(String serviceCode, String ptaCode, String ptaSubCode) {
        this.db = DatabaseHelper.getDatabase(this.context);
        String[] args = {String.valueOf(serviceCode), String.valueOf(ptaCode), String.valueOf(ptaSubCode)};
        Cursor cursor = this.db.query("postage_service_cate",
                new String[]{"_id", "service_code", "pta_code", "pta_sub_code", "name_e", "name_c", "name_s", "is_fav"},
                "service_code=? and pta_code=? and pta_sub_code=? and is_fav=1", args, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            MultilingualEntry entry = new MultilingualEntry();
            entry.rowId = cursor.getLong(0);
            entry.code = cursor.getString(1);
            entry.ptaCode = cursor.getString(2);
            entry.ptaSubCode = cursor.getString(3);
            JSONObject names = new JSONObject();
            try {
                names.put("en", cursor.getString(4));
                names.put("hk", cursor.getString(5));
                names.put("cn", cursor.getString(6));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            entry.names = names;
            // The favourite flag, 1 here; favourites sort ahead of the rest.
            entry.favourite = cursor.getInt(7);
            return entry;
        } finally {
            cursor.close();
        }
    }

    /** Same as {@link #find}: non-null when the category is a favourite. */
    public MultilingualEntry lookup(String serviceCode, String ptaCode, String ptaSubCode) {
        return find(serviceCode, ptaCode, ptaSubCode);
    }

    /**
     * The page map row for this activity_id, or null when there is none (or the id is null or
     * blank). Splash seeds the rows on every start.
     */
    public Page getPage(String activityId) {
        if (activityId == null || activityId.trim().isEmpty()) {
            return null;
        }
        this.db = DatabaseHelper.getDatabase(this.context);
        Cursor cursor = this.db.query("activity", new String[]{"activity_id", "classCol", "type"},
                "activity_id=?", new String[]{activityId.trim()}, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new Page(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
        } finally {
            cursor.close();
        }
    }

    /** One row of the page map. */
    public static final class Page {
        public final int activityId;
        /** For type "class" a fully qualified activity class name, for "web" a page address. */
        public final String target;
        /** "class" or "web". */
        public final String type;

        public Page(int activityId, String target, String type) {
            this.activityId = activityId;
            this.target = target;
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getTarget() {
            return target;
        }
    }
}

/*
 * Keeps pickup account numbers in a one-column SQLite table, in a database whose name and version
 * the caller passes in. Rows can be added one at a time or all removed. Each write runs in its own
 * transaction and logs on failure instead of throwing.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class PickupDbHelper extends SQLiteOpenHelper {

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Runs before onCreate and onUpgrade on every open, so foreign-key checks are on for each
        // connection.
        db.setForeignKeyConstraintsEnabled(true);
    }

    public PickupDbHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int v) {
        super(context, name, factory, v);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The table has no key, so adding the same account number twice stores two rows.
        db.execSQL("CREATE TABLE PICKUPACCINFO ( ACCNO NVARCHAR(20))");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldV, int newV) {

        // SQLiteOpenHelper calls this only when the stored version is lower, so any version bump
        // drops every stored account.
        if (oldV != newV) {
            db.execSQL("DROP TABLE IF EXISTS PICKUPACCINFO");
            db.execSQL("CREATE TABLE PICKUPACCINFO ( ACCNO NVARCHAR(20))");
        }
    }

    public final void addPickupAccount(String accno) {

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("ACCNO", accno
            );
            // insertOrThrow throws on failure; the catch logs it, and endTransaction then rolls
            // back, so the caller gets no signal.
            db.insertOrThrow("PICKUPACCINFO", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("PickupDBAdapter", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
    }

    public final void clearPickupAccounts() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // A null where clause deletes every row.
            db.delete("PICKUPACCINFO", null, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("PickupDBAdapter", "Error while trying to delete all posts and users");
        } finally {
            db.endTransaction();
        }
    }
}

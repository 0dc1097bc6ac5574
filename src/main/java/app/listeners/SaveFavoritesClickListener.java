/*
 * Saves which postage service categories are favourites and closes PostageCalMyFavActivity. It
 * sets is_fav to 0 on every row of postage_service_cate, then sets it to 1 on the row whose _id
 * matches each checked adapter item. It finishes by returning RESULT_OK to the caller.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.model.ListItem;
import app.scan.DatabaseHelper;
import com.gardetra.android.activity.PostageCalMyFavActivity;

import java.util.ArrayList;

public final class SaveFavoritesClickListener implements View.OnClickListener {
    public final PostageCalMyFavActivity activity;
    
    public SaveFavoritesClickListener(PostageCalMyFavActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        final PostageCalMyFavActivity activity = this.activity;
        final ArrayList<ListItem> selecteds = activity.adapter.items;
        final Context appContext = activity.getApplicationContext();
        DatabaseHelper.getDatabase(appContext);
        final SQLiteDatabase database = DatabaseHelper.getDatabase(appContext);
        final ContentValues row = new ContentValues();
        // Clearing every row first means any category left unchecked ends with is_fav 0.
        row.put("is_fav", 0);
        database.update("postage_service_cate", row, null, null);
        for (int i = 0; i < selecteds.size(); ++i) {
            // showAll marks a checked item, and its title holds the row id. A title of 12 updates
            // the row with _id 12, and a non-numeric title throws NumberFormatException.
            if (selecteds.get(i).showAll) {
                final long id = Long.parseLong(selecteds.get(i).title);
                final SQLiteDatabase database2 = DatabaseHelper.getDatabase(appContext);
                final ContentValues values = new ContentValues();
                values.put("is_fav", 1);
                database2.update("postage_service_cate", values, "_id=" + id, null);
            }
        }
        // -1 is Activity.RESULT_OK; the Intent carries no extras.
        activity.setResult(-1, new Intent());
        activity.finish();
    }
}

package com.gardetra.android.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.gardetra.android.R;

import app.adapter.CheckableListAdapter;
import app.dialog.AppHelper;
import app.listeners.BaseDrawerActivity;
import app.listeners.ClearFieldClickListener;
import app.listeners.SaveFavoritesClickListener;
import app.model.ListItem;
import app.scan.DatabaseHelper;

import java.util.ArrayList;

/**
 * "My favourite services" picker of the postage calculator. Lists every postage service category
 * with a checkbox that starts at its is_fav flag. Clear unchecks the rows; the result button
 * writes the flags back (SaveFavoritesClickListener) and returns RESULT_OK to the calculator,
 * which started this screen under request code 2500.
 */
public final class PostageCalMyFavActivity extends BaseDrawerActivity {

    public CheckableListAdapter adapter;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflateContent(R.layout.activity_postage_cal_myfav);

        listView = view.findViewById(R.id.list_postage_cal_myfav);

        // The shown name follows the app language the same way the category rows store them:
        // "hk" in name_c, "cn" in name_s, any other language in name_e.
        String language = AppHelper.getLanguage(getApplicationContext());
        String nameColumn = "hk".equals(language) ? "name_c" : "cn".equals(language) ? "name_s" : "name_e";

        ArrayList<ListItem> items = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getDatabase(getApplicationContext());
        Cursor cursor = db.query("postage_service_cate", new String[]{"_id", nameColumn, "is_fav"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                // The title holds the row id, which SaveFavoritesClickListener parses back; the
                // adapter shows the code, here the category name.
                items.add(new ListItem(String.valueOf(cursor.getLong(0)), cursor.getString(1), cursor.getInt(2) == 1));
            }
        } finally {
            cursor.close();
        }

        adapter = new CheckableListAdapter(this, items);
        listView.setAdapter(adapter);

        view.findViewById(R.id.clearAll_postage_cal_myfav).setOnClickListener(new ClearFieldClickListener(this));
        view.findViewById(R.id.btnresult_activity_myfav).setOnClickListener(new SaveFavoritesClickListener(this));
    }
}

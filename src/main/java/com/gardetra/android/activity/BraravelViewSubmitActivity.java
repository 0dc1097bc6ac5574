/*
 * Lists saved records from the SQLite table invoicecate, highest _id first, in a swipeable
 * ListView. Each cursor row becomes a VersionRecord. The list is handed to ChequeSwipeAdapter
 * together with the row layout and this activity.
 */
package com.gardetra.android.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import com.gardetra.android.R;

import app.adapter.ChequeSwipeAdapter;
import app.listeners.BaseDrawerActivity;
import app.model.VersionRecord;
import app.scan.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class BraravelViewSubmitActivity extends BaseDrawerActivity {
    public ArrayList chequeList;
    public ListView listView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.listView = (ListView) inflateContent( R.layout.activity_eheque_view_submit).findViewById( R.id.swipeChequeView);
        Context applicationContext = getApplicationContext();
        DatabaseHelper.getDatabase(applicationContext);
        SQLiteDatabase database = DatabaseHelper.getDatabase(applicationContext);
        ArrayList arrayList = new ArrayList();
        // All columns are selected and sorted by _id descending, so rows with higher ids come
        // first.
        Cursor query = database.query("invoicecate", null, null, null, null, null, "_id DESC", null);

        // Goes through every row once; an empty table gives an empty list and an empty ListView.
        while (query.moveToNext()) {
            VersionRecord versionRecord = new VersionRecord();
            Locale locale = Locale.getDefault();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            // This timestamp is overwritten by the value from column 3 a few lines below.
            versionRecord.updatedAt = simpleDateFormat.format(new java.util.Date());
            // Columns are read by position, so this depends on the table's column order: 0 is the
            // row id, 1 the name, 2 the code and 3 the timestamp.
            versionRecord.rowId = query.getLong(0);
            versionRecord.name = query.getString(1);
            versionRecord.code = query.getString(2);
            versionRecord.updatedAt = query.getString(3);
            arrayList.add(versionRecord);
        }

        query.close();
        this.chequeList = arrayList;
        ArrayList arrayList2 = this.chequeList;

        Context applicationContext2 = getApplicationContext();
        ChequeSwipeAdapter chequeSwipeAdapter = new ChequeSwipeAdapter(applicationContext2,  R.layout.layout_cheque_view_submit, arrayList2);
        // The layout and list passed to the constructor are also assigned to the adapter's public
        // fields, and the adapter is given this activity.
        chequeSwipeAdapter.layoutId =  R.layout.layout_cheque_view_submit;
        chequeSwipeAdapter.items = arrayList2;
        getApplicationContext();
        chequeSwipeAdapter.activity = this;
        this.listView.setAdapter(chequeSwipeAdapter);
    }
}

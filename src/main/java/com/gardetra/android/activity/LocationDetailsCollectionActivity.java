/*
 * Shows a BoxLocation's collection time and its Saturday and Sunday times as a three-row table,
 * plus a help popup. onCreate gets the shared DatabaseHelper and loads the BoxLocation whose id
 * arrives as the queryId string extra. It then picks the Traditional Chinese, Simplified Chinese
 * or English fields, testing the locales in that order. onClick builds the help PopupWindow once,
 * from an Information row chosen by the same locale order, and reuses it afterwards. onDestroy
 * dismisses a showing popup and releases the helper that onCreate acquired.
 */
package com.gardetra.android.activity;

import app.dialog.DismissClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.database.DatabaseHelper;
import app.util2.SyncHelper;

import com.gardetra.android.R;
import com.gardetra.android.dao.BoxLocation;
import com.gardetra.android.dao.Information;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Shows the Collection Time Activity
 */
/**
 * 显示收件时间活动
 */
public final class LocationDetailsCollectionActivity extends Activity {

    /**
     * Acquired in onCreate through OpenHelperManager and released in onDestroy, which skips the
     * release when this is still null.
     */
    public DatabaseHelper dbHelper;
    /**
     * Copied from the helper's own boxLocationDao field, which is created on first use and stored
     * back on the helper so later users of the same helper reuse it.
     */
    public Dao boxLocationDao;
    public Dao informationDao;

    /**
     * Created lazily on the first help click and kept for the activity's life, so later clicks
     * show the same window without querying the database again.
     */
    public PopupWindow popupWindow;

    /**
     * Inflates one location_collection_cell row with no parent and fills its label and time text;
     * attaching the row to the table is left to the caller.
     */
    public final TableRow createRow(final String label, final String time) {
        TableRow row = (TableRow) (getLayoutInflater().inflate(
                R.layout.location_collection_cell, null));
        TextView labelView = (TextView) row
                .findViewById(R.id.location_collection_cell_label);
        TextView timeView = (TextView) row
                .findViewById(R.id.location_collection_cell_time);
        labelView.setText(label);
        timeView.setText(time);

        return row;
    }

    /**
     * Only the help cell id is acted on; any other view id falls through the switch and nothing
     * happens.
     */
    public void onClick(final View view) {

        Intent shareIntent = new Intent();
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        switch (view.getId()) {
            case R.id.location_collection_cell_help:
                if (popupWindow == null) {
                    // get db help content
                    String layout = "";

                    // If the Information row is missing, queryForId returns null and getValue
                    // throws; the catch then leaves layout as the empty string, so the popup opens
                    // with a blank page instead of crashing.
                    try {
                        Information info = null;
                        // The locale checks run Traditional, then Simplified, then default, and
                        // each branch reads a different Information row whose value is loaded as
                        // HTML below.
                        if (SyncHelper.isTraditionalChineseLocale(this)) {
                            info = (Information) informationDao.queryForId(86);
                        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
                            info = (Information) informationDao.queryForId(87);
                        } else {
                            info = (Information) informationDao.queryForId(85);
                        }
                        layout = info.getValue();
                    } catch (Exception e) {

                    }

                    LayoutInflater inflater = LayoutInflater.from(this);
                    View popupView = inflater.inflate(
                            R.layout.location_collection_cell_help, null);
                    // The final true makes the full-screen window focusable, so it takes touch and
                    // key input while it is shown.
                    popupWindow = new PopupWindow(popupView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            true);

                    WebView contentView = (WebView) (popupView
                            .findViewById(R.id.location_collection_cell_help_content));

                    // Relative references inside the stored HTML resolve against the app's web
                    // asset folder.
                    contentView.loadDataWithBaseURL("file:///android_asset/web/",
                            layout, "text/html", "utf-8", null);

                    Button closeButton = (Button) popupView
                            .findViewById(R.id.location_collection_cell_help_close);

                    // The close button dismisses this same instance, which stays cached in
                    // popupWindow for the next click.
                    closeButton.setOnClickListener(new DismissClickListener(
                            popupWindow));
                }
                // A window that is already showing is left alone, so repeated clicks neither stack
                // nor move it; otherwise it is centred over the root layout.
                if (!popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow.showAtLocation(
                            (View) this.findViewById(R.id.location_root_relative_layout), Gravity.CENTER, 0,
                            0);
                }
                break;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_collection);

        // getExtras is dereferenced directly, so the starting intent must carry a bundle, and
        // queryId must be present for any rows to appear.
        Bundle bundle = getIntent().getExtras();

        bundle.getString("queryType");
        String queryId = bundle.getString("queryId");
        // Each getHelper call here must be matched by the releaseHelper call in onDestroy,
        // otherwise the shared helper's usage count stays raised.
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);

        try {
            // If getDao throws SQLException both DAO fields stay null; the query in the next try
            // then throws, and the table is left empty.
            if (dbHelper.boxLocationDao == null) {
                dbHelper.boxLocationDao = dbHelper.getDao(BoxLocation.class);
            }
            boxLocationDao = dbHelper.boxLocationDao;
            informationDao = dbHelper.getInformationDao();
        } catch (SQLException localSQLException) {
        }

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        TableLayout collectionTable = (TableLayout) findViewById(R.id.location_collection_table);
        BoxLocation loc = null;
        try {
            // queryId is parsed as the integer primary key; a non-numeric value or a missing row
            // throws inside this try, and the catch leaves the table without rows.
            loc = (BoxLocation) (boxLocationDao.queryForId(Integer
                    .parseInt(queryId)));
            TextView textView = (TextView) findViewById(2131363235);
            // Each branch adds three rows in the same order, collection time, Saturday and Sunday,
            // with labels from string resources and times from locale-specific getters; a
            // Simplified Chinese device, for example, gets getCollectTimeSC, getSatTimeSC and
            // getSunTimeSC.
            if (SyncHelper.isTraditionalChineseLocale(this)) {
                collectionTable.addView(this.createRow(LocationDetailsCollectionActivity.this
                        .getString(R.string.collect_time), loc
                        .getCollectTimeTC()));
                collectionTable
                        .addView(this.createRow(
                                LocationDetailsCollectionActivity.this
                                        .getString(R.string.open_sat), loc
                                        .getSatTimeTC()));
                collectionTable
                        .addView(this.createRow(
                                LocationDetailsCollectionActivity.this
                                        .getString(R.string.open_sun), loc
                                        .getSunTimeTC()));
            } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
                collectionTable.addView(this.createRow(LocationDetailsCollectionActivity.this
                        .getString(R.string.collect_time), loc
                        .getCollectTimeSC()));
                collectionTable
                        .addView(this.createRow(
                                LocationDetailsCollectionActivity.this
                                        .getString(R.string.open_sat), loc
                                        .getSatTimeSC()));
                collectionTable
                        .addView(this.createRow(
                                LocationDetailsCollectionActivity.this
                                        .getString(R.string.open_sun), loc
                                        .getSunTimeSC()));
            } else {
                collectionTable.addView(this.createRow(LocationDetailsCollectionActivity.this
                        .getString(R.string.collect_time), loc
                        .getCollectTimeEng()));
                collectionTable
                        .addView(this.createRow(
                                LocationDetailsCollectionActivity.this
                                        .getString(R.string.open_sat), loc
                                        .getSatTimeEng()));
                // The English Sunday row reads getSunTime rather than an Eng-suffixed getter.
                collectionTable
                        .addView(this.createRow(
                                LocationDetailsCollectionActivity.this
                                        .getString(R.string.open_sun), loc
                                        .getSunTime()));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onDestroy() {
        // A popup still showing is dismissed before the activity is torn down, so the window does
        // not outlive its host.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();

        try {
            // dbHelper is set once per onCreate, so this releases at most once per create.
            if (dbHelper != null) {
                OpenHelperManager.releaseHelper();
            }
        } catch (Exception e) {

        }
        long endTime = System.currentTimeMillis();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}

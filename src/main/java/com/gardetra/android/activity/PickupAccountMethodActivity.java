/*
 * Collects a pickup account number and phone, prefilled from the starting intent, and runs the
 * antiBot object's calls when the submit button is tapped. onCreate obtains an ORMLite
 * DatabaseHelper, which onDestroy releases, opens the local pickup database to read the stored
 * accounts, and picks a language code. The submit path shows a loading dialog and hands the web
 * view, a value read through databaseHelper and a MultiPurposeHelper callback to antiBot. postJson
 * is a standalone, blocking HTTP POST helper that returns the response body as one string.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.gardetra.android.R;
import com.gardetra.android.dao.PickupAccInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import app.listeners.BaseDrawerActivity;
import app.listeners.MultiPurposeHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.database.DatabaseHelper;
import app.database.PickupDbHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import app.util2.SyncHelper;

public final class PickupAccountMethodActivity extends BaseDrawerActivity {
    public EditText accountEdit = null, phoneEdit = null;
    public WebView webView;
    public Locale savedLocale;
    public JSONObject json;
    public String statusText = "";
    public String language = "en";
    public PickupDbHelper dbHelper = null;
    public final m1_2 antiBot = new m1_2(1);
    public boolean busy = false;
    public AlertDialog progressDialog = null;
    public DatabaseHelper databaseHelper = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ORMLite reference-counts getHelper, and the matching releaseHelper in onDestroy keeps
        // that count balanced.
        this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        this.inflateContent(R.layout.pickup_service_methods);
        this.webView = findViewById(R.id.antiBotProgressView);
        this.savedLocale = this.getBaseContext().getResources().getConfiguration().locale;
        // Opens the database named pickupDatabase at version 1; the query below relies on its
        // PICKUPACCINFO table.
        this.dbHelper = new PickupDbHelper(getBaseContext(),"pickupDatabase",null,1);
        accountEdit = findViewById(R.id.accNo);
        phoneEdit = findViewById(R.id.phoneNo);

        // Reads the stored pickup accounts
        ArrayList<PickupAccInfo> accountList = new ArrayList<>();
        Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM PICKUPACCINFO", null);
        try {
            // moveToFirst returns false for an empty table, so no row is read. Otherwise each
            // row's ACCNO becomes one PickupAccInfo. An exception while reading is only logged,
            // which leaves the rows read so far in the list, and the finally block closes the
            // cursor either way.
            if (cursor.moveToFirst()) {
                do {
                    PickupAccInfo info = new PickupAccInfo();
                    info.setAccno(cursor.getString(cursor.getColumnIndex("ACCNO")));
                    System.out.print("Cursor accno: " + cursor.getString(cursor.getColumnIndex("ACCNO")));
                    accountList.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.d("PickupDBAdapter", "Error while trying to get posts from database");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Fills the fields only when the extra exists, as when PickupAccount1MethodActivity
        // returns here on back. A missing intent, missing extras or a missing key leaves the field
        // as the layout set it.
        if (this.getIntent() != null && this.getIntent().getExtras() != null ) {
            if(this.getIntent().getExtras().getString("speedpostaccno") != null){
                accountEdit.setText(getIntent().getExtras().getString("speedpostaccno"));
            }
        }
        if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("phone") != null) {
            phoneEdit.setText(getIntent().getExtras().getString("phone"));
        }

        // Detect language
        if (SyncHelper.isTraditionalChineseLocale(this)) {
            this.language = "tc";
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            this.language = "sc";
        } else {
            this.language = "en";
        }
    }

    // Handles back button click
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent sendIntent = new Intent();
        // FLAG_ACTIVITY_CLEAR_TOP means that if PickupMethodActivity is already in the task, the
        // activities above it are removed and it is brought forward.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        sendIntent.setClass(PickupAccountMethodActivity.this, PickupMethodActivity.class);
        startActivity(sendIntent);
        finish();
    }

    @Override
    // Reapplies the saved locale
    public final void onConfigurationChanged(Configuration current) {
        super.onConfigurationChanged(current);
        Objects.toString(current.locale);
        Locale tempLocale = savedLocale;
        Objects.toString(current.locale);
        Objects.toString(tempLocale);
        current.locale = tempLocale;
        Locale.setDefault(current.locale);
        Configuration config = new Configuration(current);
        config.locale = tempLocale;
        this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());

        Locale currentSavedLocale = savedLocale;
        if (currentSavedLocale != null) {
            current.locale = currentSavedLocale;
            Locale.setDefault(current.locale);
            this.getBaseContext().getResources().updateConfiguration(current, this.getBaseContext().getResources().getDisplayMetrics());

        }
        Objects.toString(current.locale);
        Objects.toString(savedLocale);
    }

    /**
     * Sends a POST with no body to the URL and returns the reply with its line breaks removed: a
     * reply of the two lines "{" and "}" comes back as "{}". setHeader replaces earlier values, so
     * the second Content-Type, application/json;charset=UTF-8, is the one sent. An IOException
     * from the request or the read reaches the caller. The call blocks, so on Android it has to
     * run off the main thread.
     */
    public static String postJson(String urls) throws IOException {
        HttpClient client1 = new DefaultHttpClient();
        client1.getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.TRUE);
        HttpPost httpost = new HttpPost(urls);
        httpost.setHeader("Content-Type", "application/json");
        httpost.setHeader("charset", "utf-8");
        httpost.setHeader("Accept", "application/json");
        httpost.setHeader("Accept-Language", "en-US,en;q=0.8");
        httpost.setHeader("Content-Type", "application/json;charset=UTF-8");
        httpost.setHeader("User-Agent", SyncHelper.buildUserAgent());
        try {
            HttpResponse response = client1.execute(httpost);
            // InputStreamReader without an explicit charset decodes the body with the platform
            // default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";
            String resultString = "";
            try {
                while ((line = reader.readLine()) != null) {
                    resultString = resultString + line;
                }
            } finally {
                reader.close();
            }
            return resultString;
        } finally {
            // Shutting down the connection manager in finally frees this client's connections on
            // success and on failure alike; each call builds a new client.
            client1.getConnectionManager().shutdown();
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, pairing with the getHelper call in onCreate.
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }

    // Handles the submit button
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (v.getId()) {
            // The boolean returned by antiBot.c(this) gates this step; when it is false, nothing
            // happens. A failure to build or show the loading dialog is swallowed, so antiBot.a
            // still runs. Its arguments are the web view, false, the value that
            // SyncHelper.getInformationValue returns for 181 from databaseHelper, and a
            // MultiPurposeHelper built with 3.
            case R.id.antiBotSubmitCodeButton:
                MultiPurposeHelper callback = new MultiPurposeHelper(this, 3);
                if (this.antiBot.c(this)) {
                    try {
                        this.progressDialog = AppHelper.createDialog(this, null, this.getString(R.string.pickup_web_loading), null, null);
                        this.progressDialog.show();
                    } catch (Exception e) { // Ignore error dialog
                    }
                    this.antiBot.a(this.webView, false, SyncHelper.getInformationValue(this.databaseHelper, 181), callback);
                }
                break;

        }

    }
}

/*
 * Third step of changing a collection office: it copies refNo, itemNo, sUid and officeName from
 * the starting intent into static fields. It shows reference and item inputs and a web view, and
 * gives the submit button an ActionClickListener2 built with the value 2. Like the other form
 * steps, it stores a locale-based language code and a DeviceInfo snapshot, and holds the database
 * helper between onCreate and onDestroy. Back runs the superclass handler and then opens
 * ChangeCollectionOfficeFormTwoActivity.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import app.database.DatabaseHelper;
import app.listeners.BaseDrawerActivity;
import app.sync2.DeviceInfo;
import app.util2.SyncHelper;
import app.viewmodel.ActionClickListener2;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import org.json.JSONObject;

public final class ChangeCollectionOfficeFormThreeActivity extends BaseDrawerActivity {
    
    /**
     * These static fields carry the values of the most recently created instance. A missing intent
     * extra leaves the matching field null.
     */
    public static String itemNo;
    
    public static String language = "eng";
    
    public static String message = "";
    
    public static String refNo;
    
    public static String sUid;
    
    public static String officeName;
    
    public final m1_2 antiBotClient = new m1_2(1);
    
    public DeviceInfo formState;
    
    public EditText itemInput;
    
    public JSONObject json;
    
    public EditText refInput;
    
    public WebView webView;
    
    // Obtained in onCreate, once the activity is attached (its application context exists).
    public DatabaseHelper dbHelper;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, ChangeCollectionOfficeFormTwoActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Acquired before super.onCreate and released in onDestroy. The counts stay balanced
        // because each instance calls getHelper once.
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        super.onCreate(bundle);
        inflateContent(2131558496);
        refInput = (EditText) findViewById(2131363262);
        itemInput = (EditText) findViewById(2131362569);
        webView = (WebView) findViewById(2131363665);
        ((Button) findViewById(2131363159)).setOnClickListener(new ActionClickListener2(this, 2));
        refNo = getIntent().getStringExtra("refNo");
        itemNo = getIntent().getStringExtra("itemNo");
        sUid = getIntent().getStringExtra("sUid");
        officeName = getIntent().getStringExtra("officeName");
        // Same precedence as the other steps: traditional Chinese wins over simplified, and
        // everything else is "eng".
        if (SyncHelper.isTraditionalChineseLocale(this)) {
            language = "chi";
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            language = "sim";
        } else {
            language = "eng";
        }
        formState = SyncHelper.getDeviceInfo(this);
    }

    @Override
    public final void onDestroy() {
        // Released before super.onDestroy, matching the single getHelper call in onCreate.
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }
}

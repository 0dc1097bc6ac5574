/*
 * Builds a contact form with name, email, phone, subject and message inputs, a web view, and an
 * action button handled by CaptchaClickListener. A database helper from OpenHelperManager is held
 * from onCreate until onDestroy releases it. onCreate also records a language code ("chi", "sim"
 * or "eng") chosen from the device locale, along with a DeviceInfo snapshot from SyncHelper. Back
 * runs the superclass handler and then opens ChangeCollectionOfficeMainActivity without animation.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import app.database.DatabaseHelper;
import app.listeners.BaseDrawerActivity;
import app.listeners.CaptchaClickListener;
import app.sync2.DeviceInfo;
import app.util2.SyncHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import org.json.JSONObject;

public final class ChangeCollectionOfficeContactUsActivity extends BaseDrawerActivity {
    
    public static String address = "";
    
    /**
     * Static, so it holds the choice made by the most recently created instance. It stays "eng"
     * until some onCreate runs.
     */
    public static String language = "eng";
    
    public final m1_2 antiBotClient = new m1_2(1);
    
    public DeviceInfo formState;
    
    public EditText emailInput;
    
    public JSONObject json;
    
    public EditText messageInput;
    
    // Obtained in onCreate, once the activity is attached (its application context exists).
    public DatabaseHelper dbHelper;
    
    public EditText nameInput;
    
    public EditText phoneInput;
    
    public EditText subjectInput;
    
    public WebView webView;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, ChangeCollectionOfficeMainActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onDestroy() {
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Acquired before super.onCreate and paired with the single releaseHelper call in
        // onDestroy. Each getHelper must be matched by one release so that the shared helper's
        // reference count can return to zero.
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        super.onCreate(bundle);
        inflateContent(2131558493);
        ((Button) findViewById(2131363615)).setOnClickListener(new CaptchaClickListener(this));
        nameInput = (EditText) findViewById(2131362791);
        emailInput = (EditText) findViewById(2131363131);
        phoneInput = (EditText) findViewById(2131362325);
        subjectInput = (EditText) findViewById(2131362569);
        messageInput = (EditText) findViewById(2131363080);
        webView = (WebView) findViewById(2131363665);
        // Traditional Chinese is checked first, so a locale that matches both checks gets "chi".
        // Every other locale falls back to "eng".
        if (SyncHelper.isTraditionalChineseLocale(this)) {
            language = "chi";
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            language = "sim";
        } else {
            language = "eng";
        }
        formState = SyncHelper.getDeviceInfo(this);
    }
}

/*
 * First step of changing a collection office: it has reference and item number inputs, a submit
 * button, a web view and a notice link. onCreate picks a language code and a notice-page address
 * by locale through ServerConfig.url, and acquires the database helper that onDestroy releases.
 * onClick either opens WebviewActivity on the notice address, or for the submit button checks the
 * two inputs, hides the keyboard and the button, and passes the web view, a WrapperDelegate and
 * database information value 181 to antiBotClient. Back opens the main office screen and finishes
 * this one.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import app.database.DatabaseHelper;
import app.listeners.BaseDrawerActivity;
import app.sync2.DeviceInfo;
import app.util2.SyncHelper;
import app.viewmodel.WrapperDelegate;
import com.gardetra.android.config.ServerConfig;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import org.json.JSONObject;

public final class ChangeCollectionOfficeFormOneActivity extends BaseDrawerActivity {
    
    public static String message = "";
    
    public static String language = "eng";
    
    public static String noticeUrl = "";
    
    public final m1_2 antiBotClient = new m1_2(1);
    
    public DeviceInfo formState;
    
    public EditText itemInput;
    
    public JSONObject json;
    
    public EditText refInput;
    
    public Button submitButton;
    
    public WebView webView;
    
    // Obtained in onCreate, once the activity is attached (its application context exists).
    public DatabaseHelper dbHelper;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, ChangeCollectionOfficeMainActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Dispatches on the clicked view's id. Ids other than the notice link and the submit button
     * return without doing anything.
     */
    public void onClick(View view) {
        String str = "ChangeCollectionOfficeFormOneActivity";
        int id = view.getId();
        // The notice link finishes this activity after opening WebviewActivity, so pressing back
        // in the web view does not come back here.
        if (id == 2131362009) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("EXTRA_KEY_ADDRESS", noticeUrl);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        if (id != 2131363159) {
            return;
        }
        // Both fields are trimmed before the emptiness check, so input made only of spaces counts
        // as missing and only produces a log entry.
        if (!refInput.getText().toString().trim().isEmpty() && !itemInput.getText().toString().trim().isEmpty()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
            View currentFocus = getCurrentFocus();
            // The keyboard can be hidden only when some view has focus, because the window token
            // comes from that view.
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            // Hiding the button means it cannot be tapped again until something shows it once
            // more.
            submitButton.setVisibility(View.GONE);
            WrapperDelegate wrapperDelegate = new WrapperDelegate(this, 25);
            // The submission goes ahead through the web view only when this check returns true. It
            // is passed information value 181, read through the database helper, and the delegate
            // built above.
            if (antiBotClient.c(this)) {
                antiBotClient.a(webView, false, SyncHelper.getInformationValue(dbHelper, Integer.valueOf(181)), wrapperDelegate);
            } else {
                // The user can submit again.
                submitButton.setVisibility(View.VISIBLE);
            }
            // These log lines run whether or not the submission was started above.
            Log.e(str, "All values are valid. Ready to submit.");
            Log.d("ref: ", refInput.getText().toString());
            Log.d("item: ", itemInput.getText().toString());
        } else {
            Log.e(str, "The last input was invalid");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Taken before super.onCreate and released after super.onDestroy, with exactly one
        // getHelper for each release.
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        super.onCreate(bundle);
        inflateContent(2131558494);
        refInput = (EditText) findViewById(2131363391);
        itemInput = (EditText) findViewById(2131362794);
        webView = (WebView) findViewById(2131363665);
        submitButton = (Button) findViewById(2131363159);
        if (SyncHelper.isTraditionalChineseLocale(this)) {
            language = "chi";
            // Each locale gets its own language code and notice page. ServerConfig.url is given
            // the WEB setting and a default address for that language.
            noticeUrl = ServerConfig.url(ServerConfig.WEB, "https://www.parcels.example/tc/collection_office/notification_card/index.html");
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            language = "sim";
            noticeUrl = ServerConfig.url(ServerConfig.WEB, "https://www.parcels.example/sc/collection_office/notification_card/index.html");
        } else {
            language = "eng";
            noticeUrl = ServerConfig.url(ServerConfig.WEB, "https://www.parcels.example/en/collection_office/notification_card/index.html");
        }
        formState = SyncHelper.getDeviceInfo(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OpenHelperManager.releaseHelper();
    }
}

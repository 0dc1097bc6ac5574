/*
 * Displays the HTML passed in the "cfmMessage" extra in a web view and logs it. Two views are
 * wired to FormFourBackListener and FormFourBackListenerAlt. Back runs the superclass handler and
 * then opens ChangeCollectionOfficeMainActivity without animation.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import app.listeners.BaseDrawerActivity;
import app.listeners.FormFourBackListener;
import app.listeners.FormFourBackListenerAlt;
import app.util2.SyncHelper;

public final class ChangeCollectionOfficeFormFourActivity extends BaseDrawerActivity {
    
    public static String cfmMessage = "";
    
    public View submitView;
    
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
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateContent(2131558497);
        // Stored in a static field that each create overwrites. The same string is logged and then
        // rendered as HTML below.
        cfmMessage = getIntent().getStringExtra("cfmMessage");
        if (!SyncHelper.isTraditionalChineseLocale(this)) {
            SyncHelper.isSimplifiedChineseLocale(this);
        }
        Log.i("result", cfmMessage);
        webView = (WebView) findViewById(2131363408);
        ((Button) findViewById(2131362726)).setOnClickListener(new FormFourBackListener(this));
        View findViewById = findViewById(2131362714);
        this.submitView = findViewById;
        findViewById.setOnClickListener(new FormFourBackListenerAlt(this));
        // Loaded with no base URL, so relative links in the message have nothing to resolve
        // against. The content is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, cfmMessage, "text/html", "UTF-8", null);
    }
}

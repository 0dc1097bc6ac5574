/*
 * Inflates a drawer layout, looks up a WebView by id, and builds a second WebView with full width
 * and zero height that becomes the content of a new Dialog held only in a local variable.
 */
package com.gardetra.android.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.listeners.BaseDrawerActivity;

public class Testing extends BaseDrawerActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        inflateContent(2131558808);

        WebView webView = (WebView) findViewById(2131363665);

        WebView popupWebView = new WebView(Testing.this);
        popupWebView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0));


        Dialog popupDialog = new Dialog(this);
        popupDialog.setContentView(popupWebView);
    }
}

package com.gardetra.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.gardetra.android.R;

import app.listeners.BaseDrawerActivity;
import app.listeners.InlineWebViewClient;

/**
 * This activity to load pdf and display inside webview
 */
/*
 * 该活动加载pdf并在webview中显示
 */
public final class PDFActivity extends BaseDrawerActivity {
    public WebView webView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = this.inflateContent(R.layout.pdf_viewer);
        webView = (WebView) (contentView.findViewById(R.id.pdf_viewer_webview));
        // The PDF loads only on a fresh create. After recreation with saved state, no URL is
        // loaded here.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String pdfUrl = bundle.getString("address");

                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                // Password saving and file access are turned off; JavaScript stays on for the
                // embedded viewer.
                webView.getSettings().setSavePassword(false);
                webView.getSettings().setAllowFileAccess(false);

                webView.setWebViewClient(new InlineWebViewClient());
                // The PDF is rendered by the Google Drive viewer inside the WebView, with the
                // address extra appended as its url parameter.
                webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + pdfUrl);
            }
        }
    }
}

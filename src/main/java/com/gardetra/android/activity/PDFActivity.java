package com.gardetra.android.activity;

import android.net.Uri;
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
        // The PDF loads on every create, including recreation with saved state.
        {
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
                // encoded address extra appended as its url parameter.
                if (pdfUrl != null) {
                    webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(pdfUrl));
                }
            }
        }
    }
}

/*
 * Shows an HTML string passed in the "address" extra in a WebView, with JavaScript on and password
 * saving off. The newsBack button and system back both close the screen.
 */
package com.gardetra.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.gardetra.android.R
import app.listeners.BaseDrawerActivity

class NewsContentActivity : BaseDrawerActivity() {
    var webView: WebView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inflateContent(R.layout.news_content)

        val extras = intent.extras
        var desc: String? = null
        if (extras != null) {
            // Despite the key name, the value is loaded as HTML markup rather than fetched as a
            // URL.
            desc = extras.getString("address")
        }
        webView = findViewById(R.id.newsContent)
        val webSettings = webView!!.settings
        webSettings.savePassword = false
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // Without the extra, the WebView stays blank.
        desc?.let { webView!!.loadDataWithBaseURL("", it, "text/html", "UTF-8", "") }
    }

    fun onClick(v: View) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        when (v.id) {
            // Only newsBack is handled; other views do nothing.
            R.id.newsBack -> finish()
        }
    }

    override fun onBackPressed() {
        finish()
    }
}

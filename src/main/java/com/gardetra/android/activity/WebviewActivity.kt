package com.gardetra.android.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.listeners.BaseDrawerActivity
import app.listeners.PlainWebChromeClient
import app.listeners.WebPageClient
import app.listeners.WebviewJsBridge
import app.listeners.WebviewResultObserver
import app.viewmodel.ProgressViewModel2
import com.gardetra.android.R
import com.gardetra.android.ScannerActivity

/**
 * Shows the page named by the EXTRA_KEY_ADDRESS extra in a WebView, with back and forward buttons
 * and a loading bar. Links are routed by WebPageClient; with EXTRA_KEY_ALWAYS_OPEN_LINK_EXTERNAL
 * set, links away from the address open in other apps. The page's script can reach
 * WebviewJsBridge, which may ask this screen to scan a barcode; the scan is sent back to the page.
 */
class WebviewActivity : BaseDrawerActivity() {

    companion object {
        /** Read by some launchers before they build the intent; they set no intent flags. */
        const val NO_FLAGS = 0

        /** The address extra. The same key is also put as the literal "EXTRA_KEY_ADDRESS". */
        const val EXTRA_URL = "EXTRA_KEY_ADDRESS"

        /** Boolean extra; absent means false. */
        private const val EXTRA_ALWAYS_OPEN_LINK_EXTERNAL = "EXTRA_KEY_ALWAYS_OPEN_LINK_EXTERNAL"

        /** Name under which the page's script reaches the bridge (the bridge logs as PostNowInterface). */
        private const val JS_INTERFACE_NAME = "PostNowInterface"

        /** PDFs cannot be shown by the WebView itself, so they go through this viewer, as in WebPageClient. */
        private const val PDF_VIEWER_URL = "https://docs.google.com/viewer?url="
    }

    var webView: WebView? = null

    // The same lookup as androidx.activity.e kind 22: the default factory and key, so the instance
    // survives recreation in this activity's viewModelStore.
    private val progressViewModel: ProgressViewModel2 by lazy { ViewModelProvider(this)[ProgressViewModel2::class.java] }

    // Both launchers are registered while the activity is created, as the result API requires.
    // Kind 0 scans once the permission is granted; kind 1 passes the scan result to the page.
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            WebviewResultObserver(this, 0).onActivityResult(granted)
        }
    private val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            WebviewResultObserver(this, 1).onActivityResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView = inflateContent(R.layout.webview)
        webView = contentView.findViewById(R.id.webView1)
        val progressBar = contentView.findViewById<ProgressBar>(R.id.progress_bar)
        val backButton = contentView.findViewById<Button>(R.id.webView_back_btn)
        val forwardButton = contentView.findViewById<Button>(R.id.webView_forward_btn)

        val extras = intent.extras
        val address = extras?.getString(EXTRA_URL)
        // Without an address there is nothing to show.
        if (address.isNullOrEmpty()) {
            finish()
            return
        }
        val alwaysOpenLinkExternal = intent.getBooleanExtra(EXTRA_ALWAYS_OPEN_LINK_EXTERNAL, false)

        val view = webView!!
        val settings = view.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.allowFileAccess = false
        settings.savePassword = false

        view.webViewClient = WebPageClient(this, alwaysOpenLinkExternal,
            progressBar, backButton, forwardButton)
        view.webChromeClient = PlainWebChromeClient()
        view.addJavascriptInterface(WebviewJsBridge(this, progressViewModel), JS_INTERFACE_NAME)

        // Buttons stay disabled until WebPageClient finds history to move through.
        backButton.isEnabled = false
        forwardButton.isEnabled = false
        backButton.setOnClickListener { if (view.canGoBack()) view.goBack() }
        forwardButton.setOnClickListener { if (view.canGoForward()) view.goForward() }

        // After recreation the saved history is restored instead of loading the address again.
        if (savedInstanceState == null || view.restoreState(savedInstanceState) == null) {
            view.loadUrl(pageUrl(address))
        }
    }

    /** The first page follows the same PDF rule as the links WebPageClient intercepts. */
    private fun pageUrl(address: String): String =
        if (address.contains(".pdf")) PDF_VIEWER_URL + Uri.encode(address) else address

    /**
     * Called by WebviewJsBridge (on a background thread) and by WebviewResultObserver once the
     * camera permission is granted. Opens ScannerActivity, asking for the permission first.
     */
    fun startBarcodeScan() {
        runOnUiThread {
            // The page may ask after the screen has closed; nothing is launched then.
            if (isFinishing || isDestroyed) {
                return@runOnUiThread
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
                scanLauncher.launch(Intent(this, ScannerActivity::class.java))
            } else {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onBackPressed() {
        // Back walks the page history first and closes the screen only at its first page.
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Releases the page and the bridge, which holds this activity.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}

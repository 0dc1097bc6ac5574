/*
 * Keeps the activity's progress bar and back/forward buttons in step with page loads, and decides
 * where each clicked link opens. Every link is handled here: some load in the WebView, the rest go
 * out through an ACTION_VIEW intent.
 */
package app.listeners

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import com.gardetra.android.R
import com.gardetra.android.activity.WebviewActivity

class WebPageClient(private val activity: WebviewActivity, private val internalLinks: Boolean,
    private val progressBar: ProgressBar, private val backButton: Button, private val forwardButton: Button
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, icon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
        backButton.isEnabled = activity.webView!!.canGoBack()
        forwardButton.isEnabled = activity.webView!!.canGoForward()
    }

    override fun onPageFinished(view: WebView, url: String) {
        progressBar.visibility = View.GONE
        backButton.isEnabled = activity.webView!!.canGoBack()
        forwardButton.isEnabled = activity.webView!!.canGoForward()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        if (url.contains(".pdf", false)) {
            // PDFs are shown through the Google Docs viewer
            view?.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(url))
        } else {
            val passiveExtras = activity.intent.extras
            val fallbackMobile = passiveExtras?.getString("EXTRA_KEY_ADDRESS")
            // True when the clicked url is a prefix of the address extra. This is checked before
            // internalLinks, so such links stay inside either way.
            if (fallbackMobile != null && fallbackMobile.startsWith(url, false)) {
                view?.loadUrl(url)
            // Links without a web scheme (tel:, mailto: and the like) always go to other apps.
            } else if (!internalLinks && url.startsWith("http", false)
                && activity.baseContext?.let { app ->
                    view?.url?.let { currentUrl ->
                        val prefix = app.getString(R.string.http_scheme_insecure)
                        // leaving pages under the prefix opens the link outside the app
                        currentUrl.startsWith(prefix) && !url.startsWith(prefix)
                    }
                } != true) {
                // Reached only with internalLinks false and an http url. A missing context or
                // current url counts as not leaving.
                view?.loadUrl(url)
            } else {
                // With internalLinks true, any link not caught above ends here.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        // Returning true stops the WebView loading the url itself, so each branch must load or
        // hand off the link.
        return true
    }
}

/*
 * Loads every link clicked in the page into the same WebView; returning true stops the system from
 * handling the URL itself.
 */
package app.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InlineWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }
}

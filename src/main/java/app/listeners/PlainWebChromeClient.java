package app.listeners;

import android.webkit.WebChromeClient;

/**
 * Plain browser-like implementation of {@link WebChromeClient} for default Web functionality.
 */
public final class PlainWebChromeClient extends WebChromeClient {}

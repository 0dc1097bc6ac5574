package app.captcha;

import android.webkit.WebView;

import java.util.HashMap;

public final class CaptchaConfig {
    public final WebView webView;
    public final String token;
    public final HashMap extras;

    /**
     * Copies the WebView, token and extras from builder fields b, c and d; a wrong type throws
     * ClassCastException.
     */
    public CaptchaConfig(androidx.appcompat.app.e builder) {
        this.webView = (WebView) builder.b;
        this.token = (String) builder.c;
        this.extras = (HashMap) builder.d;
    }
}

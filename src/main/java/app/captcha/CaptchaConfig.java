package app.captcha;

import android.webkit.WebView;

import java.util.HashMap;

public final class CaptchaConfig {
    public final WebView webView;
    public final String token;
    public final HashMap extras;

    /**
     * Keeps the WebView the captcha page loads in, the captcha app id (token) and the extras passed
     * to the page.
     */
    public CaptchaConfig(WebView webView, String token, HashMap extras) {
        this.webView = webView;
        this.token = token;
        this.extras = extras;
    }
}

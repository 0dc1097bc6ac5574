package app.captcha;

import android.webkit.WebView;

import java.util.HashMap;

public final class CaptchaConfig {
    public final WebView webView;
    public final String captchaAppId;
    public final HashMap extras;

    /**
     * Keeps the WebView the captcha page loads in, the captcha app id and the extras passed
     * to the page.
     */
    public CaptchaConfig(WebView webView, String captchaAppId, HashMap extras) {
        this.webView = webView;
        this.captchaAppId = captchaAppId;
        this.extras = extras;
    }
}

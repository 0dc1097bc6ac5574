/*
 * Gives the captcha page a JavaScript-callable onCallback; event and data are not read, and a held
 * listener is only cast to reach its config.
 */
package app.captcha;

import android.webkit.JavascriptInterface;

import app.data.CaptchaListener;

public final class CallbackBridge {
    public final CaptchaListener callback;

    public CallbackBridge(CaptchaListener listener) {
        this.callback = listener;
    }

    @JavascriptInterface
    public void onCallback(String event, String data) {
        CaptchaListener listener = this.callback;
        if (listener != null) {
            ((CaptchaConfig) ((callback.WebCallback) listener).config).getClass();
        }
    }
}

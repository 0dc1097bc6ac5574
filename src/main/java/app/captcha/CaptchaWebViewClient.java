/*
 * WebViewClient for the captcha page. When a page finishes loading, it builds a JSON object from
 * the extras map plus androidDeviceToken and ssid. It then calls the page's showCaptcha function
 * with the captcha id and that JSON, both quoted as JavaScript strings. The script runs on the
 * WebView in the helper's target taken from u2.m1, not on the WebView passed in, and only when
 * that target is set. Errors go to the listener's onError.
 */
package app.captcha;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.turingfd.sdk.antibot_oversea.u2;

import app.data.CaptchaListener;
import app.listeners.MultiPurposeHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class CaptchaWebViewClient extends WebViewClient {
    public final String captchaId;
    public final CaptchaListener callback;
    public final String deviceToken;
    public final HashMap extras;
    public final String ssid;

    public CaptchaWebViewClient(HashMap map, String deviceToken, String ssid, String captchaId, CaptchaListener listener) {
        this.extras = map;
        this.deviceToken = deviceToken;
        this.ssid = ssid;
        this.captchaId = captchaId;
        this.callback = listener;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        JSONObject jSONObject = new JSONObject();
        try {
            for (Map.Entry entry : (Set<Map.Entry>) this.extras.entrySet()) {
                jSONObject.put((String) entry.getKey(), entry.getValue());
            }
            // These keys are added after the extras, so they overwrite any extras with the same
            // name.
            jSONObject.put("androidDeviceToken", this.deviceToken);
            jSONObject.put("ssid", this.ssid);
            MultiPurposeHelper helper = u2.m1;
            String captchaId = this.captchaId;
            String params = jSONObject.toString();
            // When the target is null, nothing is shown and no error is reported.
            if ((WebView) helper.target != null) {
                // Both arguments are passed as escaped JavaScript string literals
                String script = "javascript:showCaptcha(" + JSONObject.quote(String.valueOf(captchaId)) + ", "
                        + JSONObject.quote(params) + ")";
                ((WebView) helper.target).evaluateJavascript(script, null);
            }
        } catch (Exception e) {
            e.toString();
            this.callback.onError(e.toString());
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Each navigation loads in this same WebView; returning true skips the default handling.
        webView.loadUrl(url);
        return true;
    }
}

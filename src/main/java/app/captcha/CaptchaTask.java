/*
 * A Runnable whose job depends on kind, which is set by the constructor used. Kind 0 prepares a
 * WebView for the captcha page: it turns on JavaScript and the wide viewport, installs
 * CaptchaWebViewClient, registers ResultBridge as jsBridge and CallbackBridge as optBridge, then
 * loads the page. Kind 1 sends a GET request for a one-time password with the captcha ticket and
 * random string, and the reply goes through ResponseHandler. The two kinds put different values in
 * the same fields, so the casts in run must match the constructor.
 */
package app.captcha;

import com.gardetra.android.config.ServerConfig;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.banner.CaptchaClient;
import app.data.CaptchaListener;
import app.proxy.DeviceUtils;
import app.util.PostalLinks;
import app.data.ResponseHandler;
import app.viewmodel.CaptchaCallback;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public final class CaptchaTask implements Runnable {
    public final int kind;

    /**
     * Kind 1 constructor: the ticket is stored in the webView field and randStr in params, and run
     * casts both back to String.
     */
    public CaptchaTask(String countryCode, String mobileNumber, String lang, String ticket, String randStr, CaptchaCallback captchaCallback, CaptchaClient captchaClient) {
        this.kind = 1;
        this.countryCode = countryCode;
        this.mobileNumber = mobileNumber;
        this.lang = lang;
        this.webView = ticket;
        this.params = randStr;
        this.callback = captchaCallback;
        this.session = captchaClient;
    }

    /**
     * Kind 0 constructor: deviceToken, ssid and captchaId go into countryCode, mobileNumber and
     * lang, which run passes to CaptchaWebViewClient in that order.
     */
    public CaptchaTask(WebView webView, HashMap params, String deviceToken, String ssid, String captchaId, CaptchaListener listener, CaptchaSession captchaSession) {
        this.kind = 0;
        this.webView = webView;
        this.params = params;
        this.countryCode = deviceToken;
        this.mobileNumber = ssid;
        this.lang = captchaId;
        this.callback = listener;
        this.session = captchaSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CaptchaSession captchaSession = (CaptchaSession) this.session;
                WebView webView = (WebView) this.webView;
                WebSettings settings = webView.getSettings();
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setJavaScriptEnabled(true);
                webView.setWebViewClient(new CaptchaWebViewClient((HashMap) this.params, this.countryCode, this.mobileNumber, this.lang, (CaptchaListener) this.callback));
                try {
                    // Interfaces added here take effect on the next page load, so they come before
                    // loadUrl; any failure is sent to the listener's onError with the exception
                    // text.
                    webView.addJavascriptInterface(new ResultBridge(captchaSession), "jsBridge");
                    webView.addJavascriptInterface(new CallbackBridge((CaptchaListener) this.callback), "optBridge");
                    webView.loadUrl(ServerConfig.url(ServerConfig.CAPTCHA, "https://ca.turing.captcha.qcloud.com/captcha_android_sdk.html"));
                } catch (Exception e) {
                    e.toString();
                    ((CaptchaListener) this.callback).onError(e.toString());
                }
                break;
            // Every kind other than 0 takes this request path.
            default:
                String countryCode = this.countryCode;
                String mobileNumber = this.mobileNumber;
                String lang = this.lang;
                String ticket = (String) this.webView;
                String randStr = (String) this.params;
                CaptchaCallback captchaCallback = (CaptchaCallback) this.callback;
                CaptchaClient captchaClient = (CaptchaClient) this.session;
                try {
                    JSONObject jSONObject = new JSONObject();
                    JSONObject jSONObject2 = new JSONObject();
                    // Query parameters for the OTP request, passed to DeviceUtils.buildUrl
                    // together with the endpoint path.
                    HashMap map = new HashMap();
                    map.put("countryCallingCode", countryCode);
                    map.put("mobileNumber", mobileNumber);
                    map.put("lang", lang);
                    map.put("ticket", ticket);
                    map.put("randStr", randStr);
                    // Both JSON objects are sent empty; the reply goes to ResponseHandler kind 1
                    // with the callback and client.
                    PostalLinks.executeAsync(DeviceUtils.buildUrl("mobileAppWS/api/rest/account/requestOTPCapt", map), "GET", jSONObject, jSONObject2, new ResponseHandler(1, captchaCallback, captchaClient));
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                    // On failure the callback gets onError with null, not the exception text.
                    captchaCallback.onError((String) null);
                }
                break;
        }
    }

    /**
     * What each field holds depends on kind; see the two constructors.
     */
    public final Object callback;
    public final String countryCode;
    public final String lang;
    public final String mobileNumber;
    public final Serializable params;
    public final Object session;
    public final Object webView;
}

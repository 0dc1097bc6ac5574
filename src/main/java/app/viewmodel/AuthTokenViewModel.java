/*
 * Sends the device token as a uuid query parameter in a POST to the account authToken endpoint.
 * The response goes to a ResponseCallback bound to the calling activity.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.dialog.AppHelper;
import app.proxy.DeviceUtils;
import app.common2.ErrorReporter;
import app.util.PostalLinks;
import app.captcha.PoolConfig;
import com.gardetra.android.activity.MainTwoActivity;

import java.util.HashMap;

import org.json.JSONObject;

public final class AuthTokenViewModel extends ViewModel {
    public final PoolConfig dataLoader = new PoolConfig(24);

    /**
     * Reads the token through AppHelper, builds the URL with DeviceUtils.buildUrl and calls
     * PostalLinks.executeAsync with two empty JSON objects. Any exception thrown while building or
     * sending is printed and swallowed.
     */
    public final void requestAuthToken(MainTwoActivity activity) {
        String uuid = AppHelper.getToken(activity);
        PoolConfig dataLoader = this.dataLoader;
        if (dataLoader != null) {
            ErrorReporter errorReporter = new ErrorReporter(25);
            try {
                JSONObject jSONObject = new JSONObject();
                JSONObject jSONObject2 = new JSONObject();
                HashMap paramsMap = new HashMap();
                // Returns before any request when the token is null or rejected by isBlank, so the
                // callback never runs.
                if (uuid == null || kotlin.text.StringsKt.isBlank(uuid)) {
                    return;
                }
                paramsMap.put("uuid", uuid);
                String urlString = "mobileAppWS/api/rest/account/authToken";
                // The ErrorReporter of kind 25 made above goes into the callback together with the
                // activity.
                PostalLinks.executeAsync(DeviceUtils.buildUrl(urlString, paramsMap), "POST", jSONObject, jSONObject2, new ResponseCallback(activity, errorReporter));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

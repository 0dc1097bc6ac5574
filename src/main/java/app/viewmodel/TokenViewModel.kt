/*
 * Sends account requests for the bound token. unbindMobileNumber and validateToken each POST to
 * their own mobileAppWS endpoint, with the token as the hkpToken parameter given to
 * DeviceUtils.buildUrl. The request goes through PostalLinks.executeAsync, and ResponseCallback
 * receives the reply. validateToken runs only for a logged-in user, and its DialogClickListener2
 * of type 1 calls back into unbindMobileNumber when clicked. Neither method sends anything when
 * the token is null or blank.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.banner.CaptchaClient
import app.dialog.AppHelper
import app.listeners.BaseDrawerActivity
import app.proxy.DeviceUtils
import app.util.PostalLinks
import org.json.JSONObject
import java.util.HashMap

class TokenViewModel(application: Application) : AndroidViewModel(application) {
    private val requestLock = CaptchaClient(19, false)

    fun unbindMobileNumber(activity: BaseDrawerActivity) {
        val token = AppHelper.getBoundToken(activity)
        // WrapperDelegate kind 13 wraps the activity and is handed to the dialog object together
        // with this view model.
        val wrapper = WrapperDelegate(activity, 13)
        if (requestLock != null) {
            val dialog = androidx.appcompat.app.e(activity, 14, this, wrapper)
            // Nothing is sent when no token is bound. The request is only sent when
            // this check yields a non-empty string.
            if (token != null && token.trim().toString().isNotEmpty()) {
                try {
                    val requestJson = JSONObject()
                    val responseJson = JSONObject()
                    // The token is the only parameter, and both JSON bodies are sent empty.
                    val params = HashMap<String, String?>()
                    params["hkpToken"] = token
                    // The reply goes to ResponseCallback with the dialog object and kind 8;
                    // validateToken uses kind 9 for its endpoint.
                    PostalLinks.executeAsync(
                        DeviceUtils.buildUrl(
                            "mobileAppWS/api/rest/account/unbindMobileNumber",
                            params
                        ), "POST", requestJson, responseJson, ResponseCallback(dialog, 8)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message
                    dialog.t()
                }
            }
        }
    }

    fun validateToken(activity: BaseDrawerActivity) {
        // Returns at once when no user is logged in, before any dialog object is built.
        if (!PostalLinks.isLoggedIn(activity)) return
        val listener = DialogClickListener2(1, activity, this)
        val dialog = androidx.appcompat.app.f0_2(activity, 16, listener, false)
        val token = AppHelper.getBoundToken(activity)
        // As in unbindMobileNumber, a null token is skipped here.
        if (token != null && !token.isBlank() && requestLock != null && token.trim().toString().isNotEmpty()
        ) {
            try {
                val requestJson = JSONObject()
                val responseJson = JSONObject()
                val params = HashMap<String, String?>()
                params["hkpToken"] = token
                PostalLinks.executeAsync(
                    DeviceUtils.buildUrl(
                        "mobileAppWS/api/rest/account/validateToken",
                        params
                    ), "POST", requestJson, responseJson, ResponseCallback(dialog, 9)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                dialog.w(null)
            }
        }
    }
}

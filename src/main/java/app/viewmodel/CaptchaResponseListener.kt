/*
 * Stores a captcha result with the time it arrived, then resumes the request that needed it
 * through the view model's tracking API. Mode 0 saves a recipient using the captcha read back from
 * PrefsCache. Any other mode refreshes the item keyed by captchaKey and reports to scanListener.
 */
package app.viewmodel

import android.content.Context
import app.listeners.JsonResultCallback
import app.prefs.PrefsCache
import org.json.JSONObject

class CaptchaResponseListener(private val context: Context, private val viewModel: TrackingViewModel2, private val captchaKey: String, private val mode: Int) : JsonResultCallback {

    override fun onResult(captchaResponse: JSONObject) {
        when (mode) {
            0 -> {
                PrefsCache.saveCapt(context, captchaResponse.toString())
                PrefsCache.saveCaptTime(context, System.currentTimeMillis())
                val api = viewModel.trackingApi
                // When the view model has no tracking API, the captcha and its time stay cached
                // but no request is sent.
                if (api != null) {
                    api.saveRecipientInBackground(context, captchaKey, JSONObject(PrefsCache.getCapt(context)), viewModel.trackListener)
                }
            }
            else -> {
                PrefsCache.saveCapt(context, captchaResponse.toString())
                PrefsCache.saveCaptTime(context, System.currentTimeMillis())
                val api = viewModel.trackingApi
                if (api != null) {
                    api.refreshItem(context, captchaKey, true, viewModel.scanListener)
                }
            }
        }
    }
}

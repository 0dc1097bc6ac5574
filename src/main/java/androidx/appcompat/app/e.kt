package androidx.appcompat.app

import android.content.Context
import app.dialog.AppHelper
import app.listeners.BaseDrawerActivity
import app.listeners.JsonResultCallback
import app.proxy.DeviceUtils
import app.util.PostalLinks
import app.util2.SyncHelper
import app.viewmodel.ResponseCallback
import app.viewmodel.WrapperDelegate
import app.viewmodel.ProgressViewModel
import java.util.Date
import java.util.HashMap
import org.json.JSONObject

/**
 * Callbacks of several screens in one class; [kind] selects the behaviour and [a], [b] and [c]
 * carry its arguments. Each kind casts them to its own types, so a mismatched kind throws
 * ClassCastException.
 */
class e(@JvmField val a: Any?, @JvmField val kind: Int, @JvmField val b: Any?, @JvmField val c: Any?) : JsonResultCallback {

    /**
     * The captcha in front of the passcode check was solved ([jsonObject] holds its ticket and
     * randstr).
     *
     * Kind 13 (phone binding, a = its ReportViewModel, b = the typed six-digit passcode, c = the
     * l_2 binding request holding the activity, the country calling code and the phone number):
     * sends the passcode with the captcha answer to the server; the reply (the binding token)
     * goes to the l_2 through ResponseCallback mode 7.
     */
    override fun onResult(jsonObject: JSONObject) {
        when (kind) {
            13 -> {
                val request = c as androidx.viewpager2.widget.l_2
                val context = request.b as Context
                try {
                    // Same language choice as the passcode request: English, then traditional
                    // Chinese, else simplified Chinese.
                    var lang = "sc"
                    if (SyncHelper.isEnglishLocale(context)) {
                        lang = "en"
                    } else if (SyncHelper.isTraditionalChineseLocale(context)) {
                        lang = "tc"
                    }
                    val params = HashMap<String, String?>()
                    params["countryCallingCode"] = request.c as String?
                    params["mobileNumber"] = request.d as String?
                    params["passcode"] = b as String?
                    params["lang"] = lang
                    params["ticket"] = jsonObject.getString("ticket")
                    params["randStr"] = jsonObject.getString("randstr")
                    PostalLinks.executeAsync(
                        DeviceUtils.buildUrl("mobileAppWS/api/rest/account/verifyOTPCapt", params),
                        "POST", JSONObject(), JSONObject(), ResponseCallback(request, 7)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    request.i(null)
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    /**
     * A landing image is available at [url] for the update of [updateDate].
     *
     * Kind 9 (home screen, a = the activity, b = the update date, c = its ProgressViewModel):
     * stores the update time under KEY_AD_LAST_UPDATED_DATE, which the next landing-image check
     * compares before fetching again, and hands the URL to the view model for display.
     */
    fun v(url: String, updateDate: Date) {
        when (kind) {
            9 -> {
                val context = a as Context
                val viewModel = c as ProgressViewModel
                context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE).edit()
                    .putLong("KEY_AD_LAST_UPDATED_DATE", updateDate.time)
                    .apply()
                viewModel.progressState.postValue(url)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    /**
     * The looked-up receipt number is known (result code 0, g_2 kind 25).
     *
     * Kind 11 (mail tracking list, a = its TrackingViewModel2, b = the receipt number, c = the
     * WebView): the progress is cleared and the receipt's items are tracked (queryReceipt).
     */
    fun u(context: Context, item: data.TrackingDetail) {
        when (kind) {
            11 -> {
                // The receipt is known: its items are tracked (with the captcha) and listed.
                val viewModel = a as app.viewmodel.TrackingViewModel2
                viewModel.progressEvent.postValue(0)
                viewModel.queryReceipt(context, c as android.webkit.WebView?, b as String)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    /**
     * The request succeeded (ResponseCallback mode 8).
     *
     * Kind 14 (unbind phone, a = the activity, b = its TokenViewModel, c = a WrapperDelegate on
     * the activity): the bound account is cleared and the home screen is opened again.
     */
    fun w() {
        when (kind) {
            14 -> {
                val activity = a as BaseDrawerActivity
                AppHelper.saveBoundAccount(activity, null, null, null)
                (c as WrapperDelegate).navigateToMain()
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    /**
     * The request failed or was refused (ResponseCallback mode 8).
     *
     * Kind 14: the general error dialog is shown and the binding is kept.
     */
    fun t() {
        when (kind) {
            14 -> {
                AppHelper.showErrorDialog(a as BaseDrawerActivity, -1, null, true)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}

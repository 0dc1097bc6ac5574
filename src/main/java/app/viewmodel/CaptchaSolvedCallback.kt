package app.viewmodel

import android.content.Context
import app.listeners.JsonResultCallback
import app.prefs.PrefsCache
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The captcha was solved: the response and its time are stored (reused for five minutes) before
 * the pending lookup runs. [kind] selects the screen and [a], [b] and [c] carry its arguments.
 *
 * Kind 10 (mail item details, a = the activity, b = its TrackDetailViewModel, c = the item
 * number): refreshes that item. Kind 12 (mail tracking list, a = the activity, b = the ObjectRef
 * holding the item numbers, c = its TrackingViewModel2): saves those item numbers.
 */
class CaptchaSolvedCallback(@JvmField val a: Any?, @JvmField val kind: Int, @JvmField val b: Any?, @JvmField val c: Any?) : JsonResultCallback {

    override fun onResult(jsonObject: JSONObject) {
        val context = a as Context
        PrefsCache.saveCapt(context, jsonObject.toString())
        PrefsCache.saveCaptTime(context, System.currentTimeMillis())
        when (kind) {
            10 -> {
                val viewModel = b as TrackDetailViewModel
                viewModel.taskRunner.refreshItem(context, c as String, false, viewModel.navigator)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ref = b as Ref.ObjectRef<List<String?>?>
                val viewModel = c as TrackingViewModel2
                val itemNumbers = ref.element
                if (itemNumbers != null) {
                    viewModel.trackingApi?.saveItemNumbers(context, jsonObject, itemNumbers, viewModel.retryListener)
                }
            }
        }
    }
}

package androidx.lifecycle

import app.model2.DeliveryInfo
import com.gardetra.android.activity.PickupMethodActivity

/**
 * Merged observer: `kind` picks the screen that `host` is and what it does with the value. Each
 * caller's kind is a branch here; a host of another type than its kind expects throws
 * ClassCastException.
 */
class l_2(@JvmField val host: Any, @JvmField val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            8 -> {
                // The pick-up remarks entry: its content is kept and shown in the page view. A
                // null entry (nothing stored under the key) leaves the page as it is.
                val activity = host as PickupMethodActivity
                val info = value as DeliveryInfo?
                if (info?.content != null) {
                    activity.remarks = info.content
                    activity.webView?.loadDataWithBaseURL(null, info.content!!, "text/html", "utf-8", null)
                }
            }
        }
    }
}

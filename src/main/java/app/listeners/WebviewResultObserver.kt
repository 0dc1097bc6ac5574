/*
 * Receives activity results for WebviewActivity, and kind chooses the handling. Kind 0 expects a
 * Boolean and starts the barcode scan when it is true. Any other kind expects the scan's
 * ActivityResult and passes the scanned text to barcodeScanResponse in the web view.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gardetra.android.activity.WebviewActivity
import org.json.JSONObject

class WebviewResultObserver : ActivityResultCallback<Any?> {

    val activity: WebviewActivity
    val kind: Int

    constructor(activity: WebviewActivity, kind: Int) {
        this.activity = activity
        this.kind = kind
    }

    override fun onActivityResult(o: Any?) {
        when (kind) {
            0 -> {
                val granted = o as Boolean
                if (granted) {
                    activity.startBarcodeScan()
                }
            }
            else -> handleScanResult(activity, o as ActivityResult)
        }
    }

}

/**
 * Only RESULT_OK is handled, and a missing KEY_EXTRA_RESULT sends nothing. For example, the text
 * ab"c becomes barcodeScanResponse("ab\"c").
 */
private fun WebviewResultObserver.handleScanResult(activity: WebviewActivity, result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
        val intent: Intent? = result.data
        val value: String? = intent!!.getStringExtra("KEY_EXTRA_RESULT")
        Log.d("PostNowInterface", "result: " + value)
        // the scanned text is passed as a quoted JSON string literal so it cannot alter the script
        if (value != null) activity.webView!!.evaluateJavascript(
            "barcodeScanResponse(" + JSONObject.quote(value) + ")",
            WebviewValueCallback())
    }
}

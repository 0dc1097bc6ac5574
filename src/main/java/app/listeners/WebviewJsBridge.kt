/*
 * Receives messages that page script posts from a WebView and acts on two kinds of response. Each
 * message is JSON with response, responseURL and status fields. A successful order response whose
 * inner status is 0 queues background work with the activity and the response. A responseURL
 * containing /scan-item starts a barcode scan. Malformed JSON and failures while acting are
 * printed and the message is dropped.
 */
package app.listeners

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.firebase.crashlytics.internal.common.g_2
import com.gardetra.android.activity.WebviewActivity
import executor.BackgroundExecutor
import org.json.JSONObject
import app.viewmodel.ProgressViewModel2

class WebviewJsBridge(
    val activity: WebviewActivity,
    val viewmodel: ProgressViewModel2
) {
    /**
     * Only methods with this annotation are callable from page script, and such calls arrive on a
     * WebView background thread.
     */
    @JavascriptInterface
    fun postMessage(jsonStr: String) {
        var response: JSONObject?
        var responseUrl: String
        var status: Int
        try {
            val data = JSONObject(jsonStr)
            response = data.optJSONObject("response")
            // Missing fields fall back to null, an empty string or 0, so only malformed JSON
            // reaches the catch.
            responseUrl = data.optString("responseURL")
            status = data.optInt("status")
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // The order branch needs HTTP status 200, an exact responseURL match and a response
            // object. It returns before the scan check.
            if (status == 200 && responseUrl == "api/postage/order" && response != null) {
                val status = response.optInt("status")
                if (status == 0) {
                    val repository = this.viewmodel.taskRunner
                    if (repository != null) {
                        BackgroundExecutor.executor.submit(g_2(repository, 13, this.activity, response))
                    }
                } else {
                    val errMessage = response.optString("errMessage")
                }

                return
            } else if (responseUrl.contains("/scan-item", true)) {
                Log.d("PostNowInterface", "scan-item")
                this.activity.startBarcodeScan()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Dispatches JSON responses to different owners by mode, each mode casting owner to its own type
 * and mostly reading the "meta" object's "code". Most modes treat code "0" as success and call a
 * different owner method otherwise. Modes 2 and 3 instead recognise specific SI codes, mode 0
 * reads a top-level "Status", and mode 6 chooses between two pooled tasks. Parsing failures are
 * caught in every mode, and most then make the same owner call as a rejected code. Array responses
 * are handled only in mode 1.
 */
package app.viewmodel

import app.listeners.BaseDrawerActivity
import app.network.JsonCallback
import app.common2.ErrorReporter
import app.status.ServiceStatus
import app.task.DispatchRunnable
import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.model.IPostalStationFullStatusListModel
import java.util.Locale
import notifications.PooledNotificationTask
import org.json.JSONArray
import org.json.JSONObject

class ResponseCallback(val owner: Any?, val mode: Int) : JsonCallback() {

    /**
     * The reporter is ignored; this constructor only fixes mode 5 for a MainTwoActivity owner.
     */
    constructor(owner: MainTwoActivity, reporter: ErrorReporter?) : this(owner, 5)

    override fun onResponse(json: JSONObject?) {
        when (mode) {
            3 -> {
                val helper = owner as DeliveryChangeHelper
                json.toString()
                try {
                    val responseMetaModel = json!!.getJSONObject("meta")
                    val code = responseMetaModel.getString("code")
                    val message = responseMetaModel.optString("message")
                    // Only SI3118 counts as success; any other code, including "0", goes to
                    // showError with the server message.
                    if ("SI3118" == code) {
                        helper.navigateToDoneScreen()
                    } else {
                        helper.showError(code, message)
                    }
                } catch (e: Exception) {
                    // This also catches the SQLException that navigateToDoneScreen can throw,
                    // which then surfaces as showError with a null code, giving "UNKNOWN_ERROR".
                    e.printStackTrace()
                    helper.showError(null, e.message)
                }
            }
            2 -> {
                val callback = owner as SubmitCallback
                json.toString()
                try {
                    val responseMetaModel = json!!.getJSONObject("meta")
                    val code = responseMetaModel.getString("code")
                    responseMetaModel.optString("message")
                    // Three codes hand the "data" object and the code to submitRequest; the early
                    // return skips onFailure, which every other code reaches.
                    when (code) {
                        "SI3116", "SI3117", "SI3122" -> {
                            val data = json.getJSONObject("data")
                            callback.submitRequest(data, code)
                            return
                        }
                    }
                    callback.onFailure(code)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFailure(null)
                }
            }
            5 -> {
                try {
                    val meta = json!!.getJSONObject("meta")
                    val code = meta.getString("code")
                    // Only code "0" stores the token; other codes are dropped without any
                    // callback.
                    if ("0" == code) {
                        val data = json.getJSONObject("data")
                        val jwtToken = data.getString("jwtToken")
                        val act = owner as MainTwoActivity
                        // Mode 0 is Context.MODE_PRIVATE, and apply writes the token
                        // asynchronously.
                        val share = act.getSharedPreferences("LOGIN_INFO", 0)
                        val editor = share.edit()
                        editor.putString("jwt_token", jwtToken)
                        editor.apply()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            8 -> {
                val owner = owner as androidx.appcompat.app.e
                try {
                    val meta = json!!.getJSONObject("meta")
                    val code = meta.getString("code")
                    meta.getString("message")
                    // Code "0" calls w(); any other code, or a parse error, calls t().
                    if ("0" == code) {
                        owner.w()
                    } else {
                        owner.t()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    owner.t()
                }
            }
            9 -> {
                val owner = owner as androidx.appcompat.app.f0_2
                try {
                    val meta = json!!.getJSONObject("meta")
                    val code = meta.getString("code")
                    meta.getString("message")
                    // A non-"0" code makes no call at all, while an exception calls w(null), so
                    // the owner must accept null.
                    if ("0" == code) {
                        val data = json.optJSONObject("data")
                        val isTokeValid = data.optBoolean("isTokeValid")
                        owner.w(isTokeValid)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    owner.w(null)
                }
            }
            7 -> {
                val owner = owner as androidx.viewpager2.widget.l_2
                try {
                    val meta = json!!.getJSONObject("meta")
                    val code = meta.getString("code")
                    meta.getString("message")
                    // On "0" the hkpToken string goes to j; otherwise i receives the code, or null
                    // when parsing failed.
                    if ("0" == code) {
                        val data = json.getJSONObject("data")
                        val hkpToken = data.getString("hkpToken")
                        owner.j(hkpToken)
                    } else {
                        owner.i(code)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    owner.i(null)
                }
            }
            4 -> {
                val owner = owner as androidx.appcompat.app.b1_2
                try {
                    val meta = json!!.getJSONObject("meta")
                    val code = meta.getString("code")
                    meta.optString("message")
                    if ("0" == code) {
                        val data = json.getJSONObject("data")
                        // The data object is wrapped in a station status list model before it is
                        // handed to f.
                        val stationResponse = IPostalStationFullStatusListModel(data)
                        owner.f(stationResponse)
                    } else {
                        owner.e()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    owner.e()
                }
            }
            6 -> {
                val owner = owner as PooledNotificationTask
                // The fallback task is read from the owner's data field and cast before the try
                // block, so a wrong type there throws before the response is examined.
                val fallback1 = owner.data as PooledNotificationTask
                try {
                    val meta = json!!.getJSONObject("meta")
                    val code = meta.getString("code")
                    if ("0" == code) {
                        owner.runTask()
                    } else {
                        fallback1.runTask()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fallback1.runTask()
                }
                return
            }
            0 -> {
                val owner = owner as ChatbotStatusViewModel
                try {
                    // A missing Status fails the comparison below, and FAILED is posted.
                    val data: String? = json?.optString("Status")
                    val upperData = data?.uppercase(Locale.ROOT)
                    val upperCaseData = "Healthy".uppercase(Locale.ROOT)
                    // Both sides are upper-cased first, so "healthy" and "HEALTHY" both yield
                    // HEALTHY.
                    if (upperData.equals(upperCaseData, false)) {
                        owner.statusLive?.postValue(ServiceStatus.HEALTHY)
                    } else {
                        owner.statusLive?.postValue(ServiceStatus.FAILED)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    owner.statusLive?.postValue(ServiceStatus.FAILED)
                }
            }
        }
    }

    override fun onArrayResponse(array: JSONArray?) {
        when (mode) {
            1 -> {
                // Only a non-empty array is dispatched, on the owning activity's UI thread; every
                // other mode ignores array responses.
                if (array!!.length() > 0) {
                    val runnable = DispatchRunnable(this, 4, array, false)
                    (owner as BaseDrawerActivity).runOnUiThread(runnable)
                }
            }
        }
    }
}

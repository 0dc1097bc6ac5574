/*
 * Finishes a change-of-delivery request for a view model. On failure it stops the loading state
 * and posts an error text. On success it fills default delivery fields from the item, saves the
 * request to a local history table in one database transaction, then opens the done screen and
 * finishes the activity. Inputs are stored untyped and cast back in each method, so they must have
 * the types the constructor names.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.model2.ChangeDeliveryParams
import app.transactions.SaveChangeRequestCallable
import app.dialog.AppHelper
import com.gardetra.android.R
import com.gardetra.android.activity.ChangeDeliveryDoneActivity
import com.j256.ormlite.misc.TransactionManager
import java.io.Serializable
import java.sql.SQLException
import org.json.JSONObject

class DeliveryChangeHelper {
    val context: Any?
    var itemJson: Any? = null
    val metaCode: Serializable?
    val model: Any?
    val viewModel: Any?
    val fromInputCode: Boolean

    constructor(homeViewModel: HomeViewModel2?, context: Context?, changeDeliveryParams: ChangeDeliveryParams?, jSONObject: JSONObject?, itemAvailable: Boolean, metaCode: String?) {
        viewModel = homeViewModel
        this.context = context
        model = changeDeliveryParams
        // itemJson is cast to JSONObject in navigateToDoneScreen, so a null here throws there.
        itemJson = jSONObject
        fromInputCode = itemAvailable
        this.metaCode = metaCode
    }

    fun showError(
        responseCode: String?,
        responseMsg: String?
    ) {
        val homeViewModel = viewModel as HomeViewModel2
        homeViewModel.loadingLive.postValue(false)
        // ResponseCallback passes a null code when parsing fails, which yields the fixed
        // "UNKNOWN_ERROR" text.
        if (responseCode != null) {
            if ("SI3125" == responseCode) {
                val context = context as Context
                val string = context.getString(R.string.change_delivery_error_desc2)
                var string2: String? = null
                try {
                    if (responseMsg == null || responseMsg.length == 0) {
                        string2 = context.getString(2131951909)
                    } else {
                        // The message holds the texts for "en", "hk" and "cn", separated by '|'
                        val parts = Regex("\\|").split(responseMsg)
                        // Fewer than three parts, or a language other than hk, en or cn, leave
                        // string2 null so the fallback below is used; for example "A|B" falls
                        // back.
                        if (parts.size >= 3) {
                            when (AppHelper.getLanguage(context)) {
                                "hk" -> string2 = parts[1]
                                "en" -> string2 = parts[0]
                                "cn" -> string2 = parts[2]
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (string2 == null) {
                    string2 = context.getString(2131951909)
                }
                // The fixed description and the localized part are joined with no separator.
                homeViewModel.errorLive.postValue(string + string2)
            } else {
                // Other codes are posted raw, so observers get the code itself rather than a
                // message.
                homeViewModel.errorLive.postValue(responseCode)
            }
        } else {
            homeViewModel.errorLive.postValue("UNKNOWN_ERROR")
        }
    }

    @Throws(SQLException::class)
    fun navigateToDoneScreen() {
        val fromInputCode = fromInputCode
        val metaCode = metaCode as String?
        val homeViewModel = viewModel as HomeViewModel2
        val context = context as Context
        val changeDeliveryParams = model as ChangeDeliveryParams
        val jSONObject = itemJson as JSONObject
        val optJSONObject = jSONObject.optJSONObject("item")
        if (optJSONObject != null) {
            val jSONObject2 = changeDeliveryParams.deliveryType
            // A delivery type whose dlv_code is "NOG" (matched case-sensitively) is replaced by
            // the item's expected type, location, date and session before the params are
            // serialized; a null delivery type skips this.
            if ((jSONObject2?.optString("dlv_code")).equals(
                    "NOG",
                    false
                )
            ) {
                changeDeliveryParams.deliveryType = optJSONObject.optJSONObject("expDlvType")
                changeDeliveryParams.deliveryLocation = optJSONObject.optJSONObject("expDlvLoc")
                changeDeliveryParams.deliveryDate = optJSONObject.optString("expDlvDate")
                changeDeliveryParams.deliverySession = optJSONObject.optString("expDlvSess")
            }
        }
        val code: String? = changeDeliveryParams.trackingCode
        val string = changeDeliveryParams.toRequestJson().toString()
        // With no tracking code or no task runner nothing is saved, yet the done screen still
        // opens.
        if (code != null) {
            val changeDeliveryManager = homeViewModel.taskRunner
            if (changeDeliveryManager != null) {
                changeDeliveryManager.ensureHelper(context)
                val dbHelper = changeDeliveryManager.databaseHelper!!
                val runtimeExceptionDao = dbHelper.getChangeDeliveryHistoryDao()
                val connectionSource = dbHelper.connectionSource
                // An SQLException from this transaction is not caught here; ResponseCallback's
                // catch turns it into showError with a null code.
                TransactionManager(connectionSource).callInTransaction(
                    SaveChangeRequestCallable(changeDeliveryManager, context, code, string, runtimeExceptionDao)
                )
            }
        }
        try {
            val requestModel = changeDeliveryParams.toRequestJson().toString()
            val intent =
                Intent(context, ChangeDeliveryDoneActivity::class.java)
            intent.putExtra("EXTRA_KEY_J_ITEM_DATA", jSONObject.toString())
            intent.putExtra("EXTRA_KEY_META_CODE", metaCode)
            intent.putExtra(
                "EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE",
                fromInputCode
            )
            intent.putExtra("EXTRA_KEY_REQUEST_MODEL", requestModel)
            // The context must also be an Activity; a failed cast is caught only after the done
            // screen has already started.
            context.startActivity(intent)
            (context as Activity).finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

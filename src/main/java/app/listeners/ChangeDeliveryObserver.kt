/*
 * Reacts to LiveData updates on the first change-delivery screen, and kind selects the branch.
 * Kind 0 opens item details for the current item number. Kind 1 starts the delivery change with
 * the code carried by the update and prints any exception thrown while doing so. Any other kind
 * takes the code from the result's item.expDlvType, stores that object in the request params, and
 * then starts the same flow. Both starting paths pass the activity's params, result JSON,
 * selection flag and title to DeliveryRouteViewModel.startChangeDelivery.
 */
package app.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import app.viewmodel.DeliveryRouteViewModel
import com.gardetra.android.activity.ChangeDeliveryStep1Activity
import com.gardetra.android.activity.MailTrackEntryDetailsActivity

class ChangeDeliveryObserver(
    val activity: ChangeDeliveryStep1Activity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                val changeDeliveryViewModel = activity.getViewModel()
                val intent = Intent(activity, MailTrackEntryDetailsActivity::class.java)
                // The extra is null when the item number LiveData or its value is null.
                intent.putExtra(
                    "KEY_EXTRA_ITEM_NUMBER",
                    changeDeliveryViewModel.getItemNumberLive()?.getValue() as String?
                )
                activity.startActivity(intent)
            }
            1 -> {
                // The cast comes before the try, so a null or non-String value throws out of
                // onChanged uncaught.
                val dlv_code = obj as String
                var step1Activity: ChangeDeliveryStep1Activity
                try {
                    val changeDeliveryViewModel = activity.getViewModel()
                    val params = activity.getRequestParams()
                    // A null result throws NullPointerException here, which the catch below
                    // prints.
                    val resultJson = activity.getResultJson()!!
                    val isSelectedVal = activity.isSelectedVal()
                    val title = activity.getTitleString()
                    step1Activity = activity
                    DeliveryRouteViewModel.startChangeDelivery(
                        step1Activity, dlv_code,
                        params, resultJson, isSelectedVal, title
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val changeDeliveryViewModel = activity.getViewModel()
                val params = activity.getRequestParams()
                // This path has no try, so a null result or a missing "item" object throws out of
                // onChanged.
                val resultJson = activity.getResultJson()!!
                val isSelectedVal = activity.isSelectedVal()
                val title = activity.getTitleString()
                // optJSONObject gives null when expDlvType is absent, which skips the start; if
                // expDlvType is present, optString always gives a non-null string.
                val dlvCode0 =
                    resultJson.getJSONObject("item").optJSONObject("expDlvType")
                        ?.optString("dlv_code")
                if (dlvCode0 != null) {
                    val expDlvType1 =
                        resultJson.getJSONObject("item").optJSONObject("expDlvType")
                    // The whole expDlvType object goes into params before the flow starts, so the
                    // next step sees the default type.
                    params.expDlvType = expDlvType1
                    DeliveryRouteViewModel.startChangeDelivery(
                        activity,
                        dlvCode0,
                        params,
                        resultJson,
                        isSelectedVal,
                        title
                    )
                }
            }
        }
    }
}

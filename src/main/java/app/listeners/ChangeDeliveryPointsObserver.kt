/*
 * Handles LiveData changes for ChangeDeliveryPointsToNoteActivity, with the variant picking one of
 * three actions. Variant 0 ignores the emitted value. It opens the next step chosen by the
 * selected delivery option's dlv_code and passes the cached item data, meta code, entry flag and
 * request model as extras. Variant 1 goes back, and any other variant refreshes the adapter with
 * the emitted list.
 */
package app.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import com.gardetra.android.activity.ChangeDeliveryPointsToNoteActivity
import com.gardetra.android.activity.ChangeDeliveryStep2DatePickerActivity
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity
import com.gardetra.android.activity.ChangeDeliveryStep3PreSubmitActivity

class ChangeDeliveryPointsObserver(
    val activity: ChangeDeliveryPointsToNoteActivity,
    val variant: Int): Observer<Any?> {

    override fun onChanged(obj: Any?) {
        when (variant) {
            0 -> {
                val viewModel = activity.paymentViewModel
                val requestModel
                        = activity.getRequestModel
                val itemData = activity.getItemData
                val initialFromInputCode = activity.isInitialFromInputCode
                val metaCode = activity.getMetaCode

                // Example: "DTD" opens the date picker and "NOG", the code in
                // DeliveryRequestActivity.keepOriginalOption, skips to the pre-submit step. A
                // missing option or any unlisted code yields null.
                val nextIntent = when (requestModel?.deliveryOption?.optString("dlv_code")) {
                    "CTR", "PLK" -> {
                        Intent(activity, ChangeDeliveryStep2LocationPickerActivity::class.java)
                    }
                    "DTD", "MGT" -> {
                        Intent(activity, ChangeDeliveryStep2DatePickerActivity::class.java)
                    }
                    "NOG" -> {
                        Intent(activity, ChangeDeliveryStep3PreSubmitActivity::class.java)
                    }
                    else -> {
                        null
                    }
                }

                // The extra keys match the ones DeliveryRequestActivity's getters read back, and
                // the request model travels as its JSON string.
                nextIntent?.apply {
                    putExtra("EXTRA_KEY_J_ITEM_DATA", itemData.toString())
                    putExtra("EXTRA_KEY_META_CODE", metaCode)
                    putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", initialFromInputCode)
                    putExtra("EXTRA_KEY_REQUEST_MODEL", requestModel?.toJson().toString())
                }?.let {
                    activity.startActivity(it)
                }?.also {
                    activity.finish()
                }

            }
            1 -> {
                activity.onBackPressed()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val points = obj as List<Nothing>
                val es = activity.adapter
                es?.items = points
                es?.notifyDataSetChanged()
            }
        }
    }

}

/*
 * Drives the delivery location step, with the constructor's mode choosing how each LiveData
 * emission is handled. Modes 0, 1 and 2, and the fallback, push the value into the activity's
 * adapter as its activity, entries, filter or data and then refresh it. Mode 3 shows an error
 * dialog whose buttons go to DialogClickListener instances bound to the view model and the
 * activity. Mode 4 fills the delivery point in the request and rejects a choice equal to the
 * item's expected type and location. Otherwise it forwards to the pre-submit activity. Mode 5 sets
 * the picker's visibility, and modes 6 to 8 rerun the search.
 */
package app.listeners

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.viewmodel.DialogClickListener
import com.gardetra.android.R
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity
import com.gardetra.android.activity.ChangeDeliveryStep3PreSubmitActivity
import com.gardetra.android.model.IPostalStationFullStatusListModel

class ChangeDeliveryLocationObserver(
    @JvmField val activity: ChangeDeliveryStep2LocationPickerActivity,
    @JvmField val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val b = activity
        when (mode) {
            0 -> {
                // A null value is passed through, setting the adapter's field to null; with no
                // adapter nothing happens.
                val arg = value as String?
                val localBinding = b.adapter
                localBinding?.activity = arg
                localBinding?.notifyDataSetChanged()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val arg = value as List<IPostalStationFullStatusListModel>?
                val localBinding = b.adapter
                localBinding?.entries = arg
                localBinding?.notifyDataSetChanged()
            }
            2 -> {
                // This cast is non-null, so a null emission throws before the adapter is touched.
                val arg = value as IPostalStationFullStatusListModel
                val localBinding = b.adapter
                if (localBinding != null) {
                    localBinding.filter = arg
                    localBinding.notifyDataSetChanged()
                }
                b.adapter?.notifyDataSetChanged()
            }
            3 -> {
                // The second argument differs per button: 1 with the activity for Cancel, 0 with
                // the location view model for OK.
                val cancelListener = DialogClickListener(b, 1)
                val viewModel = b.locationViewModel
                val okListener = DialogClickListener(viewModel, 0)
                val dialog = AlertDialog.Builder(b)
                dialog.setTitle(b.getString(R.string.modulesecurity_error_dialog_title))
                dialog.setPositiveButton(
                    b.getString(R.string.common_ok),
                    okListener
                )
                dialog.setNegativeButton(
                    b.getString(R.string.common_cancel),
                    cancelListener
                )
                dialog.show()
            }
            4 -> {
                val pickerViewModel = b.pickerViewModel
                val params = b.getRequestModel!!
                val itemData = b.getItemData!!
                val isInputCode = b.isInitialFromInputCode
                val metaCode = b.getMetaCode
                // The point is filled before the comparison so that deliveryType and
                // deliveryLocation reflect the current selection.
                pickerViewModel.fillDeliveryPoint(params)
                // True when the chosen delivery type and location equal the expected ones
                val unchanged = try {
                    val expectedType = itemData.optJSONObject("item")
                        ?.optJSONObject("expDlvType")
                        ?.optString("dlv_code")
                    // The comparison is case-sensitive. A null expected type matches only a null
                    // selected code, and in that case the location comparison still runs.
                    if (!expectedType.equals(params.deliveryType?.optString("dlv_code"), false)) {
                        false
                    } else {
                        val expectedLocation = itemData.optJSONObject("item")
                            ?.optJSONObject("expDlvLoc")
                            ?.optString("dlv_loc_code")
                        val selectedLocation = params.deliveryLocation?.optString("dlv_loc_code")
                        // A missing expected location never counts as unchanged. For example,
                        // expected A/L1 and selected A/L1 is unchanged, while selected A/L2
                        // proceeds.
                        expectedLocation != null && expectedLocation == selectedLocation
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // An unchanged choice posts an error string to locationErrors and stays here
                // without navigating.
                if (unchanged) {
                    val string = b.getString(2131951964)
                    pickerViewModel.locationErrors.value = string
                    return
                }
                try {
                    pickerViewModel.fillDeliveryPoint(params)
                    val reqStr = params.toRequestJson().toString()
                    val next = Intent(b, ChangeDeliveryStep3PreSubmitActivity::class.java)
                    // These are the same extras as the date step sends, so the pre-submit screen
                    // receives item JSON, meta code, serialized request and the input-code flag.
                    next.putExtra("EXTRA_KEY_J_ITEM_DATA", itemData.toString())
                    next.putExtra("EXTRA_KEY_META_CODE", metaCode)
                    next.putExtra("EXTRA_KEY_REQUEST_MODEL", reqStr)
                    next.putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", isInputCode)
                    b.startActivity(next)
                    b.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val arg = value as Boolean
                if (arg) {
                    b.updatePickerVisibility(View.VISIBLE)
                } else {
                    // INVISIBLE hides the picker but keeps its layout space.
                    b.updatePickerVisibility(View.INVISIBLE)
                }
            }
            6 -> {
                // The cast only checks the type; a null or non-list value throws before the search
                // reruns.
                val arg = value as List<*>
                b.pickerViewModel.submitSearch()
            }
            7 -> {
                val arg = value as List<*>
                b.pickerViewModel.submitSearch()
            }
            8 -> {
                val arg = value as String
                b.pickerViewModel.submitSearch()
            }
            else -> {
                // Every mode above 8 or below 0 lands here, so the value must be a non-null list.
                @Suppress("UNCHECKED_CAST")
                val arg = value as List<IPostalStationFullStatusListModel>
                val localBinding = b.adapter
                localBinding?.data = arg
                localBinding?.notifyDataSetChanged()
            }
        }
    }
}

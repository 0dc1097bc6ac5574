/*
 * Observes LiveData for ChangeDeliveryStep3PreSubmitActivity in one of two modes chosen by `type`.
 * Type 0 ignores the emitted value and starts a one-time delivery-change load on a background
 * executor. Any other type treats the value as the new item list for the activity's adapter.
 */
package app.listeners

import com.gardetra.android.activity.ChangeDeliveryStep3PreSubmitActivity
import androidx.lifecycle.Observer
import executor.BackgroundExecutor

class PreSubmitObserver(val activity: ChangeDeliveryStep3PreSubmitActivity, val type: Int) :
    Observer<Any> {
    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                val viewModel = activity.homeViewModel
                // The `!!` reads throw NullPointerException if the activity has not yet set its
                // request model or item data.
                val locationViewModel = activity.getRequestModel!!
                val format = activity.getItemData!!
                val mHandler = activity.isInitialFromInputCode
                val initCallback = activity.getMetaCode
                val addressLive = viewModel.addressLive
                // Proceeds while addressLive is absent or holds null or false. Posting true marks
                // the load as started for later emissions.
                if (addressLive?.value != true) {
                    val listener =
                        app.viewmodel.DeliveryChangeHelper(
                            viewModel,
                            activity,
                            locationViewModel,
                            format,
                            mHandler,
                            initCallback,
                        )
                    addressLive?.postValue(true)
                    // The background task is submitted only when a dataLoader exists, but the flag
                    // above is posted either way.
                    if (viewModel.dataLoader != null) {
                        BackgroundExecutor
                            .executor
                            .submit(
                                com.google.firebase.crashlytics.internal.common.g_2(
                                    locationViewModel,
                                    7,
                                    format,
                                    listener,
                                ),
                            )
                    }
                }
                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Any>
                val adapter = activity.adapter
                adapter?.items = list
                // Replaces the whole list and redraws every row rather than notifying individual
                // changes.
                adapter?.notifyDataSetChanged()
                return
            }
        }
    }
}

/*
 * Handles clicks for a DistrictFilterFragment and picks the action by the eventId given at
 * construction.
 */
package app.location

import android.view.View
import app.model.ListItem
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity

class FragmentClickListener(val source: DistrictFilterFragment, val eventId: Int): View.OnClickListener {
    override fun onClick(itemView: View) {
        when (eventId) {
            // Event 0 gathers the checked items of every adapter in order, then posts the item
            // codes to pointList and the titles to pointEvents. adapters must be non-null here,
            // because the !! throws otherwise.
            0 -> {
                val items = mutableListOf<ListItem>()
                val count = source.adapters?.size!!
                (0 until count).forEach {
                    items.addAll(source.adapters!![it].checkedItems as Collection<ListItem>)
                }
                val bookingCodes = items.map { item -> item.title }
                val names = items.map { item -> item.code }
                source.viewModel?.let {
                    val activity = it.delegate as ChangeDeliveryStep2LocationPickerActivity
                    activity.pickerViewModel.pointList.postValue(names)
                    activity.pickerViewModel.pointEvents.postValue(bookingCodes)
                }
                // submitting is set directly while the lists are posted, so observers may see
                // submitting as false before the posted lists arrive.
                source.viewModel?.let {
                    (it.delegate as ChangeDeliveryStep2LocationPickerActivity).pickerViewModel.submitting.value = false
                }

            }
            1 -> {
                source.viewModel?.let {
                    (it.delegate as ChangeDeliveryStep2LocationPickerActivity).pickerViewModel.submitting.value = false
                }

            }
            else -> {
                // Any other event id clears the checks in all adapters.
                source.adapters?.forEach { it.clearChecks() }
            }
        }
    }
}

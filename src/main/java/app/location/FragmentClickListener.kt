package app.location

import android.view.View
import app.model.ListItem
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity

/**
 * eventId selects the action. 0 applies the checked districts, 1 closes the picker without
 * applying, and any other value clears every check.
 */
class FragmentClickListener(val source: DistrictFilterFragment, val eventId: Int): View.OnClickListener {
    override fun onClick(itemView: View) {
        when (eventId) {
            0 -> {
                val items = mutableListOf<ListItem>()
                // Throws if adapters is null.
                val count = source.adapters?.size!!
                (0 until count).forEach {
                    // Items keep adapter order, so names and booking codes stay index-aligned.
                    // With nothing checked, both lists are set empty.
                    items.addAll(source.adapters!![it].checkedItems)
                }
                val bookingCodes = items.map { item -> item.bookingCode }
                val names = items.map { item -> item.name }
                source.delegate?.let {
                    val activity = it.target as ChangeDeliveryStep2LocationPickerActivity
                    activity.pickerViewModel.districtNamesEn.postValue(names)
                    activity.pickerViewModel.districtBookingCodesEn.postValue(items.map { item -> item.bookingCode })
                }
                source.delegate?.let {
                    (it.target as ChangeDeliveryStep2LocationPickerActivity).updatePickerVisibility(4)
                }

            }
            1 -> {
                source.delegate?.let {
                    (it.target as ChangeDeliveryStep2LocationPickerActivity).updatePickerVisibility(4)
                }

            }
            else -> {
                // A null adapters list leaves nothing to clear.
                source.adapters?.forEach { it.clearChecks() }
            }
        }
    }
}

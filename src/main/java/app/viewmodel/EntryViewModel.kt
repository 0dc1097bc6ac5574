package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.DeliveryInfo

/** Holds the delivery information entry read by key from the stored information row 177. */
class EntryViewModel : ViewModel() {
    /** The entry found for the key, or null when there is none or the read failed. */
    @JvmField
    val entry = MutableLiveData<DeliveryInfo?>()
}

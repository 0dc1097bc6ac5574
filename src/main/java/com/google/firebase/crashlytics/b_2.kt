package com.google.firebase.crashlytics

import androidx.lifecycle.Observer
import app.model2.SubmittedRecord
import com.gardetra.android.activity.EasyPreCustomsEntrySubmittedActivity
import org.ksoap2.serialization.SoapObject

/**
 * R8-merged observer class: [kind] selects the job, [target] is the captured screen. Kind 5:
 * EasyPreCustomsEntrySubmittedActivity's submit reply opens the submitted list with the records.
 */
class b_2(@JvmField val target: Any?, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            5 -> {
                val activity = target as EasyPreCustomsEntrySubmittedActivity
                @Suppress("UNCHECKED_CAST")
                activity.openSubmittedScreen(
                    value as SoapObject?,
                    activity.formViewModel.submitStatus.value as ArrayList<SubmittedRecord>?
                )
            }
        }
    }
}

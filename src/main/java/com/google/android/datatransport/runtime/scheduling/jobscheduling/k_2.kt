package com.google.android.datatransport.runtime.scheduling.jobscheduling

import androidx.lifecycle.Observer
import app.model2.SubmittedRecord
import com.gardetra.android.activity.EasyPreCustomsEntrySubmittedActivity
import org.ksoap2.serialization.SoapObject

/**
 * R8-merged observer class: [kind] selects the job, [target] is the captured screen. Kind 6:
 * EasyPreCustomsEntrySubmittedActivity's submitted records, handed on with the reply once that
 * has come.
 */
class k_2(@JvmField val target: Any?, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            6 -> {
                val activity = target as EasyPreCustomsEntrySubmittedActivity
                @Suppress("UNCHECKED_CAST")
                activity.openSubmittedScreen(
                    activity.formViewModel.submitResult.value as SoapObject?,
                    value as ArrayList<SubmittedRecord>?
                )
            }
        }
    }
}

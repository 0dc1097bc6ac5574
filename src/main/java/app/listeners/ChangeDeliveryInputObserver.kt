/*
 * Routes LiveData changes to ChangeDeliveryInputCodeActivity by variant: 0 ignores the value and
 * starts a search from the two text fields, and any other variant loads the emitted list into the
 * adapter.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.gardetra.android.activity.ChangeDeliveryInputCodeActivity
import java.util.Locale

class ChangeDeliveryInputObserver(
    val activity: ChangeDeliveryInputCodeActivity,
    val variant: Int) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        when (variant) {
            0 -> {
                val binding = activity.binding
                // Trimmed and upper-cased with the default locale, so " ab12 " becomes "AB12"; the
                // verification code below is only trimmed.
                val applicationCode  = binding?.editTextCode?.text.toString().trim().uppercase(Locale.getDefault())
                val verificationCode = binding?.editTextTextPersonName?.text.toString().trim()
                activity.inputViewModel.searchItem(activity,applicationCode, verificationCode,true,true)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val days = obj as List<Nothing>
                val es = activity.adapter
                es?.c = days
                es?.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Handles LiveData emissions on the screen shown after binding, with the constructor's mode
 * choosing the action. Mode 0 reads the view model, then replaces this screen with the user center
 * home. Any other mode rebuilds the title from the view model's state and result LiveData values.
 */
package app.listeners

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gardetra.android.R
import com.gardetra.android.activity.UserCenterBoundSuccessActivity
import com.gardetra.android.activity.UserCenterHomeActivity
import app.viewmodel.TrackingViewModel

class UserCenterBoundObserver(
    @JvmField val activity: UserCenterBoundSuccessActivity,
    @JvmField val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val b = activity
        when (mode) {
            0 -> {
                @Suppress("UNUSED_EXPRESSION") b.viewModelLazy.value
                val nextIntent = Intent(b, UserCenterHomeActivity::class.java)
                b.startActivity(nextIntent)
                b.finish()
            }
            else -> {
                // The emitted string only triggers the refresh. The title uses "+state result", so
                // state X and result Y give "+X Y", and a missing value shows as null.
                val text = value as String
                val binding = b.binding
                // Without a binding or title view, the emission is ignored.
                if (binding != null) {
                    val titleText: TextView? = binding.titleText
                    if (titleText != null) {
                        val viewModelLazy = b.viewModelLazy
                        val stateLive = (viewModelLazy.value as TrackingViewModel).stateLive
                        val state = stateLive?.value
                        val resultLive = (viewModelLazy.value as TrackingViewModel).resultLive
                        titleText.text = b.getString(
                            R.string.modulehome_bound_mobile_verification_title,
                            "+$state ${resultLive?.value}"
                        )
                    }
                }
            }
        }
    }
}

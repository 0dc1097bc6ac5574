package app.listeners

import android.app.ProgressDialog
import androidx.lifecycle.Observer
import app.dialog.AppHelper
import com.gardetra.android.R

/**
 * Observers shared by the change delivery screens. Kind 0 observes the loading flag and shows a
 * progress dialog while it is true. Kind 1 observes the error and shows it in a dialog: a meta code
 * (or "UNKNOWN_ERROR") as its message text, any other text as it is. A null or blank error shows
 * nothing.
 */
class DeliveryRequestCallback(val activity: BaseDrawerActivity, val kind: Int) : Observer<Any?> {

    private var progressDialog: ProgressDialog? = null

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                if (value == true) {
                    val dialog = progressDialog ?: AppHelper.createProgressDialog(
                        activity,
                        activity.getString(R.string.loading)
                    ).also {
                        it.setCancelable(false)
                        progressDialog = it
                    }
                    dialog.show()
                } else {
                    progressDialog?.dismiss()
                }
            }
            else -> {
                val error = value as String?
                if (error != null && !error.isBlank()) {
                    val message = if (error == "UNKNOWN_ERROR" || error.matches(Regex("[A-Z]{2}\\d{4}"))) {
                        DeliveryRequestActivity.getMetaCodeMessage(activity, error)
                    } else {
                        error
                    }
                    AppHelper.createNeutralDialog(activity, null, message, activity.getString(R.string.common_btn_ok))?.show()
                }
            }
        }
    }
}

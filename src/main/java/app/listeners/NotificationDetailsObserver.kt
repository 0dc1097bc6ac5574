/*
 * Handles LiveData changes for the notification details screen, choosing the reaction by the kind
 * fixed at construction. Kind 0 asks the ItemViewModel to load the item for the observed string.
 * Kind 1 turns a non-blank code into a message shown in a one-button dialog. Any other kind shows
 * an uncategorised-barcode dialog. Both dialogs hand their button to FinishDialogClickListener,
 * with kinds 1 and 0 respectively.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.gardetra.android.R
import com.gardetra.android.activity.NotificationDetailsActivity
import app.dialog.AppHelper
import app.listeners.DeliveryRequestActivity
import app.viewmodel.ItemViewModel

class NotificationDetailsObserver(
    val activity: NotificationDetailsActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (this.kind) {
            0 -> {
                // The value is cast as non-null, so this kind expects a string.
                val data = it as String
                (this.activity.entryViewModel.value as ItemViewModel).loadItem(
                    this.activity,
                    data,
                    false
                )
            }
            1 -> {
                val data = it as String?
                if (!data.isNullOrBlank()) {
                    val message = DeliveryRequestActivity.getMetaCodeMessage(this.activity, data)

                    val alertDialog = AppHelper.createDialog(
                        this.activity,
                        null,
                        message,
                        this.activity.getString(R.string.common_btn_ok),
                        FinishDialogClickListener(this.activity, 1)
                    )
                    // createDialog returns a nullable dialog, and nothing is shown when it is
                    // null.
                    alertDialog?.show()
                }
            }
            else -> {
                val alertDialog = AppHelper.createDialog(
                    this.activity,
                    null,
                    (this.activity.getString(R.string.barcode_uncategorised)),
                    this.activity.getString(R.string.common_btn_ok),
                    FinishDialogClickListener(this.activity, 0)
                )

                alertDialog?.show()
            }
        }
    }
}

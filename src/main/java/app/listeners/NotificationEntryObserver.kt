/*
 * Reacts to LiveData for NotificationEntryDetailsActivity according to variant. Variant 0 reads
 * the action from the notification's JSON data. It either hands a change-delivery link to the
 * SubmitViewModel or opens the notification's details and closes this screen. Variant 1 loads an
 * item by id, and any other variant shows a meta-code error dialog for a non-blank code.
 */
package app.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import app.dialog.AppHelper
import app.viewmodel.DialogClickListener
import app.viewmodel.ItemViewModel
import app.viewmodel.SubmitViewModel
import com.gardetra.android.R
import com.gardetra.android.activity.NotificationDetailsActivity
import com.gardetra.android.activity.NotificationEntryDetailsActivity
import com.gardetra.android.dao.Notification
import org.json.JSONObject

class NotificationEntryObserver(
    val activity: NotificationEntryDetailsActivity,
    val variant: Int): Observer<Any?> {

    override fun onChanged(obj: Any?) {
        when (variant) {
            0 -> {
                val notification = obj as Notification
                val viewModel = activity.viewModel12.value as SubmitViewModel

                // Invalid dataJson throws a JSONException; a missing "action" cannot contain the
                // link, so it takes the details branch.
                val direction = JSONObject(notification.dataJson).optString("action")
                val msgId = notification.messageId
                // acceptedFlag must be exactly true; null counts as not accepted.
                if (direction.contains("gardetra://change_delivery") && viewModel.acceptedFlag == true) {
                    viewModel.messageState.postValue(direction)
                } else {
                    val intent = Intent().apply {
                        setClass(activity, NotificationDetailsActivity::class.java)
                        putExtra("KEY_EXTRA_NOTIFICATION_ID", msgId)
                    }
                    activity.startActivity(intent)
                    // Finishing removes this entry screen, so going back does not return to it.
                    activity.finish()
                }
            }
            1 -> {
                val itemId = obj as String
                val viewModel = activity.entryViewModel.value as ItemViewModel
                viewModel.loadItem(activity, itemId, true)
            }
            else -> {
                val itemId = obj as String?
                itemId?.takeIf { !it.isBlank() }?.let {
                    val metaCodeMessage = DeliveryRequestActivity.getMetaCodeMessage(activity, it)
                    AppHelper.createDialog(activity, null, metaCodeMessage,
                        activity.getString(R.string.try_again),
                        DialogClickListener(activity, 4))?.show()
                }
            }
        }
    }
}

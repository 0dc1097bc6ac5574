package app.viewmodel

import android.content.DialogInterface
import com.gardetra.android.activity.ChangeDeliveryInputCodeActivity
import executor.BackgroundExecutor

/**
 * Positive button of the delete dialog of a change-delivery history row: removes the stored
 * request of that item number (the history's id) on the background executor, then reloads the
 * list into the view model's items.
 */
class RequestConfirmListener(
    val viewModel: ItemViewModel,
    val activity: ChangeDeliveryInputCodeActivity,
    val code: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val repository = viewModel.repository ?: return
        BackgroundExecutor.executor.submit {
            try {
                repository.ensureHelper(activity)
                repository.databaseHelper!!.getChangeDeliveryHistoryDao().deleteById(code)
                viewModel.refresh(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

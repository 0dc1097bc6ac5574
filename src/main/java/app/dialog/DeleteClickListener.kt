/*
 * Handles a tap on a row's delete button. It closes the swiped row, reads the record number at the
 * pressed position from the activity's adapter, and, when that number is non-empty, queues up to
 * two background deletions. The first path rewrites the view model's recordEntries without the
 * matching records through BackgroundTask. The second path is checked independently and submits a
 * g_2 task when any entry of items has that itemNo. Each path posts true to deleting before
 * queuing its task.
 */
package app.dialog

import android.util.Log
import android.view.View
import executor.BackgroundExecutor
import app.model2.SubmittedRecord
import app.sync.BackgroundTask
import app.viewmodel.StateHolder
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2
import com.google.firebase.crashlytics.internal.common.g_2
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity
import com.gardetra.android.dao.ECPreCustomsSubmittedRecord
import com.gardetra.android.ui.RecordListView

class DeleteClickListener(private val listView: RecordListView) : View.OnClickListener {
    override fun onClick(v: View) {
        Log.i("DevStudio", "Click delete")
        val int = listView
        // Resetting these first closes the row even when no record is found below.
        int.actionButton = null
        int.swipeOpen = false
        val deleteListener = int.deleteListener
        val position = int.pressedPosition
        val activity1 = deleteListener as b_2
        val item = activity1.b as EasyPreCustomsMixedSubmittedActivity
        val adapter = item.adapter
        var title: String? = null
        if (adapter != null) {
            val items = adapter.items
            val entry: SubmittedRecord? =
                if (items != null && position < items.size) items[position] as SubmittedRecord? else null
            if (entry != null) {
                title = entry.number
            }
        }

        val viewModel = item.submittedViewModel
        if (title != null && title.length != 0) {
            val initialRecords = viewModel.recordEntries
            val matching = initialRecords.value as ArrayList<*>?
            val matchCount: Int? = matching?.filter { (it as SubmittedRecord).number == title }?.size
            val loading = viewModel.deleting
            val repository = viewModel.repository
            // For example, with entries numbered A1 and B2 and title A1, the count is 1 and the
            // task receives only B2.
            if (matchCount != null && matchCount > 0) {
                val list = initialRecords.value as ArrayList<*>?
                if (list == null || list.size != 0) {
                    // Every record except the deleted one is written back
                    val remaining = (initialRecords.value as ArrayList<*>?)
                        ?.filterTo(ArrayList<Any?>()) { (it as SubmittedRecord).number != title }
                    val callback = StateHolder(viewModel)
                    if (remaining != null) {
                        loading.postValue(true)
                        if (repository != null) {
                            BackgroundExecutor.executor.submit(BackgroundTask(item, remaining, repository, callback, 5))
                        }
                    }
                }
            }
            // Runs whether or not the first path queued a task, so one tap can submit both
            // deletions.
            val submitted = viewModel.items.value as List<*>?
            var submittedCount: Int? = null
            if (submitted != null) {
                submittedCount = submitted.filter { (it as ECPreCustomsSubmittedRecord).itemNo == title }.size
            }
            if (submittedCount != null && submittedCount > 0) {
                val callback = StateHolder(viewModel)
                loading.postValue(true)
                if (repository != null) {
                    BackgroundExecutor.executor.submit(g_2(repository, 14, title, callback))
                }
            }
        }
    }
}

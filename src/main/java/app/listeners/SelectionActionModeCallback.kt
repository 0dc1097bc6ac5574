package app.listeners

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.selection.SelectionMode
import app.sync.BackgroundTask
import app.viewmodel.ShareCallbackHandler
import com.gardetra.android.R
import com.gardetra.android.activity.MailTrackActivity
import executor.BackgroundExecutor

/**
 * Action mode of the mail tracking list while items are being selected in [selectionMode]: its
 * action shares the selected items or deletes them (BackgroundTask kind 9). The activity keeps the
 * running mode; closing it clears the selection and leaves selection mode.
 */
class SelectionActionModeCallback(
    @JvmField val activity: MailTrackActivity,
    @JvmField val selectionMode: SelectionMode
) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        activity.actionMode = mode
        // Its one action shares or deletes the items selected meanwhile.
        when (selectionMode) {
            SelectionMode.SELECTING_SHARE -> menu.add(R.string.accessibility_share)
            SelectionMode.SELECTING_DELETE -> menu.add(R.string.mailtracking_delete)
            else -> {}
        }
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val viewModel = activity.trackViewModel
        val selected = viewModel.selectedItems.value
        if (selectionMode == SelectionMode.SELECTING_SHARE) {
            ShareCallbackHandler(viewModel).shareSelectedItems(activity, activity.getString(R.string.mailTrack_share))
        } else if (selectionMode == SelectionMode.SELECTING_DELETE && selected != null) {
            val repository = viewModel.trackingApi
            repository?.ensureHelper(activity)
            BackgroundExecutor.executor.submit(BackgroundTask(repository, ArrayList(selected), ShareCallbackHandler(viewModel), activity, 9))
        }
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        activity.actionMode = null
        val viewModel = activity.trackViewModel
        viewModel.selectedItems.postValue(HashSet())
        viewModel.setSelectionMode(SelectionMode.NON_SELECTING)
    }
}

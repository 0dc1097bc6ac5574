package app.listeners

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.selection.SelectionMode
import com.gardetra.android.activity.MailTrackActivity

/**
 * Action mode of the mail tracking list while items are being selected in [selectionMode]. The
 * activity keeps the running mode; closing it clears the selection and leaves selection mode.
 */
class SelectionActionModeCallback(
    @JvmField val activity: MailTrackActivity,
    @JvmField val selectionMode: SelectionMode
) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        activity.actionMode = mode
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        activity.actionMode = null
        val viewModel = activity.trackViewModel
        viewModel.selectedItems.postValue(HashSet())
        viewModel.setSelectionMode(SelectionMode.NON_SELECTING)
    }
}

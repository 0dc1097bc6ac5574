/*
 * Turns tracking, lookup and share results into LiveData posts on a TrackingViewModel2. Result
 * paths first clear statusMessage, then refresh the locale, and most also post 0 to progressEvent
 * before they publish data or an error code. Status values 0 and 100 count as success, and other
 * values go to errorMessage. shareSelectedItems builds one text from the selected items and opens
 * a share chooser. It then clears the selection and leaves selection mode, whether or not sharing
 * worked.
 */
package app.viewmodel

import android.content.Context
import android.content.Intent
import app.data.ResultListener
import app.data.TrackResultListener
import app.model2.TrackingItem
import app.selection.SelectionMode
import app.sync2.Range
import app.sync2.TrackingState
import java.util.HashSet

class ShareCallbackHandler(val viewModel: TrackingViewModel2) : ResultListener, TrackResultListener {

    override fun onTrackResult(context: Context, str: String, trackingState: TrackingState) {
        viewModel.statusMessage?.postValue(null)
        // Any version other than 0 or 100 is posted to errorMessage as the error code, and the
        // detail screen is not opened.
        if (trackingState.version != 0 && trackingState.version != 100) {
            viewModel.refreshLocale(context)
            viewModel.progressEvent.postValue(0)
            viewModel.errorMessage?.postValue(trackingState.version)
            return
        }
        viewModel.refreshLocale(context)
        viewModel.progressEvent.postValue(0)
        // On success, the detail for item str is opened through the view model's static helper.
        TrackingViewModel2.openDetail(context, str)
    }

    override fun onResultsReceived(list: ArrayList<TrackingItem>) {
        viewModel.itemList.postValue(list)
    }

    /**
     * Hands the tracking information text read for the app language (or null when none was read)
     * to the screen through hint, which shows it in the confirm dialog.
     */
    fun showInformation(context: Context, info: String?) {
        viewModel.hint.postValue(info)
    }

    fun handleResult(context: Context, range: Range) {
        viewModel.statusMessage?.postValue(null)
        // range.lower is the status. 0 or 100 sends range.upper to emptyState, 1006 sends it to
        // lastInput, and any other value is posted to errorMessage as the code.
        when (range.lower) {
            0, 100 -> {
                viewModel.refreshLocale(context)
                viewModel.emptyState?.postValue(range.upper)
                viewModel.progressEvent.postValue(0)
            }
            1006 -> {
                viewModel.refreshLocale(context)
                viewModel.lastInput?.postValue(range.upper)
                viewModel.progressEvent.postValue(0)
            }
            else -> {
                // Unlike the two success branches, this branch posts nothing to progressEvent.
                viewModel.refreshLocale(context)
                viewModel.errorMessage?.postValue(range.lower)
            }
        }
    }

    override fun onTrackError(context: Context, str: String) {
        viewModel.statusMessage?.postValue(null)
        viewModel.progressEvent.postValue(0)
        // A failed track always reports error code 3, whatever the item str was.
        viewModel.errorMessage?.postValue(3)
    }

    fun shareSelectedItems(context: Context, shareMessage: String?) {
        try {
            val list = viewModel.filterSelectedItems()
            if (list != null && shareMessage != null) {
                // Each selected item is rendered through the template and followed by a newline,
                // so two items rendered as A and B give "A\nB\n".
                var s = ""
                val it = list.iterator()
                while (it.hasNext()) {
                    s += TrackingViewModel2.fillTemplate(
                        context,
                        shareMessage,
                        it.next() as TrackingItem
                    ) + "\n"
                }
                val intent = Intent().apply {
                    action = "android.intent.action.SEND"
                    type = "text/plain"
                    putExtra("android.intent.extra.TEXT", s)
                }
                // The chooser title is a string resource; the user picks the receiving app.
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        context.getString(2131953230)
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These resets run after the try, so the selection is cleared and selection mode left even
        // when the list or message is null or the share throws.
        viewModel.statusMessage?.postValue(null)
        viewModel.selectedItems.postValue(HashSet())
        viewModel.setSelectionMode(SelectionMode.NON_SELECTING)
    }
}

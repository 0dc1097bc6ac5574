/*
 * Starts a mail tracking lookup with the field's text when an editor action comes with a KeyEvent
 * and the text is not empty.
 */
package app.viewmodel

import android.view.KeyEvent
import android.widget.TextView

class SearchEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (event != null && view != null) {
            // Check if the input query is unempty
            if (view.text.toString().length > 0) {
                val context = view.context
                ScannerViewModel.openMailTrack(context, view.text.toString())
            }
        }
        // Returning false marks the action unhandled, so the default editor behaviour still runs.
        return false
    }
}

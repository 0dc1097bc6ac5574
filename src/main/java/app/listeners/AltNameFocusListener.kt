package app.listeners

import android.view.View
import com.gardetra.android.activity.MailTrackDetailActivity

/**
 * Focus of the alternative-name field on the mail tracking detail screen: gaining focus opens the
 * soft keyboard for the field, losing it closes the keyboard.
 */
class AltNameFocusListener(@JvmField val activity: MailTrackDetailActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val imm = activity.inputMethodManager ?: return
        if (hasFocus) {
            imm.showSoftInput(view, 0)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

/*
 * Handles keyboard editor actions for two screens, chosen by variant. Variant 0 treats owner as
 * ChangeDeliveryInputCodeActivity. On Done it hides the keyboard and posts 0 to the view model's
 * clickEvent, and it always returns true, so the event is consumed. Any other variant treats owner
 * as MailTrackActivity and starts a search with the typed text and the captcha WebView.
 */
package app.listeners

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.TextView
import com.gardetra.android.R
import com.gardetra.android.activity.ChangeDeliveryInputCodeActivity
import com.gardetra.android.activity.MailTrackActivity

class EditorActionHandler(
    val owner: BaseDrawerActivity,
    val variant: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (variant) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The cast throws ClassCastException if the handler was built with a different
                    // owner type.
                    val activity = owner as ChangeDeliveryInputCodeActivity
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                    // postValue hands the 0 to observers later on the main thread, not during this
                    // call.
                    activity.inputViewModel.clickEvent.postValue(0)
                }
                return true
            }
            else -> {
                // A null event, as some keyboards send for IME actions, skips the search entirely.
                if (event != null) {
                    if (!TextUtils.isEmpty(v?.text.toString())) {
                        if (event.action == KeyEvent.ACTION_DOWN
                            && (actionId == EditorInfo.IME_ACTION_SEARCH
                                    || actionId == EditorInfo.IME_ACTION_DONE
                                    || actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                                    || actionId == EditorInfo.IME_ACTION_GO
                                    || actionId == EditorInfo.IME_ACTION_NEXT
                                    || event.keyCode == KeyEvent.KEYCODE_ENTER)
                        ) {
                            (owner as MailTrackActivity).binding?.viewModel?.search(v?.context, owner.findViewById<WebView>(R.id.tcaptchaWebview), v?.text.toString())
                            // Returning false here and below leaves the TextView's default
                            // editor-action handling in place.
                            return false
                        }
                    }
                }
                return false
            }
        }
    }

}

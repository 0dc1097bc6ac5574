/*
 * Shows a progress bar while a WebView loads and hides it once progress reaches 100. Kind 0 reads
 * the bar from the pickup screen on each update, and any other kind uses the target itself as the
 * bar.
 */
package app.listeners

import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.gardetra.android.activity.PickupMethodActivity

/**
 * The target is typed as KeyEvent.Callback, which both activities and views implement. A null bar
 * is ignored in both branches.
 */
class ProgressChromeClient(
    val target: KeyEvent.Callback,
    val kind: Int
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, progress: Int) {
        when (kind) {
            0 -> {
                val me = target as PickupMethodActivity
                val progressBar = me.progressBar
                super.onProgressChanged(view, progress)
                if (progressBar != null) {
                    if (progress >= 100) {
                        progressBar.visibility = View.GONE
                    } else {
                        progressBar.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                val progressBar = target as ProgressBar?
                super.onProgressChanged(view, progress)
                if (progressBar != null) {
                    if (progress >= 100) {
                        progressBar.visibility = View.GONE
                    } else {
                        progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}

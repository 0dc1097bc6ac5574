/*
 * Turns LiveData changes into actions on the home screen, choosing each action by the kind fixed
 * at construction and ignoring the observed value. Kinds 0 and 1 open a URL from string resources
 * in an ACTION_VIEW intent. Kind 2 pages the view pager back, and any other kind pages it forward,
 * each staying within the pager's range.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.gardetra.android.R
import com.gardetra.android.activity.EasyPreCustomsHomeActivity

/**
 * Each LiveData source gets its own instance with a different kind, so one class serves several
 * sources.
 */
class EasyPreCustomsHomeObserver(
    val activity: EasyPreCustomsHomeActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (this.kind) {
            0 -> {
                val url = this.activity.getString(R.string.android_app_url)
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                this.activity.startActivity(intent)
            }
            1 -> {
                val url = this.activity.getString(R.string.ios_app_url)
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                this.activity.startActivity(intent)
            }
            2 -> {
                this.activity.binding?.let {
                    val currentItem = it.viewPager.currentItem
                    // Position 0 is the first page, so a back step there does nothing.
                    if (currentItem > 0) {
                        this.activity.binding?.let { binding ->
                            binding.viewPager.setCurrentItem(currentItem - 1)
                        }
                    }
                }
            }
            else -> {
                this.activity.binding?.let {
                    val currentItem = it.viewPager.currentItem
                    // The last valid position is itemCount - 1. With 3 pages, positions 0 and 1
                    // advance and position 2 stays put.
                    if (currentItem < (this.activity.binding!!.viewPager.adapter!!.itemCount - 1)) {
                        this.activity.binding?.let { binding ->
                            binding.viewPager.setCurrentItem(currentItem + 1)
                        }
                    }
                }
            }
        }
    }
}

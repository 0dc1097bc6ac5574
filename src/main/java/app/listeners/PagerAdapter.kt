/*
 * Supplies ViewPager2 with GridPageFragment pages, each given its page index and the activity's
 * secondaryCallback. The page count comes from a shared IntRef.
 */
package app.listeners

import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.location.GridPageFragment
import com.gardetra.android.activity.MainTwoActivity
import kotlin.jvm.internal.Ref

/** Pager adapter that creates a [GridPageFragment] for each page. */
internal class PagerAdapter(private val activity: MainTwoActivity, private val itemCountRef: Ref.IntRef): FragmentStateAdapter(activity) {
    override fun createFragment(position: Int) = GridPageFragment().apply {
        this.arguments = Bundle().apply {
            putInt("ARGS_KEY_PAGE_INDEX", position)
        }
        this.binding = this@PagerAdapter.activity.secondaryCallback!!
    }
    /**
     * The count is read on every call, so a value set by the IntRef's owner is picked up.
     */
    override fun getItemCount() = itemCountRef.element
}

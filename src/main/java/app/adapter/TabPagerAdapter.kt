/*
 * Serves a fixed pair of tabs. Position 0 is a LocalServiceFragment titled tab_label_1, and any
 * other position is an InternationalServiceFragment titled tab_label_2. Titles are resolved once
 * at construction. FragmentPagerAdapter calls getItem only when the manager does not already hold
 * that page's fragment.
 */
package app.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.gardetra.android.R
import app.listeners.InternationalServiceFragment
import app.listeners.LocalServiceFragment

internal class TabPagerAdapter(activityManager: FragmentManager, context: Context) : FragmentPagerAdapter(activityManager) {
    val firstTitle: String = context.resources.getString(R.string.tab_label_1)
    val secondTitle: String = context.resources.getString(R.string.tab_label_2)

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            LocalServiceFragment()
        } else {
            InternationalServiceFragment()
        }
    }

    override fun getCount(): Int { return 2 }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            firstTitle
        } else {
            secondTitle
        }
    }
}

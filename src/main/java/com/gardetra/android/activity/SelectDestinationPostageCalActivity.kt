/*
 * Lets the user pick a postage destination on a two-tab screen with a search box above it.
 * onCreate builds a SelectDestinationFragment and a RecentCountryListFragment and adds the two tab
 * labels. It links TabLayout and ViewPager with listeners in both directions, so selecting a tab
 * and changing the page can each update the other. Query text goes to a MultiPurposeHelper built
 * with this activity, and the pager opens on its second page.
 */
package com.gardetra.android.activity

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2
import com.google.android.material.tabs.TabLayout
import com.gardetra.android.R
import app.listeners.BaseDrawerActivity
import app.listeners.MultiPurposeHelper
import app.listeners.PostagePagerAdapter
import app.listeners.TabPageChangeListener
import app.listeners.TabSelectionListener
import app.location.RecentCountryListFragment
import app.location.SelectDestinationFragment
import app.viewmodel.CountrySearchViewModel

open class SelectDestinationPostageCalActivity : BaseDrawerActivity() {
    @JvmField
    var viewPager: ViewPager? = null
    @JvmField
    var tabLayout: TabLayout? = null
    @JvmField
    var searchView: SearchView? = null
    @JvmField
    var searchFilter: SelectDestinationFragment? = null
    @JvmField
    var destinationList: RecentCountryListFragment? = null
    @JvmField
    var container: LinearLayout? = null
    val onQueryListener : b_2 = b_2(this, 23)

    /**
     * Declared final, so subclasses of this open class cannot replace this setup.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = inflateContent(R.layout.activity_select_destination_tabs)
        tabLayout = content.findViewById<View?>(R.id.sliding_tabs) as TabLayout?
        viewPager = content.findViewById<View?>(R.id.viewpager) as ViewPager?
        container = content.findViewById<View?>(R.id.container) as LinearLayout?
        searchView = content.findViewById<View?>(R.id.search_view) as SearchView?
        (searchView!!.findViewById<View?>(androidx.appcompat.R.id.search_src_text) as TextView).setTextColor(
            getResources().getColor(R.color.text_color)
        )
        val application: Application = getApplication()
        val localViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
                CountrySearchViewModel::class.java
            )
        searchFilter = SelectDestinationFragment()
        searchFilter!!.activityHolder = onQueryListener
        // Both fragments keep a reference back to this activity, through activityHolder and
        // activity.
        val recentList = RecentCountryListFragment(0)
        recentList.activity = this
        destinationList = recentList
        searchView!!.setOnQueryTextListener(MultiPurposeHelper(this, 13))
        // set up tabs
        tabLayout!!.addTab(tabLayout!!.newTab().setText(getResources().getString(R.string.objectType)))
        tabLayout!!.addTab(tabLayout!!.newTab().setText(getResources().getString(R.string.select_your_destination)))
        // Selected and unselected tabs use the same colour, so only the indicator marks the
        // current tab.
        tabLayout!!.setTabTextColors(
            getResources().getColor(R.color.text_color),
            getResources().getColor(R.color.text_color)
        )
        tabLayout!!.setSelectedTabIndicatorColor(getResources().getColor(R.color.tabs_bar_indicator))
        // The indicator height is 5 dp converted to pixels and truncated: at density 2.75 it is 13
        // px.
        tabLayout!!.setSelectedTabIndicatorHeight((5 * getResources().getDisplayMetrics().density).toInt())
        tabLayout!!.addOnTabSelectedListener(TabSelectionListener(this))

        viewPager!!.setOnPageChangeListener(TabPageChangeListener(this))
        val adapter =
            PostagePagerAdapter(this, getSupportFragmentManager(), 2)
        viewPager!!.setAdapter(adapter)
        // Starts on pager index 1 instead of the first page.
        viewPager!!.setCurrentItem(1)
    }

    companion object {
        const val initialTab: Int = 0
    }
}

package com.google.firebase.crashlytics.internal.concurrency

import androidx.fragment.app.Fragment
import com.gardetra.android.fragment.LocationTwoListFragment
import com.gardetra.android.fragment.LocationTwoMapFragment

/**
 * Page factory of the location home pager (TabPagerAdapter mode 1): kind 3 makes the list page,
 * kind 4 the map page.
 */
class b_2(@JvmField val kind: Int) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return when (kind) {
            3 -> LocationTwoListFragment()
            else -> LocationTwoMapFragment()
        }
    }
}

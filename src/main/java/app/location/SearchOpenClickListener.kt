package app.location

import android.view.View
import com.gardetra.android.fragment.LocationTwoListFragment

/**
 * A tap on the list page's search view opens the search, through LocationViewModel2.findLocation.
 */
class SearchOpenClickListener(private val fragment: LocationTwoListFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.sharedViewModel?.findLocation()
    }
}

package app.location

import androidx.appcompat.widget.SearchView
import com.gardetra.android.fragment.LocationTwoListFragment

/**
 * Passes the list page's search text to LocationViewModel2.statusMessage: a submitted query as
 * it is, and an emptied or closed search view as "".
 */
class SearchQueryListener(private val fragment: LocationTwoListFragment) :
    SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        // Only a query that is exactly empty resets the status message.
        if (newText == "") {
            fragment.sharedViewModel?.statusMessage?.postValue("")
        }
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.sharedViewModel?.statusMessage?.postValue(query)
        return false
    }

    override fun onClose(): Boolean {
        fragment.sharedViewModel?.statusMessage?.postValue("")
        return false
    }
}

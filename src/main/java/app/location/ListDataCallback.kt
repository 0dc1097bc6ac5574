package app.location

import com.gardetra.android.fragment.LocationTwoListFragment
import com.gardetra.android.model.IPostalStationFullStatusListModel

/**
 * Hands a newly loaded full status list to the list page's adapter, which redraws its rows with
 * the stations' status. With no adapter yet, the list is picked up when the adapter is built.
 */
class ListDataCallback(private val fragment: LocationTwoListFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val data = value as IPostalStationFullStatusListModel?
        val adapter = fragment.adapter
        if (adapter != null) {
            adapter.model = data
            adapter.notifyDataSetChanged()
        }
    }
}

package app.location

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PostalStationAdapter2
import app.model.PostalItem
import com.gardetra.android.fragment.LocationTwoListFragment

/**
 * Shows the stations of LocationViewModel2.locationStatus in the list page. The adapter is built
 * on the first list and attached to the binding's list view; later lists replace its items.
 */
class StationListObserver(private val fragment: LocationTwoListFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val stations = value as List<PostalItem>
        val adapter = fragment.adapter
        if (adapter == null) {
            val context = fragment.context ?: return
            val newAdapter = PostalStationAdapter2(fragment.requireActivity(), context, ArrayList(stations))
            // The full status list may already be loaded before the first stations arrive.
            newAdapter.model = fragment.listViewModel?.currentStationList()
            fragment.adapter = newAdapter
            fragment.binding?.listView?.layoutManager = LinearLayoutManager(context)
            fragment.binding?.listView?.adapter = newAdapter
        } else {
            adapter.updateItems(stations)
        }
    }
}

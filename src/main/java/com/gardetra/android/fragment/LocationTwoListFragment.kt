/*
 * Shows the search bar over the station list. onCreateView inflates SearchBarBinding and gives the
 * search container a content description. onViewCreated binds the activity-scoped
 * LocationViewModel2 into the layout, observes its locationStatus with StationListObserver, and
 * observes PostalStationViewModel.stationListState through a ListDataObserver wrapping
 * ListDataCallback. It then sets up the search view's click, query and close listeners.
 */
package com.gardetra.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import com.gardetra.android.R
import app.adapter.PostalStationAdapter2
import app.databinding.SearchBarBinding
import app.location.ListDataCallback
import app.location.ListDataObserver
import app.location.SearchOpenClickListener
import app.location.SearchQueryListener
import app.location.StationListObserver
import app.viewmodel.LocationViewModel2
import app.viewmodel.PostalStationViewModel

class LocationTwoListFragment : Fragment() {

    var listViewModel: PostalStationViewModel? = null
    var sharedViewModel: LocationViewModel2? = null
    var binding: SearchBarBinding? = null

    var adapter: PostalStationAdapter2? = null
    val dataObserver: StationListObserver = StationListObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SearchBarBinding.inflate(inflater, container, false)
        binding.searchContainer.contentDescription = getString(R.string.location_two_search_search)+ getString(R.string.location_two_button)
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel = ViewModelProvider(requireActivity()).get(LocationViewModel2::class.java)
        // Gives layout expressions access to the shared view model.
        binding?.apply {
            viewModel = sharedViewModel
        }
        // Tied to the view lifecycle, so updates stop after the view is destroyed.
        sharedViewModel?.locationStatus?.observe(viewLifecycleOwner, dataObserver)

        val listViewModel = ViewModelProvider(requireActivity()).get(PostalStationViewModel::class.java)
        this.listViewModel = listViewModel
        //Handle expected location infomation
        listViewModel.stationListState?.observe(viewLifecycleOwner, ListDataObserver(ListDataCallback(this)))

        // Adding input listener for Search View
        binding?.searchView?.setOnClickListener(SearchOpenClickListener(this))
        // The field is made non-focusable, expanded, then cleared of focus, so it shows open
        // without holding focus; taps go to SearchOpenClickListener.
        binding?.searchView?.isFocusable = false
        binding?.searchView?.isIconified = false
        binding?.searchView?.clearFocus()
        // Separate SearchQueryListener instances handle text changes and closing.
        binding?.searchView?.setOnQueryTextListener(SearchQueryListener(this))
        binding?.searchView?.setOnCloseListener(SearchQueryListener(this))
    }
}

package com.gardetra.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.m_2
import com.google.android.material.datepicker.d_2
import com.gardetra.android.R
import d4.FragmentLocationTwoListBinding
import j4.ListDataCallback
import j4.ListDataObserver
import j4.SearchQueryListener
import v4.LocationViewModel
import v4.SharedViewModel
import y3.LocationListAdapter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2

class LocationTwoListFragment : Fragment() {

    var listViewModel: LocationViewModel? = null
    var sharedViewModel: SharedViewModel? = null
    var binding: FragmentLocationTwoListBinding? = null

    var adapter: LocationListAdapter? = null
    val dataObserver: m_2 = m_2(this, 4)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentLocationTwoListBinding.inflate(inflater, container, false)
        // The two strings are joined directly, with no separator between them.
        binding.containerSearch.contentDescription = getString(R.string.location_two_search_search)+ getString(R.string.location_two_button)
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // The layout's viewModel is set before locationData is observed.
        binding?.apply {
            viewModel = sharedViewModel
        }
        sharedViewModel?.locationData?.observe(viewLifecycleOwner, dataObserver)

        val listViewModel = ViewModelProvider(requireActivity()).get(LocationViewModel::class.java)
        this.listViewModel = listViewModel
        //Handle expected location infomation
        listViewModel.listData?.observe(viewLifecycleOwner, ListDataObserver(ListDataCallback(this, 0)))

        // Adding input listener for Search View
        binding?.search?.setOnClickListener(d_2(this, 2))
        // Together with clearFocus below, this keeps the search view from taking focus on its own.
        // Clicks still reach the listener set above.
        binding?.search?.isFocusable = false
        // Expanding the SearchView moves focus into its query field, so clearFocus must come after
        // this call to leave the view expanded but unfocused.
        binding?.search?.isIconified = false
        binding?.search?.clearFocus()
        binding?.search?.setOnQueryTextListener(SearchQueryListener(this, 1))
        binding?.search?.setOnCloseListener(b_2(this, 18))
    }
}

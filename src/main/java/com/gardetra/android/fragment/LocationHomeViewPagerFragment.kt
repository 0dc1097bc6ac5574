package com.gardetra.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.DispatchingConsumer
import androidx.lifecycle.ViewModelProvider
import app.databinding.TabPagerBinding
import app.listeners.TabPagerAdapter
import app.location.FilterFragment
import app.viewmodel.LocationViewModel2
import com.gardetra.android.R
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Home of the location finder: a list page and a map page in tabs, with the filter laid over
 * them in contentLayout while the view model's hasPermission is true (DispatchingConsumer kind
 * 11 adds the filter fragment on first use and shows or hides the layout).
 */
class LocationHomeViewPagerFragment : Fragment() {

    @JvmField
    var binding: TabPagerBinding? = null

    /** The filter fragment, created on the first value that shows the filter. */
    @JvmField
    var filterFragment: FilterFragment? = null

    private val filterObserver = DispatchingConsumer(this, 11)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            inflater, R.layout.fragment_location_home_viewpager, container, false
        ) as TabPagerBinding
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // Page 0 is the list and page 1 the map (TabPagerAdapter mode 1).
        binding.mainContent.adapter = TabPagerAdapter(this)
        TabLayoutMediator(binding.mainTab, binding.mainContent) { tab, position ->
            tab.text = getString(if (position == 0) R.string.location_list else R.string.location_map)
        }.attach()
        val viewModel = ViewModelProvider(requireActivity()).get(LocationViewModel2::class.java)
        viewModel.hasPermission.observe(viewLifecycleOwner, filterObserver)
    }
}

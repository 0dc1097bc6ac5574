package com.gardetra.android.fragment

import adapter.CountryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b1_2
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.m_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator
import com.gardetra.android.R
import databinding.FragmentCountryFilterListBinding
import viewmodel.CountryFilterViewModel
import viewmodel.SharedViewModel
import java.util.ArrayList

/**
 * Lists countries from the CountryFilterViewModel looked up through the host activity. The adapter
 * is built on the first showCountries call for each view and reused after that.
 */
class CountryFilterListFragment : Fragment() {
    var viewModel: CountryFilterViewModel? = null
    var binding: FragmentCountryFilterListBinding? = null
    var sharedViewModel: SharedViewModel? = null

    var countryAdapter: CountryAdapter? = null

    val observer = m_2(this, 1)

    fun showCountries(items: List<*>) {
        // Later calls only swap the items, so the RecyclerView keeps one adapter, layout manager
        // and animator for the life of this view.
        if (countryAdapter == null || binding?.recyclerView?.adapter == null) {
            val layoutManager = LinearLayoutManager(context)

            val adapter = CountryAdapter()
            adapter.listener = b1_2(this, 27)
            adapter.items = ArrayList()
            countryAdapter = adapter
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.itemAnimator = DefaultItemAnimator()
        }
        // The empty view is shown while no query has been typed
        countryAdapter?.showEmpty = (viewModel?.query?.value as String?).isNullOrBlank()
        // The whole list is replaced, and showEmpty may have changed too, so every row is redrawn
        // below.
        countryAdapter?.items = items
        countryAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_country_filter_list, container, false)
        binding = FragmentCountryFilterListBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(CountryFilterViewModel::class.java) as CountryFilterViewModel
        binding?.viewModel = viewModel
        binding?.fragment = this

        // The current value, if any, is drawn before the observer is attached. A null value leaves
        // the list unbuilt until the observer runs.
        val countries = viewModel?.countries?.value as List<*>?
        if (countries != null) {
            showCountries(countries)
        }
        // Registered against viewLifecycleOwner, so it is bound to the view's lifetime rather than
        // the fragment's.
        viewModel?.countries?.observe(viewLifecycleOwner, observer)

    }
}

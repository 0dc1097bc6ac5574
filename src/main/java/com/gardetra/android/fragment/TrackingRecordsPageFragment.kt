package com.gardetra.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.m_2
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.wdullaer.materialdatetimepicker.date.j_2
import d4.FragmentTrackingRecordsPageBinding
import j4.RecordsItemCallback
import v4.RecordsViewModel
import v4.TrackingViewModel

/**
 * A simple [Fragment] subclass as the record tab content
 */
class TrackingRecordsPageFragment : Fragment() {

    var binding: FragmentTrackingRecordsPageBinding? = null
    var adapter: j_2? = null
    var viewModel: TrackingViewModel? = null
    var recordsViewModel: RecordsViewModel? = null

    val itemCallback = RecordsItemCallback(this)

    val recordsObserver = m_2(this, 5)

    /**
     * Update records entries
     *
     * @param records the list of records
     */
    fun updateRecords(records: List<*>) {
        // Local copy so both calls below act on the same adapter instance.
        val adapter = this.adapter
        // The whole list is swapped, so the full data set is reported as changed instead of
        // individual items.
        adapter?.c = records
        adapter?.notifyDataSetChanged()

        // The header and tracking ID section are shown only while there are no records, and hidden
        // as soon as at least one exists.
        if (records.isNotEmpty()) {
            binding?.headerContainer?.visibility = View.GONE
            binding?.trackingIdPageSection?.visibility = View.GONE
        } else {
            binding?.headerContainer?.visibility = View.VISIBLE
            binding?.trackingIdPageSection?.visibility = View.VISIBLE
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater the LayoutInflater object
     * @param container the ViewGroup
     * @param savedInstanceState the Bundle object
     * @return the View for the fragment's UI
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrackingRecordsPageBinding.inflate(inflater,
            container, false)

        // Adapter of records entries list
        val viewManager = LinearLayoutManager(context)
        // The adapter starts with an empty list, so it has data to show before the first records
        // update arrives.
        val recordsAdapter = j_2(3).apply {
            b = itemCallback
            c = ArrayList<Any>()
        }
        adapter = recordsAdapter
        binding?.apply {
            recyclerView?.adapter = recordsAdapter
            recyclerView?.layoutManager = viewManager
            recyclerView?.itemAnimator = DefaultItemAnimator()
        }
        binding?.i0(activity)

        // Records list events
        viewModel = ViewModelProvider(requireActivity()).get(TrackingViewModel::class.java)
        recordsViewModel = ViewModelProvider(requireActivity()).get(RecordsViewModel::class.java)
        // Observed with the view lifecycle as owner, so updates follow this fragment's view.
        viewModel?.records?.let {
            it.observe(
                viewLifecycleOwner,
                recordsObserver
            )
        }
        // binding was assigned earlier in this method, so it is non-null here.
        return binding!!.root
    }
}

/*
 * Shows destinations from a DestinationViewModel shared with the host activity and returns the
 * chosen one to that activity as a result. onViewCreated observes the view model's list and
 * selection, then loadData clears the query and starts a background load that feeds the view
 * model. showItems keeps one adapter and refreshes its items, selection and empty state.
 * finishWithSelection sends nothing unless hostCallback is set.
 */
package com.gardetra.android.fragment

import adapter.DestinationAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b1_2
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2
import com.gardetra.android.R
import com.gardetra.android.activity.SelectDestinationPostageCalActivity
import databinding.FragmentDestinationListBinding
import executor.BackgroundExecutor
import listener.DestinationObserver
import listener.ViewModelCallback
import model.DatabaseHelper
import task.BackgroundTask
import util.LocaleUtil
import viewmodel.DestinationViewModel
import java.util.ArrayList

class DestinationListFragment : Fragment() {
    var viewModel: DestinationViewModel? = null
    var binding: FragmentDestinationListBinding? = null
    var destinationAdapter: DestinationAdapter? = null
    // Its field b holds the activity that receives the chosen destination
    var hostCallback: b_2? = null
    val itemsObserver = DestinationObserver(this, 0)
    val selectionObserver = DestinationObserver(this, 1)

    fun showItems(items: List<*>?) {
        // A single match is chosen right away
        if (items != null && items.size == 1 && hostCallback != null) {
            // The list is still bound below after this call, so the adapter is updated even while
            // the activity finishes.
            finishWithSelection(items[0] as DatabaseHelper?)
        }

        // The adapter outlives the view, and the RecyclerView check below attaches it again to
        // each new view.
        if (destinationAdapter == null) {
            val adapter = DestinationAdapter()
            adapter.listener = b1_2(this, 28)
            adapter.items = ArrayList()
            destinationAdapter = adapter
        }
        if (binding?.recyclerView?.adapter == null) {
            val layoutManager = LinearLayoutManager(context)
            binding?.recyclerView?.adapter = destinationAdapter
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.itemAnimator = DefaultItemAnimator()
        }

        destinationAdapter?.showEmpty = false

        if (items != null) {
            destinationAdapter?.items = items
        }

        val selected = binding?.viewModel?.selected?.value as DatabaseHelper?
        if (selected != null) {
            destinationAdapter?.selected = selected
        }

        // The empty state follows the query: it is true for null or "", but not for blank text
        // such as " ".
        destinationAdapter?.showEmpty = (binding?.viewModel?.query?.value as String?).isNullOrEmpty()

        destinationAdapter?.notifyDataSetChanged()
    }

    fun loadData() {
        // Returns early if the fragment is detached or no view model is bound, so onViewCreated
        // must set binding.viewModel before calling this.
        val context = context ?: return
        val viewModel = binding?.viewModel ?: return
        val callback = ViewModelCallback(viewModel, 20)
        viewModel.loading.postValue(true)
        viewModel.query.postValue("")
        // Destinations are loaded off the main thread
        if (viewModel.dataSource != null) {
            BackgroundExecutor.executor.submit(BackgroundTask(11, context, callback))
        }
    }

    fun finishWithSelection(item: DatabaseHelper?) {
        val handler = hostCallback ?: return

        val ctyCode = item?.code
        // English locales get the English name alone, and other locales add the local name in
        // brackets, so "Japan" with the Traditional name becomes "Japan (日本)".
        val name: String? = when {
            LocaleUtil.isEnglish(context) -> item?.english
            LocaleUtil.isTraditional(context) -> "${item?.english} (${item?.traditional})"
            else -> "${item?.english} (${item?.simplified})"
        }
        // The cast throws ClassCastException if hostCallback holds any other activity.
        val host = handler.b as SelectDestinationPostageCalActivity
        val result = Intent()
        result.putExtra("name", name)
        result.putExtra("ctycode", ctyCode)
        host.setResult(Activity.RESULT_OK, result)
        host.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_destination_list, container, false)
        binding = FragmentDestinationListBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(DestinationViewModel::class.java) as DestinationViewModel
        binding?.viewModel = viewModel

        // Observing with viewLifecycleOwner drops both observers when the view is destroyed, so a
        // recreated view registers them again without doubling.
        viewModel?.destinations?.observe(viewLifecycleOwner, itemsObserver)

        viewModel?.selected?.observe(viewLifecycleOwner, selectionObserver)

        loadData()
    }
}

/*
 * Shows the multi-select filter screen and keeps its checkbox lists in step with shared view
 * models. When its view is created, it fetches the activity-scoped DetailViewModel and
 * LocationViewModel2 and observes DetailViewModel's dataLive and statusLive. It also wires three
 * click targets to FilterClickListener and starts two background retrievals. Every change on
 * either live value rebuilds all adapters through populateAdapters. FilterClickListener later
 * reads those adapters to build the query it posts to LocationViewModel2.
 */
package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.CheckableListAdapter
import app.databinding.MultiSelectionBinding
import executor.BackgroundExecutor
import app.model.ListItem
import app.model.TimedPayload
import app.dialog.AppHelper
import app.viewmodel.DetailViewModel
import app.viewmodel.LocationViewModel2
import app.viewmodel.ViewModelHolder
import androidx.databinding.DataBindingUtil
import com.gardetra.android.R
import com.gardetra.android.view.MultipleSelectionView
import org.json.JSONException

class FilterFragment : Fragment() {

    /**
     * Both view models come from the activity's ViewModelProvider in onViewCreated and stay null
     * before it.
     */
    var filterViewModel: DetailViewModel? = null
    var resultViewModel: LocationViewModel2? = null
    var binding: MultiSelectionBinding? = null
    /**
     * Replaced by a new list on each populateAdapters call; FilterClickListener reads every entry
     * to clear or collect checks.
     */
    var adapters:ArrayList<CheckableListAdapter>? = null
    /**
     * Both observers call populateAdapters, whichever value changed.
     */
    private val optionsObserver = FilterObserver(0, this)
    private val listObserver = FilterObserver(1, this)

    /**
     * Builds adapters in a fixed order. Postal facilities come first, then district, area, region
     * and category if dataLive has a value. Working hours follow, then post services if statusLive
     * has a value. Each call creates fresh adapters and items.
     */
    fun populateAdapters(){
        adapters = ArrayList()
        val postAvailable = ArrayList<ListItem>()
        // Titles here are the indexes FilterClickListener sets in its five-slot postAvailable
        // array; the list order 0, 1, 4, 2, 3 only sets display order.
        postAvailable.add(ListItem("postalfac", "0", resources.getString(R.string.all_post_favorities)).also { it.showAll = true })
        postAvailable.add(ListItem("postalfac", "1", resources.getString(R.string.post_service_office)))
        postAvailable.add(ListItem("postalfac", "4", resources.getString(R.string.lobby_service)))
        postAvailable.add(ListItem("postalfac", "2", resources.getString(R.string.counter_service)))
        postAvailable.add(ListItem("postalfac", "3", resources.getString(R.string.letter_deposit_point)))
        val postAdapter = CheckableListAdapter(context, postAvailable)
        binding?.selectionView1?.adapter = postAdapter
        adapters?.add(postAdapter)
        filterViewModel?.dataLive?.value?.let{ option ->
            binding?.selectionView2?.setTitle(getString(R.string.district))
            binding?.selectionView2?.apply {
                buildSelectionAdapter(this, getString(R.string.district), option.districts)
                .also {
                    adapters?.add(it)
                }
            }
            binding?.selectionView4?.apply {
                buildSelectionAdapter(this, getString(R.string.area), option.areas)
                .also {
                    adapters?.add(it)
                }
            }
            binding?.selectionView3?.apply {
                buildSelectionAdapter(this, getString(R.string.region), option.regions)
                .also {
                    adapters?.add(it)
                }
            }
            binding?.selectionView5?.apply {
                buildSelectionAdapter(this, getString(R.string.category), option.categories)
                .also {
                    adapters?.add(it)
                }
            }
        }
        val workinghours = ArrayList<ListItem>()
        workinghours.add(ListItem("workinghour", "1", resources.getString(R.string.standard_post_box)))
        workinghours.add(ListItem("workinghour", "2", resources.getString(R.string.special_post_box)))
        val whourAdapter = CheckableListAdapter(context, workinghours)
        binding?.selectionView7?.adapter = whourAdapter
        adapters?.add(whourAdapter)
        // Each post service group uses its timestamp as the item id, which FilterClickListener
        // puts into office_service_grp._id terms; entries with no text for the current language
        // throw JSONException and are logged and skipped.
        filterViewModel?.statusLive?.value?.let{ list1 ->
            ArrayList<ListItem>()
                .apply {
                    for (json in list1){
                        try{add(
                            ListItem("postServiceGrp", json.timestamp.toString(),
                                json.payload.getString(AppHelper.getLanguage(requireContext()))))
                        }catch (e:JSONException){
                            e.printStackTrace()
                        }
                    }
                }.run {
                    val postservicesAdapter = CheckableListAdapter(context, this)
                    binding?.selectionView6?.apply {
                        adapter = postservicesAdapter
                    }
                    adapters?.apply {
                        add(postservicesAdapter)
                    }
                }
        }
    }

    /**
     * Fills a selection view with an all-options row followed by one row per option, labelled in
     * the current language, and returns the adapter it set on the view. Every row is tagged
     * district, so FilterClickListener turns a checked row from any of the four views into a
     * district_id term.
     */
    fun buildSelectionAdapter(view:MultipleSelectionView, title: String, options: ArrayList<TimedPayload>?): CheckableListAdapter{
        view.isExpandable = true
        view.setTitle(title)
        ArrayList<ListItem>().apply {
            // The all-options row starts visible with id 00000000, while option rows start hidden.
            add(ListItem("district", "00000000", "${resources.getString(R.string.all_options)} $title").apply{visible = true})
            options?.forEach{
                try {
                    add(ListItem("district", "${it.id}", it.payload.getString(AppHelper.getLanguage(requireContext()))).apply{visible = false})
                } catch (e: JSONException){
                    e.printStackTrace()
                }
            }
        }.run {
            val selectionAdapter = CheckableListAdapter(context, this)
            view.adapter = selectionAdapter
            return selectionAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<MultiSelectionBinding>(inflater, R.layout.multi_selection, container, false)
        // binding is set on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterViewModel = ViewModelProvider(requireActivity()).get(DetailViewModel::class.java)
        resultViewModel = ViewModelProvider(requireActivity()).get(LocationViewModel2::class.java)
        // Observing with viewLifecycleOwner ties both observers to the view's lifetime; a value
        // already present is delivered once the view is started, which runs populateAdapters.
        filterViewModel?.dataLive?.observe(viewLifecycleOwner, optionsObserver)
        filterViewModel?.statusLive?.observe(viewLifecycleOwner, listObserver)
        intArrayOf(R.id.subtitle, R.id.icon, R.id.location_map_view, R.id.toYuen).forEach{
            ViewCompat.setAccessibilityHeading(view.findViewById<View>(it), true)
        }

        // Kinds 0, 1 and 2 select clear-all, hasPermission false, and build-query in
        // FilterClickListener.
        binding?.subtitleView?.setOnClickListener(FilterClickListener(0, this))
        binding?.iconView?.setOnClickListener(FilterClickListener(1, this))
        binding?.titleView?.setOnClickListener(FilterClickListener(2, this))
        // Both retrievals run off the main thread on BackgroundExecutor, each through its own
        // ViewModelHolder over the same DetailViewModel.
        context?.let{ ctx ->
            filterViewModel?.let { viewModel ->
                val callback = ViewModelHolder(viewModel)
                BackgroundExecutor.executor.submit(Runnable { callback.retrievePostServices(ctx) })
            }
            filterViewModel?.let { viewModel ->
                val callback = ViewModelHolder(viewModel)
                BackgroundExecutor.executor.submit(Runnable { callback.retrieveDistricts(ctx) })
            }
        }
    }
}

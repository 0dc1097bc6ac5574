/*
 * Builds the location filter panel: fixed facility-type and working-hour options, plus district
 * sections and service-group options taken from the activity-scoped FilterViewModel, each shown
 * through a FilterGroup adapter and collected in adapters. onCreateView must run first so binding
 * exists, and onViewCreated then fetches the view models, registers two LocationObserver instances
 * on filterData and serviceGroups, wires the confirm, reset and close buttons, and submits two
 * DataLoadTask jobs to the background executor. loadFilters reads whatever values the view model
 * holds when it runs. Sections whose data is still null are skipped, so it can be run again as
 * data arrives.
 */
package com.gardetra.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import executor.BackgroundExecutor
import com.gardetra.android.R
import com.gardetra.android.view.MultipleSelectionView
import com.tencent.turingfd.sdk.antibot_oversea.u2_2
import d4.FragmentLocationTwoFilterListBinding
import j4.FilterClickListener
import j4.LocationObserver
import m4.DistrictItem
import m4.FilterItem
import e1.StringUtils
import a2.DataLoadTask
import org.json.JSONException
import v4.FilterLoader
import v4.FilterViewModel
import v4.SharedViewModel
import y3.FilterGroup

class LocationTwoFilterListFragment : Fragment() {

    /**
     * Obtained from ViewModelProvider(requireActivity()) in onViewCreated, so every fragment of
     * the same activity shares this instance; it stays null until then, and loadFilters builds no
     * district or service sections while it is null.
     */
    var viewModel: FilterViewModel? = null
    var sharedViewModel: SharedViewModel? = null
    /**
     * Set in onCreateView; all view access goes through safe calls, so view updates made before
     * inflation do nothing.
     */
    var binding: FragmentLocationTwoFilterListBinding? = null

    /**
     * Holds one FilterGroup per rendered list in build order: facility type, up to four district
     * sections, working hours, then service groups when present, so the index of a later group
     * shifts whenever an earlier optional section is skipped.
     */
    var adapters: ArrayList<FilterGroup>? = null

    /**
     * Both observers get this fragment and an int that tells them apart; they are registered in
     * onViewCreated.
     */
    val filterObserver = LocationObserver(this, 0)
    val serviceGroupObserver = LocationObserver(this, 1)

    /**
     * Build the filter adapters from the view model data.
     */
    fun loadFilters() {
        // A new list on each call, so running loadFilters again does not keep adapters from an
        // earlier build.
        adapters = ArrayList()

        // Filters for faclityType
        val facilityTypeArray = ArrayList<FilterItem>()
        // Values are added in display order 0, 1, 4, 2, 3, so list position does not follow the
        // numeric value.
        facilityTypeArray.add(
            FilterItem(
                "postalfac",
                "0",
                resources.getString(R.string.location_page_filter_list_facility_item_first_label)
            ).apply {
                // The first facility option starts selected; none of the other facility or
                // working-hour options do.
                isSelected = true
            }
        )
        facilityTypeArray.add(
            FilterItem(
                "postalfac",
                "1",
                resources.getString(R.string.location_page_filter_list_facility_item_second_label)
            )
        )
        facilityTypeArray.add(
            FilterItem(
                "postalfac",
                "4",
                resources.getString(R.string.location_page_filter_list_facility_item_third_label)
            )
        )
        facilityTypeArray.add(
            FilterItem(
                "postalfac",
                "2",
                resources.getString(R.string.location_page_filter_list_facility_item_fourth_label)
            )
        )
        facilityTypeArray.add(
            FilterItem(
                "postalfac",
                "3",
                resources.getString(R.string.location_page_filter_list_facility_item_fifth_label)
            )
        )
        val facilityTypeAdapter = FilterGroup(context, facilityTypeArray)
        binding?.filterList?.adapter = facilityTypeAdapter
        adapters?.add(facilityTypeAdapter)

        // Filters for district
        viewModel?.filterData?.value?.let { filter ->
            // General district section
            binding?.hkiSection?.title = getString(R.string.location_page_filter_list_hki)
            // District sections are built only when filterData has a value; each view present in
            // binding gets its adapter from setupDistrictSection, which also sets the title again
            // from the same label.
            binding?.hkiSection?.let {
                adapters?.add(
                    setupDistrictSection(
                        it,
                        getString(R.string.location_page_filter_list_hki),
                        filter.hkiDistricts
                    )
                )
            }
            // A section view missing from binding is skipped silently, leaving one fewer adapter
            // in adapters.
            binding?.krnSection?.let {
                adapters?.add(
                    setupDistrictSection(
                        it,
                        getString(R.string.location_page_filter_list_kln),
                        filter.krnDistricts
                    )
                )
            }
            binding?.nwtSection?.let {
                adapters?.add(
                    setupDistrictSection(
                        it,
                        getString(R.string.location_page_filter_list_nt),
                        filter.nwtDistricts
                    )
                )
            }
            binding?.iapSection?.let {
                adapters?.add(
                    setupDistrictSection(
                        it,
                        getString(R.string.location_page_filter_list_ai),
                        filter.iapDistricts
                    )
                )
            }
        }

        // Filters for workingHour
        val workingHourArray = ArrayList<FilterItem>()
        workingHourArray.add(
            FilterItem(
                "workinghour",
                "1",
                resources.getString(R.string.location_page_filter_list_working_hour_first_label)
            )
        )
        workingHourArray.add(
            FilterItem(
                "workinghour",
                "2",
                resources.getString(R.string.location_page_filter_list_working_hour_second_label)
            )
        )
        val workingHourAdapter = FilterGroup(context, workingHourArray)
        binding?.workingHourList?.adapter = workingHourAdapter
        adapters?.add(workingHourAdapter)

        // Filters for serviceGrp
        viewModel?.serviceGroups?.value?.let { serviceGroups ->
            val serviceArray = ArrayList<FilterItem>()
            // Each group becomes an option keyed by its id; a group whose names object lacks the
            // key from u2_2.s(context) throws JSONException, is logged and left out, and the
            // remaining groups are still added.
            for (item in serviceGroups) {
                try {
                    serviceArray.add(
                        FilterItem(
                            "postServiceGrp",
                            item.id.toString(),
                            item.names.getString(u2_2.s(context))
                        )
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // An adapter is created and attached even when every group was dropped and
            // serviceArray is empty.
            val serviceAdapter = FilterGroup(context, serviceArray)
            binding?.serviceGroupList?.adapter = serviceAdapter
            adapters?.add(serviceAdapter)
        }
    }

    /**
     * Makes the section expandable and titled, then lists a leading exclusive "all" item with
     * value "00000000" followed by one non-exclusive item per district, and returns the adapter so
     * the caller can record it in adapters.
     */
    fun setupDistrictSection(
        view: MultipleSelectionView,
        label: String,
        district: ArrayList<DistrictItem>?
    ): FilterGroup {
        view.isExpandable = true
        view.setTitle(label)

        // Set up exclusive all button
        val districtArray = ArrayList<FilterItem>()
        // The "all" label comes from StringUtils.join of the all string, a space and the section
        // label.
        districtArray.add(
            FilterItem(
                "district",
                "00000000",
                StringUtils.join(resources.getString(R.string.location_page_filter_list_all), " ", label)
            ).apply {
                isExclusive = true
            }
        )
        // A null district list yields a section holding only the "all" item.
        if (district != null) {
            // A district whose names object lacks the key from u2_2.s(context) is logged and
            // skipped; the loop carries on with the next index.
            for (index in 0 until district.size) {
                try {
                    districtArray.add(
                        FilterItem(
                            "district",
                            district[index].id.toString(),
                            district[index].names.getString(u2_2.s(context))
                        ).apply {
                            isExclusive = false
                        }
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        val districtAdapter = FilterGroup(context, districtArray)
        view.adapter = districtAdapter
        return districtAdapter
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
    ): View? {
        // Binding is stored before the root is returned so that onViewCreated and loadFilters can
        // reach the views.
        return FragmentLocationTwoFilterListBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    /**
     * Create view model instance and observer.
     *
     * @param view the View Object
     * @param savedInstanceState the Bundle object
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Instantiate viewModel
        viewModel = ViewModelProvider(requireActivity()).get(FilterViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // Observer filter and service group
        viewModel?.filterData?.observe(viewLifecycleOwner, filterObserver)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and the next
        // onViewCreated registers the observers again.
        viewModel?.serviceGroups?.observe(viewLifecycleOwner, serviceGroupObserver)

        // Accessibility flag for the section labels
        intArrayOf(R.id.location_page_filter_list_label_facility,
            R.id.location_page_filter_list_label_district,
            R.id.location_page_filter_list_label_workinghour,
            R.id.location_page_filter_list_label_service_group).let {
            for (id in it) {
                // Marks each section label as a heading for accessibility services.
                ViewCompat.setAccessibilityHeading(view.findViewById<View>(id), true)
            }
        }

        // One listener class serves all three buttons, told apart by the int 0, 1 or 2.
        binding?.confirmSelection?.setOnClickListener(FilterClickListener(this, 0))
        binding?.resetSelection?.setOnClickListener(FilterClickListener(this, 1))
        binding?.closeSelection?.setOnClickListener(FilterClickListener(this, 2))

        // Jobs are submitted only while the fragment has a context, each with its own FilterLoader
        // around viewModel; they are submitted 14 then 13, and the order they finish in depends on
        // BackgroundExecutor.executor.
        context?.let { c ->
            viewModel?.apply {
                FilterLoader(this).also {
                    BackgroundExecutor.executor.submit(DataLoadTask(14, c, it))
                }
                FilterLoader(this).also {
                    BackgroundExecutor.executor.submit(DataLoadTask(13, c, it))
                }
            }
        }
    }
}

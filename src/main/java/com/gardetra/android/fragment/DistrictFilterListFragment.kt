/*
 * Builds a district filter with four expandable sections for area ids 1 to 4 from
 * LocationRepository: Hong Kong, Kowloon, New Territories and others. buildSection fills each
 * MultipleSelectionView with a FilterGroup adapter and returns the group. onCreateView stores the
 * groups in filterSections in that order. The apply, all and clear buttons get listeners built
 * with this fragment, so they can work on those groups.
 */
package com.gardetra.android.fragment

import adapter.FilterGroup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gardetra.android.R
import com.gardetra.android.view.MultipleSelectionView
import com.tencent.turingfd.sdk.antibot_oversea.u2_2
import data.DistrictItem
import data.FilterItem
import databinding.FragmentDistrictFilterListBinding
import listener.DistrictFilterClickListener
import org.json.JSONException
import repository.LocationRepository
import viewmodel.SharedViewModel
import java.util.ArrayList

class DistrictFilterListFragment : Fragment() {
    /**
     * Holds the section groups in area order with Hong Kong first, and stays null until
     * onCreateView runs.
     */
    var filterSections: ArrayList<FilterGroup>? = null
    var binding: FragmentDistrictFilterListBinding? = null
    var sharedViewModel: SharedViewModel? = null

    /**
     * Returns the same group it sets as the view's adapter, so the caller holds the object the
     * view displays.
     */
    fun buildSection(
        filterLocation: MultipleSelectionView,
        title: String,
        items: ArrayList<DistrictItem>
    ): FilterGroup {
        filterLocation.setExpandable(true)
        filterLocation.setTitle(title)
        val filterItems = ArrayList<FilterItem>()
        // The first entry selects the whole area
        val filterItem = FilterItem(
            "district",
            "00000000",
            "${resources.getString(R.string.select_all)} $title"
        )
        filterItem.selected = true
        filterItems.add(filterItem)
        var i = 0
        val N = items.size
        while (i < N) {
            try {
                val filterItem = FilterItem(
                    "district",
                    java.lang.Long.toString(items[i].id),
                    items[i].json.getString(u2_2.s(context))
                )
                filterItem.selected = false
                filterItems.add(filterItem)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            i++
        }
        val filterGroup = FilterGroup(context, filterItems)
        filterLocation.setAdapter(filterGroup)
        return filterGroup
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_district_filter_list, container, false)
        binding = FragmentDistrictFilterListBinding.bind(view)
        filterSections = ArrayList()
        if (binding != null) {
            val hkFilterLocation = binding!!.hongkongFilterLocation
            val klFilterLocation = binding!!.kowloonFilterLocation
            val ntFilterLocation = binding!!.ntFilterLocation
            val oiFilterLocation = binding!!.oiFilterLocation
            val locationRepository = LocationRepository(context, 2)
            var items: ArrayList<DistrictItem>
            hkFilterLocation.setTitle(resources.getString(R.string.filter_hongkong))
            // Area ids 1 to 4 are added in section order, so filterSections index n holds area n +
            // 1.
            items = locationRepository.getDistricts(1L)
            filterSections?.add(
                buildSection(
                    hkFilterLocation,
                    resources.getString(R.string.filter_hongkong),
                    items
                )
            )
            items = locationRepository.getDistricts(2L)
            filterSections?.add(
                buildSection(
                    klFilterLocation,
                    resources.getString(R.string.filter_kowloon),
                    items
                )
            )
            items = locationRepository.getDistricts(3L)
            filterSections?.add(
                buildSection(
                    ntFilterLocation,
                    resources.getString(R.string.filter_nt),
                    items
                )
            )
            items = locationRepository.getDistricts(4L)
            filterSections?.add(
                buildSection(
                    oiFilterLocation,
                    resources.getString(R.string.filter_nt_others),
                    items
                )
            )
        }
        // The three listeners get this fragment and differ only by their number 0, 1 or 2.
        binding?.filterApply?.setOnClickListener(DistrictFilterClickListener(this, 0))
        binding?.filterAll?.setOnClickListener(DistrictFilterClickListener(this, 1))
        binding?.filterClear?.setOnClickListener(DistrictFilterClickListener(this, 2))
        return view
    }
}

/*
 * Builds a district picker with four expandable multi-select sections, one for each of regions 1
 * to 4 read from PostalStore. onCreateView creates the binding, then fills each section through
 * setupLocationView. Each call turns that region's districts into checkable rows behind a leading
 * "all" row. The returned adapters are kept in region order in adapters, so index 0 belongs to
 * num1 and index 3 to num4.
 */
package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.gardetra.android.R
import app.adapter.CheckableListAdapter
import app.databinding.AbstractSelectionBinding
import app.dialog.AppHelper
import app.model.ListItem
import app.model.TimedPayload
import app.postal.PostalStore
import app.viewmodel.WrapperDelegate
import com.gardetra.android.view.MultipleSelectionView
import org.json.JSONException
import java.util.ArrayList

class DistrictFilterFragment : Fragment() {
    var binding: AbstractSelectionBinding? = null

    var adapters: ArrayList<CheckableListAdapter>? = null

    var viewModel: WrapperDelegate? = null

    /**
     * Builds one section's rows and adapter and returns the adapter so the caller can keep it. Row
     * 0 is always the "all" entry, followed by one row per district that could be read.
     */
    fun setupLocationView(selectionView: MultipleSelectionView, title: String,
                          districts: ArrayList<TimedPayload>): CheckableListAdapter {
        selectionView.setExpandable(true)
        selectionView.setTitle(title)
        val namesList = ArrayList<ListItem>()
        // The "all" label is the localized all-text, a space, then the section title, for example
        // "<all text> Islands" for the islands section.
        var item = ListItem("district", "00000000", "${resources.getString(R.string.all_text)} $title")
        // Only the "all" row starts visible; every district row below is added with visible set to
        // false.
        item.visible = true
        namesList.add(item)
        val size = districts.size
        for (i in 0 until size) {
            try {
                // The district label is the payload string keyed by the current language code. If
                // the payload lacks that key, getString throws and the district is skipped after
                // logging, so the section can have fewer rows than districts.
                item = ListItem("district", districts[i].id.toString(),
                    districts[i].payload.getString(AppHelper.getLanguage(requireContext())))
                item.visible = false
                namesList.add(item)
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
            }
        }
        val adapter = CheckableListAdapter(context, namesList)
        selectionView.setAdapter(adapter)
        return adapter
    }

    /**
     * @brief onCreateView, handling of view hierarchy creation
     *
     *
     *
     * @param inflater           Instance of LayoutInflater.
     * @param container          Instance of ViewGroup.
     * @param savedInstanceState Instance of Bundle.
     * @return returns an instance of View.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val selectionBinding: AbstractSelectionBinding =
            DataBindingUtil.inflate(inflater, R.layout.abstract_selection, container, false)
        // A fresh list is made on each view creation, so it holds exactly the four adapters added
        // below, in region order.
        adapters = ArrayList()
        binding = selectionBinding
        binding?.let { currentBinding ->
            val rv1 = currentBinding.num1
            val rv2 = currentBinding.num2
            val rv3 = currentBinding.num3
            val rv4 = currentBinding.num4
            val dbHandler = PostalStore(context, 2)
            rv1.setTitle(resources.getString(R.string.hk_district))
            // The unchecked cast requires getDistrictsByRegion to return an ArrayList.
            val districts = dbHandler.getDistrictsByRegion(1) as ArrayList<TimedPayload>
            adapters?.add(setupLocationView(rv1, resources.getString(R.string.hk_district), districts))
            val districts1 = dbHandler.getDistrictsByRegion(2) as ArrayList<TimedPayload>
            adapters?.add(setupLocationView(rv2, resources.getString(R.string.kl_district), districts1))
            val districts2 = dbHandler.getDistrictsByRegion(3) as ArrayList<TimedPayload>
            adapters?.add(setupLocationView(rv3, resources.getString(R.string.nt), districts2))
            val districts3 = dbHandler.getDistrictsByRegion(4) as ArrayList<TimedPayload>
            adapters?.add(setupLocationView(rv4, resources.getString(R.string.islands), districts3))
        }
        // The result text applies the checked districts, the close icon closes the picker and the
        // clear-all text clears every check (FragmentClickListener's 0, 1 and 2).
        binding?.title?.setOnClickListener(FragmentClickListener(this, 0))
        binding?.icon?.setOnClickListener(FragmentClickListener(this, 1))
        binding?.subtitle?.setOnClickListener(FragmentClickListener(this, 2))

        return selectionBinding.root
    }

}

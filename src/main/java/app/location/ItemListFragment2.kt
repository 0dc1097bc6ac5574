package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardetra.android.R
import app.databinding.ImageListBinding
import app.viewmodel.ScanViewModel
import app.viewmodel.ScannerViewModel
import com.wdullaer.materialdatetimepicker.date.o_2
import java.util.ArrayList

class ItemListFragment2: Fragment() {
    var binding: ImageListBinding? = null

    var adapter: o_2? = null

    var viewModel: ScanViewModel? = null

    var sharedViewModel: ScannerViewModel? = null

    /**
     * When the list is empty, the icon and title are shown in place of rows. When it has items,
     * they are hidden.
     */
    fun updateItems(items: List<Any>) {
        adapter?.c = items
        adapter?.notifyDataSetChanged()
        if (items.isNotEmpty()) {
            binding?.imageView?.visibility = View.GONE
            binding?.title?.visibility = View.GONE
        } else {
            binding?.imageView?.visibility = View.VISIBLE
            binding?.title?.visibility = View.VISIBLE
        }
    }

    val itemCallback = StationHolder(this)
    /**
     * Kept as one field so that each observe call below passes the same observer instance.
     */
    val dataObserver = androidx.lifecycle.Observer<List<Any>> { this.updateItems(it) }

    /**
     * Called by the fragment manager to create the fragment's view.
     *
     * @param inflater           Instance of LayoutInflater.
     * @param container          Instance of ViewGroup.
     * @param savedInstanceState A mapping from String keys to various Parcelable values.
     * @return Returns an instance of View.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.image_list, container, false)

        val llm = LinearLayoutManager(context)
        val stationAdapter = o_2(3)
        stationAdapter.b = itemCallback
        // Starts empty, so the list has data to work with before the first update arrives.
        stationAdapter.c = ArrayList<Any>()
        adapter = stationAdapter
        binding?.mainList?.adapter = stationAdapter
        binding?.mainList?.layoutManager = llm
        binding?.mainList?.itemAnimator = DefaultItemAnimator()
        binding?.lifecycleOwner = activity

        viewModel = ViewModelProvider(requireActivity()).get(ScanViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(ScannerViewModel::class.java)
        // The view is the lifecycle owner, so updates stop and the observer is removed when this
        // view is gone. Observing again with the same observer and owner is ignored by LiveData.
        viewModel?.resultLive?.observe(viewLifecycleOwner, dataObserver)

        return binding!!.root
    }
}

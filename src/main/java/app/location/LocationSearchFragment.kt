/*
 * Shows a search bar tied to the activity's location state and passes the station list from
 * LocationViewModel2 to an optional adapter. A second activity-scoped view model clears the query
 * whenever its refreshing flag turns false. A tap on the search view starts a location lookup,
 * while query and close events go to helper objects that receive this fragment. The binding is
 * assigned in onCreateView and the view models in onViewCreated, before any listener can fire.
 */
package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.adapter.PostalStationAdapter2
import app.databinding.SearchBarBinding
import app.model.PostalItem
import app.viewmodel.LocationViewModel2
import app.viewmodel.PostalStationViewModel
import com.gardetra.android.R

/**
 * 位置情報検索フラグメント
 */
class LocationSearchFragment : Fragment() {

    lateinit var binding: SearchBarBinding
    lateinit var mainViewModel: LocationViewModel2
    var adapter: PostalStationAdapter2? = null
    var stationViewModel: PostalStationViewModel? = null

    /**
     * Updates are skipped while adapter is null.
     */
    private val stationObserver = Observer<List<PostalItem>> { items ->
        adapter?.updateItems(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.search_bar,
            container,
            false
        )
        // アクセシビリティ対応
        binding.searchContainer.contentDescription =
            "${getString(R.string.station_no)}${getString(R.string.search_address)}"
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModel初期化
        mainViewModel = ViewModelProvider(requireActivity())[LocationViewModel2::class.java].apply {
            binding.mViewModel = this
        }

        // ステータス監視
        mainViewModel.locationStatus?.observe(viewLifecycleOwner, stationObserver)

        // 駅情報監視
        stationViewModel = ViewModelProvider(requireActivity())[PostalStationViewModel::class.java]
        stationViewModel?.refreshing?.observe(
            viewLifecycleOwner,
            Observer<Any?> { status: Any? ->
                if (status == false) {
                    // Passing false clears the text without submitting it as a query.
                    binding.searchView.setQuery("", false)
                }
            }
        )

        // 🔥 SearchView初期化
        setupSearchView()
    }

    /**
     * SearchView初期化
     */
    private fun setupSearchView() {
        // The click listener is registered only after onViewCreated has assigned mainViewModel,
        // which findLocation needs.
        binding.searchView.setOnClickListener { findLocation() }
        binding.searchView.setFocusable(false)
        binding.searchView.setIconified(false)
        binding.searchView.clearFocus()
        binding.searchView.setOnQueryTextListener(CallbackForwarder(this))
        binding.searchView.setOnCloseListener(MapDismissListener(this))
    }

    /**
     * 位置情報取得
     */
    private fun findLocation() {
        mainViewModel.findLocation()
    }
}

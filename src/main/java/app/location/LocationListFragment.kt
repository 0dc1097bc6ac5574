/*
 * Shows search results from the activity-scoped SearchViewModel in a recycler view. onViewCreated
 * binds both the model and the fragment into the layout and draws any result resultLive already
 * holds. It then observes resultLive with listObserver. updateList creates the SectionedAdapter
 * when needed and replaces its items.
 */
package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SectionedAdapter
import app.databinding.AbstractSearchBinding
import app.databinding.SearchFragmentBinding
import app.listeners.MultiPurposeHelper
import app.model.ListItem
import app.model2.CountryItem2
import app.viewmodel.SearchViewModel
import com.gardetra.android.R

class LocationListFragment: Fragment() {

    var viewModel: SearchViewModel? = null
    var binding: AbstractSearchBinding? = null

    var listAdapterHolder: MultiPurposeHelper? = null
    var adapter: SectionedAdapter? = null

    /**
     * This observer is created once per fragment and observed against the view lifecycle. The same
     * instance is re-registered each time the view is recreated.
     */
    val listObserver = androidx.lifecycle.l_2(this, 10)

    /**
     * Builds the adapter and recycler setup on the first call, and again whenever the recycler
     * view does not hold the adapter. Later calls just swap the items and redraw the whole list.
     */
    fun updateList(list: List<CountryItem2>) {
        if (adapter == null || binding?.mRoot?.adapter !== adapter) {
            val layoutManager = LinearLayoutManager(context)
            val listAdapterHolder = MultiPurposeHelper(this, 28)
            adapter = SectionedAdapter().apply {
                callback = listAdapterHolder
                items = ArrayList()
            }
            binding?.mRoot?.adapter = adapter
            binding?.mRoot?.layoutManager = layoutManager
            binding?.mRoot?.itemAnimator = DefaultItemAnimator()
        }
        // The header shows only while the query is null, empty or whitespace. For example, a query
        // of three spaces still shows it, while "a" hides it.
        adapter?.showHeader = (viewModel?.queryLive?.value as String?).isNullOrBlank()
        adapter?.items = list
        // notifyDataSetChanged redraws every row, since the new list is not diffed against the old
        // one.
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val searchBinding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.search_fragment, container, false) as AbstractSearchBinding
        binding = searchBinding
        return searchBinding.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)
        // Shared view model from the activity's store
        val activity = requireActivity()
        // The default key makes this the same SearchViewModel instance that other components get
        // from the activity's store with the default key.
        val provider = androidx.lifecycle.ViewModelProvider(activity.viewModelStore,
                activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
        val modelClass = SearchViewModel::class
        val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as SearchViewModel
        viewModel = model
        // Store the binding variable, mark it dirty and request a rebind
        binding?.let {
            // The model and the fragment each set their own dirty bit, 2L and 1L. ORing under the
            // binding's lock keeps any bit the other call already set.
            val searchBinding = it as SearchFragmentBinding
            searchBinding.mViewModel = model
            synchronized(searchBinding) {
                searchBinding.mDirtyFlags = searchBinding.mDirtyFlags or 2L
            }
            searchBinding.notifyPropertyChanged(24)
            searchBinding.invalidateAll()
        }
        binding?.let {
            val searchBinding = it as SearchFragmentBinding
            searchBinding.fragment = this
            synchronized(searchBinding) {
                searchBinding.mDirtyFlags = searchBinding.mDirtyFlags or 1L
            }
            searchBinding.notifyPropertyChanged(7)
            searchBinding.invalidateAll()
        }
        (viewModel?.resultLive?.value as List<CountryItem2>?)?.let {
            updateList(it)
        }
        viewModel?.resultLive?.observe(viewLifecycleOwner, listObserver)
    }
}

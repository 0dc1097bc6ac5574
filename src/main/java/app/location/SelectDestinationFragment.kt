/*
 * Lists countries from the activity-scoped CountrySearchViewModel and returns the chosen one to
 * SelectDestinationPostageCalActivity as a result. onViewCreated binds the model and observes
 * filteredCountries and hongKongItem. It then calls fetchCountries, which clears the keyword and
 * submits a load. updateList fills the adapter and hands a sole match straight to returnSelection.
 */
package app.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SectionedListAdapter
import executor.BackgroundExecutor
import app.databinding.AbstractRecyclerBinding
import app.databinding.ProgressRecyclerBinding
import app.listeners.MultiPurposeHelper
import app.model2.CountryItem2
import app.util2.SyncHelper
import app.viewmodel.CountrySearchViewModel
import app.viewmodel.WrapperDelegate
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2
import com.gardetra.android.R
import com.gardetra.android.activity.SelectDestinationPostageCalActivity

class SelectDestinationFragment: Fragment() {

    var viewModel: CountrySearchViewModel? = null
    var binding: AbstractRecyclerBinding? = null

    var adapter: SectionedListAdapter? = null
    /**
     * returnSelection and the single-match shortcut act only when this is non-null.
     */
    var activityHolder: b_2? = null

    val addressObserver = PickupListObserver(this, 0)
    val countryObserver = PickupListObserver(this, 1)

    fun updateList(countries: List<CountryItem2>?) {
        // A single match is returned to the calling activity straight away
        if (countries != null && countries.size == 1 && activityHolder != null) {
            returnSelection(countries[0])
        }

        // The adapter is built only while it is null, so after the first call it is reused,
        // whatever the recycler currently holds.
        if (adapter == null) {
            val layoutManager = LinearLayoutManager(context)
            val listAdapterHolder = MultiPurposeHelper(this, 29)
            adapter = SectionedListAdapter().apply {
                callback = listAdapterHolder
                items = ArrayList()
            }
            binding?.mRoot?.adapter = adapter
            binding?.mRoot?.layoutManager = layoutManager
            binding?.mRoot?.itemAnimator = DefaultItemAnimator()
        }
        adapter?.showHeader = false
        // A null list keeps the previous items, so only the header and its visibility change.
        if (countries != null) {
            adapter?.items = countries
        }
        (binding?.mViewModel?.hongKongItem?.value as CountryItem2?)?.let {
            adapter?.headerItem = it
        }
        // The header shows only while the keyword is null or empty. The empty keyword that
        // fetchCountries posts shows it, but a single space hides it.
        adapter?.showHeader = (binding?.mViewModel?.searchKeyword?.value as String?).isNullOrEmpty()
        adapter?.notifyDataSetChanged()
    }

    /**
     * This needs both a context and the binding's view model, so it must run after onViewCreated
     * assigns mViewModel. loading is posted as true and the keyword is cleared first. With no
     * countryRepository, nothing is submitted.
     */
    fun fetchCountries() {
        val context = context
        if (context != null) {
            binding?.mViewModel?.let {
                val handler = WrapperDelegate(it, 0)
                it.loading.postValue(true)
                it.searchKeyword.postValue("")
                val repository = it.countryRepository
                if (repository != null) {
                    BackgroundExecutor.executor.submit(androidx.appcompat.app.y_2(14, context, handler))
                }
            }
        }
    }

    fun returnSelection(country: CountryItem2?) {
        val holder = activityHolder
        if (holder != null) {
            val code = country?.code
            // Take a country with englishName "Japan" and traditionalName "日本": a traditional
            // Chinese locale gives "Japan (日本)" and English gives just "Japan". Any other locale
            // pairs the English name with simplifiedName.
            val name = if (SyncHelper.isEnglishLocale(context)) {
                country?.englishName
            } else if (SyncHelper.isTraditionalChineseLocale(context)) {
                country?.englishName + " (" + country?.traditionalName + ")"
            } else {
                country?.englishName + " (" + country?.simplifiedName + ")"
            }
            // holder.b is cast to SelectDestinationPostageCalActivity, which receives the result.
            val activity = holder.b as SelectDestinationPostageCalActivity
            // The result carries the display name under "name" and the country code under
            // "ctycode". The activity is then finished with RESULT_OK.
            val data = Intent().apply {
                putExtra("name", name)
                putExtra("ctycode", code)
            }
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerBinding = androidx.databinding.DataBindingUtil.inflate<AbstractRecyclerBinding>(inflater, R.layout.progress_recycler, container, false)
        binding = recyclerBinding
        return recyclerBinding.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)
        // Shared view model from the activity's store
        val activity = requireActivity()
        val provider = androidx.lifecycle.ViewModelProvider(activity.viewModelStore,
                activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
        val modelClass = CountrySearchViewModel::class
        val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as CountrySearchViewModel
        viewModel = model
        // Store the binding variable, mark it dirty and request a rebind
        binding?.let {
            // The layout is inflated as AbstractRecyclerBinding and cast here to
            // ProgressRecyclerBinding. The model's dirty bit is 4L.
            val recyclerBinding = it as ProgressRecyclerBinding
            recyclerBinding.mViewModel = model
            synchronized(recyclerBinding) {
                recyclerBinding.dirtyFlags = recyclerBinding.dirtyFlags or 4L
            }
            recyclerBinding.notifyPropertyChanged(6)
            recyclerBinding.invalidateAll()
        }
        viewModel?.filteredCountries?.observe(viewLifecycleOwner, addressObserver)
        viewModel?.hongKongItem?.observe(viewLifecycleOwner, countryObserver)
        // This runs last because fetchCountries reads binding.mViewModel, which is set just above.
        fetchCountries()
    }
}

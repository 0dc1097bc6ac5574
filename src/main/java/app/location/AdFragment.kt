/*
 * Hosts a banner ad view and ties it to two view models shared through the activity. onCreateView
 * inflates the layout and either starts loading the ad or hides it, depending on the mode AdHelper
 * reports. onViewCreated then fetches both view models and binds one into the layout. It attaches
 * the StationObserver fields to that model's live data and submits a background job built from the
 * model's apiClient.
 */
package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import executor.BackgroundExecutor
import app.databinding.AdMapBinding
import app.databinding.LocationMapBinding
import app.viewmodel.LocationHolder
import app.viewmodel.LocationViewModel2
import app.viewmodel.PostalStationViewModel
import com.google.firebase.crashlytics.internal.common.g_2
import com.gardetra.android.R
import com.gardetra.android.ads.AdHelper
import com.gardetra.android.ads.AdSourceMode

class AdFragment: Fragment() {

    var viewModel: PostalStationViewModel? = null
    var adViewModel: LocationViewModel2? = null
    var binding: AdMapBinding? = null

    /**
     * These five StationObserver fields differ only by their index argument, 0 to 4. They live as
     * long as the fragment, but they are attached with viewLifecycleOwner, so each new view
     * re-registers the same instances.
     */
    val adSizeObserver = StationObserver(this, 0)
    val adVisibilityObserver = StationObserver(this, 1)
    val adErrorObserver = StationObserver(this, 2)
    val adLoadedObserver = StationObserver(this, 3)
    val adTimeoutObserver = StationObserver(this, 4)
    val adStateObserver = PickupListenerHolder(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val adBinding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.ad_map, container, false) as AdMapBinding
        adBinding.container.contentDescription = getString(R.string.accessibility_alert) + getString(R.string.change_delivery_ad_text)
        binding = adBinding
        // Only AutoSwitch and SingleSource load the ad, passing true and false respectively.
        // Disable and any other mode set the view to GONE, so it takes no layout space.
        when (AdHelper.getAdMode(context, AdSourceMode.INFO_ID_05_LOCATION_BANNER)) {
            AdSourceMode.AutoSwitch -> binding?.adView?.loadAd(context, true)
            AdSourceMode.SingleSource -> binding?.adView?.loadAd(context, false)
            AdSourceMode.Disable -> binding?.adView?.visibility = View.GONE
            else -> binding?.adView?.visibility = View.GONE
        }
        return adBinding.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)
        // Shared view models from the activity's store
        val activity = requireActivity()
        // The key is built the same way ViewModelProvider.get(Class) builds its default key. This
        // returns the instance already held in the activity's store, or creates one with the
        // activity's factory; a class with no qualified name throws instead.
        val adProvider = androidx.lifecycle.ViewModelProvider(activity.viewModelStore,
                activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
        val adModelClass = LocationViewModel2::class
        val adQualifiedName = adModelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        adViewModel = adProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + adQualifiedName, adModelClass) as LocationViewModel2
        val provider = androidx.lifecycle.ViewModelProvider(activity.viewModelStore,
                activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
        val modelClass = PostalStationViewModel::class
        val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass) as PostalStationViewModel
        // Store the binding variable, mark it dirty and request a rebind
        binding?.let {
            // The binding is cast to LocationMapBinding and its view model is set to adViewModel.
            // The 1L dirty bit is ORed in under the binding's lock, so bits already set are kept.
            val mapBinding = it as LocationMapBinding
            mapBinding.mViewModel = adViewModel
            synchronized(mapBinding) {
                mapBinding.dirtyFlags = mapBinding.dirtyFlags or 1L
            }
            mapBinding.notifyPropertyChanged(24)
            mapBinding.invalidateAll()
        }
        // The five LiveData sources are observed with viewLifecycleOwner. Callbacks stop when the
        // view is destroyed and resume with the latest value if the view is recreated.
        adViewModel?.locationStatus?.observe(viewLifecycleOwner, adSizeObserver)
        adViewModel?.locationProgress?.observe(viewLifecycleOwner, adVisibilityObserver)
        adViewModel?.locationResult?.observe(viewLifecycleOwner, adErrorObserver)
        adViewModel?.locationError?.observe(viewLifecycleOwner, adLoadedObserver)
        adViewModel?.getLoading()?.observe(viewLifecycleOwner, adTimeoutObserver)
        // A job is submitted only when the fragment has a context, adViewModel exists and its
        // apiClient is non-null. In any other case nothing is submitted.
        context?.let {
            adViewModel?.let { model ->
                val callback = LocationHolder(model)
                val repository = model.apiClient
                if (repository != null) {
                    BackgroundExecutor.executor.submit(g_2(repository, 15, it, callback))
                }
            }
        }
    }
}

/*
 * Shows the location map with an optional banner ad. onCreateView inflates AdMapBinding, sets the
 * container's content description and asks AdHelper for the mode of the location banner:
 * SingleSource and AutoSwitch load an ad, and any other mode hides the ad view. onViewCreated
 * fetches the activity-scoped view models, binds LocationViewModel2 into the layout and registers
 * five StationObserver instances on five of its LiveData. It then submits a background g_2 task
 * with a LocationHolder loader, but only when a context, the shared view model and its apiClient
 * all exist.
 */
package com.gardetra.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import executor.BackgroundExecutor
import com.google.firebase.crashlytics.internal.common.g_2
import com.gardetra.android.R
import com.gardetra.android.ads.AdHelper
import com.gardetra.android.ads.AdSourceMode
import app.databinding.AdMapBinding
import app.location.PickupListenerHolder
import app.location.StationObserver
import app.viewmodel.PostalStationViewModel
import app.viewmodel.LocationHolder
import app.viewmodel.LocationViewModel2

/**
 * A simple [Fragment] subclass for the location map.
 */
class LocationTwoMapFragment : Fragment() {

    var viewModel: PostalStationViewModel? = null
    var sharedViewModel: LocationViewModel2? = null
    var binding: AdMapBinding? = null

    /**
     * The five observers share one class, told apart by the index 0 to 4; onViewCreated registers
     * each on one LiveData.
     */
    val locationObserver = StationObserver(this, 0)
    val mapStateObserver = StationObserver(this, 1)
    val markerObserver = StationObserver(this, 2)
    val cameraObserver = StationObserver(this, 3)
    val errorObserver = StationObserver(this, 4)

    /**
     * Holds a PickupListenerHolder built around this fragment.
     */
    val mapListener = PickupListenerHolder(this)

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
    ): View {
        val binding = AdMapBinding.inflate(inflater, container, false)
        binding.container.contentDescription = getString(R.string.location_two_search_search)+getString(R.string.location_two_button)
        this.binding = binding

        // Handle visibility del alternative source view container
        AdHelper.getAdMode(context, AdSourceMode.INFO_ID_05_LOCATION_BANNER).also {
            // The flag is true only for SingleSource; for example, AutoSwitch reaches loadAd with
            // false.
            val isDebug = (it == AdSourceMode.SingleSource)
            when (it) {
                AdSourceMode.SingleSource, AdSourceMode.AutoSwitch -> this.binding?.adView?.loadAd(
                    context,
                    isDebug
                )
                // GONE removes the banner's space from the layout for Disable and for any other
                // mode.
                AdSourceMode.Disable -> this.binding?.adView?.visibility =
                    View.GONE
                else -> this.binding?.adView?.visibility =
                    View.GONE
            }
        }
        return binding.root
    }

    /**
     * View Model Listener
     *
     * @param view the View Object
     * @param savedInstanceState the Bundle object
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel = ViewModelProvider(requireActivity()).get(LocationViewModel2::class.java)
        viewModel = ViewModelProvider(requireActivity()).get(PostalStationViewModel::class.java)

        // Bind view with view model
        binding?.apply {
            // Lets layout expressions read the shared LocationViewModel2.
            this.viewModel = sharedViewModel
        }

        // Create observers
        sharedViewModel?.locationStatus?.observe(viewLifecycleOwner, locationObserver)
        // Every observer here is tied to viewLifecycleOwner, so updates stop once the view is
        // destroyed.
        sharedViewModel?.locationProgress?.observe(viewLifecycleOwner, mapStateObserver)
        sharedViewModel?.locationResult?.observe(viewLifecycleOwner, markerObserver)
        sharedViewModel?.locationError?.observe(viewLifecycleOwner, cameraObserver)
        sharedViewModel?.getLoading()?.observe(viewLifecycleOwner, errorObserver)

        // Load map items
        context?.let { context ->
            sharedViewModel?.let { sharedViewModel ->
                val loader = LocationHolder(sharedViewModel)
                // The load task takes the apiClient, the number 15, the context and the loader;
                // with no apiClient nothing is submitted.
                sharedViewModel.apiClient?.let { databaseHelper ->
                    BackgroundExecutor.executor.submit(g_2(databaseHelper, 15, context, loader))
                }
            }
        }
    }
}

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
import com.gardetra.android.ads.AdSourceType
import d4.FragmentLocationTwoMapBinding
import j4.LocationMapListener
import j4.MapObserver
import v4.LocationViewModel
import v4.LocationMapLoader
import v4.SharedViewModel

/**
 * A simple [Fragment] subclass for the location map.
 */
class LocationTwoMapFragment : Fragment() {

    var viewModel: LocationViewModel? = null
    var sharedViewModel: SharedViewModel? = null
    var binding: FragmentLocationTwoMapBinding? = null

    val locationObserver = MapObserver(this, 0)
    val mapStateObserver = MapObserver(this, 1)
    val markerObserver = MapObserver(this, 2)
    val cameraObserver = MapObserver(this, 3)
    val errorObserver = MapObserver(this, 4)

    val mapListener = LocationMapListener(this)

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
        val binding = FragmentLocationTwoMapBinding.inflate(inflater, container, false)
        // The two strings are joined directly, with no separator between them.
        binding.containerSearch.contentDescription = getString(R.string.location_two_search_search)+getString(R.string.location_two_button)
        this.binding = binding

        // Handle visibility del alternative source view container
        AdHelper.getAdSourceType(context, 150).also {
            // isDebug is true only for the forced source type. AUTO loads with isDebug false.
            val isDebug = (it == AdSourceType.FORCE_TAOBAO)
            when (it) {
                AdSourceType.FORCE_TAOBAO, AdSourceType.AUTO -> this.binding?.alternativeSourceContainer?.loadAd(
                    context,
                    isDebug
                )
                // Disabled and any unlisted source type both hide the container, so nothing is
                // loaded for them.
                AdSourceType.DISABLED -> this.binding?.alternativeSourceContainer?.visibility =
                    View.GONE
                else -> this.binding?.alternativeSourceContainer?.visibility =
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
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        viewModel = ViewModelProvider(requireActivity()).get(LocationViewModel::class.java)

        // Bind view with view model
        binding?.apply {
            this.viewModel = sharedViewModel
        }

        // Create observers
        sharedViewModel?.locationData?.observe(viewLifecycleOwner, locationObserver)
        sharedViewModel?.markerData?.observe(viewLifecycleOwner, mapStateObserver)
        sharedViewModel?.mapState?.observe(viewLifecycleOwner, markerObserver)
        sharedViewModel?.cameraData?.observe(viewLifecycleOwner, cameraObserver)
        sharedViewModel?.errorData?.observe(viewLifecycleOwner, errorObserver)

        // Load map items
        context?.let { context ->
            sharedViewModel?.let { sharedViewModel ->
                val loader = LocationMapLoader(sharedViewModel)
                sharedViewModel.databaseHelper?.let { databaseHelper ->
                    BackgroundExecutor.executor.submit(g_2(databaseHelper, 12, context, loader))
                }
            }
        }
    }
}

/*
 * Shows a Google map of postal stations. The fragment finds a current position from the enabled
 * location providers, configures the map once it is ready and draws one marker per PostalItem.
 * requestLocation and its helpers write currentLocation, either from a last known fix or from
 * LocationActivity.defaultLocation, and call getMapAsync; GPS and network fixes go to
 * MapLocationListener instances. onMapReady stores the map, sets mapReady and locationLoaded, and
 * asks the activity's mapFragment to searchNearby. addMarkers needs both map and currentLocation
 * set; it replaces the previous markers and centres the camera on currentLocation.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.gardetra.android.R
import com.gardetra.android.activity.LocationActivity
import com.gardetra.android.ads.AdSourceMode
import com.gardetra.android.ads.AdHelper
import com.gardetra.android.ads.view.AlternativeSourceAdView
import com.gardetra.android.view.LocationItemView
import app.model.PostalItem
import app.viewmodel.PostalStationViewModel
import java.util.ArrayList

class LocationMapFragment : Fragment(), OnMapReadyCallback {
    @JvmField
    var viewModel: PostalStationViewModel? = null
    lateinit var rootView: View
    /**
     * Holds the position of every marker added. onCreate clears it, but addMarkers only appends,
     * so positions from earlier searches remain.
     */
    var points: ArrayList<LatLng> = ArrayList()
    @JvmField
    var currentLocation: LatLng? = null
    /**
     * The markers currently drawn; addMarkers removes them from the map before drawing a new set.
     */
    var markers = ArrayList<Marker>()
    lateinit var mapFragment: SupportMapFragment
    var map: GoogleMap? = null
    /**
     * Set once onMapReady has run; useLastKnownLocation requests the map only while it is false.
     */
    @JvmField
    var mapReady = false
    /**
     * False until the first onMapReady, which lets that first callback run an extra searchNearby.
     */
    var locationLoaded = false
    @JvmField
    var locationItemView: LocationItemView? = null
    var adView: AlternativeSourceAdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment in the companion field that useLastKnownLocation uses; a
        // fragment created later overwrites it.
        instance = this
        mapReady = false
        points = ArrayList()
        val markers = ArrayList<LatLng>()
        this.markers = ArrayList()
        locationLoaded = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 10 is handled. Clearing locationLoaded makes the next onMapReady
        // search once more before its final search.
        if (requestCode == 10) {
            if (grantResults.size > 0 && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                locationLoaded = false
                mapFragment.getMapAsync(this)
                requestLocation() // permission is granted, get the location data
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(PostalStationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_map, container, false)
        // The map is a child fragment of the layout just inflated. This lookup must follow the
        // inflate and come before requestLocation, which uses mapFragment.
        mapFragment =
            childFragmentManager.findFragmentById(
                R.id.map
            ) as SupportMapFragment
        locationItemView = rootView.findViewById(R.id.location_item)
        adView = rootView.findViewById(R.id.alternative_source_ad)
        mapFragment.getMapAsync(this)
        requestLocation()
        // SingleSource and AutoSwitch both load the banner and differ only in the boolean passed
        // to loadAd; any other mode hides the ad view.
        when (AdHelper.getAdMode(requireContext(), AdSourceMode.INFO_ID_05_LOCATION_BANNER)) {
            AdSourceMode.SingleSource -> adView!!.loadAd(
                requireContext(),
                false
            )

            AdSourceMode.AutoSwitch -> adView!!.loadAd(
                requireContext(),
                true
            )

            else -> adView!!.visibility = View.GONE
        }
        return rootView
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The my-location layer is enabled only with fine permission; coarse permission alone
        // leaves it off.
        if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                context!!, Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) googleMap.setMyLocationEnabled(true)
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        mapReady = true
        map = googleMap
        // On the first ready callback, searchNearby runs here as well as at the end of the method.
        if (!locationLoaded) (activity!! as LocationActivity).mapFragment!!.searchNearby()
        locationLoaded = true
        // Returning true consumes marker taps, so the map's default camera move and info window do
        // not happen.
        map!!.setOnMarkerClickListener(getMarkerClickListener())
        (activity!! as LocationActivity).refreshButton!!
            .setOnClickListener(getCameraMoveClickListener(googleMap))
        // A tap on the map outside any marker hides locationItemView.
        map!!.setOnMapClickListener(GoogleMap.OnMapClickListener {
            locationItemView!!.visibility = View.GONE
        })
        (activity!! as LocationActivity).mapFragment!!.searchNearby()
    }

    /**
     * When the check on the context fails, or no provider is enabled, currentLocation falls back
     * to LocationActivity.defaultLocation right away. Otherwise fixes arrive later through
     * MapLocationListener with minimums of 2000 ms and 10 m, and the passive provider is read
     * once.
     */
    fun requestLocation() {
        if (!com.bumptech.glide.e.q(context)) {
            currentLocation = LocationActivity.defaultLocation
            mapFragment.getMapAsync(this)
        } else {
            val lm = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isPassive = lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
            val isOnline = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (isGPSEnabled) {
                // Fine or coarse permission is enough to register.
                if (PermissionChecker.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                        context!!, Manifest.permission.ACCESS_FINE_LOCATION
                    ) || PermissionChecker.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                        context!!, Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) lm.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    2000,
                    10f,
                    MapLocationListener(this, lm, 0)
                )
            }
            if (isOnline) requestNetworkUpdates(lm)
            if (isPassive) useLastKnownLocation(lm)
            if (!isGPSEnabled && !isOnline && !isPassive) {
                currentLocation = LocationActivity.defaultLocation
                mapFragment.getMapAsync(this)
            }
        }
    }

    fun useLastKnownLocation(lm: LocationManager) {
        if (PermissionChecker.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context!!, Manifest.permission.ACCESS_FINE_LOCATION
            ) && PermissionChecker.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context!!, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) return
        val location = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        // With no cached passive fix, the default location is used, so currentLocation is not left
        // null here.
        currentLocation =
            if (location != null)       // location already known
                LatLng(location.latitude, location.longitude)
            else LocationActivity.defaultLocation
        // Requests the map only while it is not ready, through the companion instance, which is
        // the most recently created fragment.
        if (!mapReady)
            mapFragment.getMapAsync(instance!!)
    }

    fun requestNetworkUpdates(lm: LocationManager) {
        if (PermissionChecker.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context!!, Manifest.permission.ACCESS_FINE_LOCATION
            ) && PermissionChecker.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(
                context!!, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) return
        lm.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            2000,
            10f,
            MapLocationListener(this, lm, 1)
        )
    }

    private fun getCameraMoveClickListener(googleMap: GoogleMap): View.OnClickListener {
        return View.OnClickListener {
            // Takes the map's current centre as the new location, so the next search is centred
            // where the map was panned, at zoom 18.
            currentLocation = googleMap.cameraPosition.target
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation!!, 18f))
            (requireActivity() as LocationActivity).mapFragment!!.searchNearby()
        }
    }

    private fun getMarkerClickListener(): GoogleMap.OnMarkerClickListener {
        return GoogleMap.OnMarkerClickListener {
            true
        }
    }

    fun addMarkers(array: ArrayList<PostalItem>) {
        // If the map is not ready yet, nothing is drawn and the hosting activity is finished
        // instead.
        if (map == null) {
            if (activity != null) requireActivity().finish()
            return
        }
        if (markers != null) for (i in markers.indices) markers[i].remove()
        markers = ArrayList()
        for (i in array.indices) {
            val position = LatLng(array[i].latitude.toDouble(), array[i].longitude.toDouble())
            val item = array[i]
            val marker = map!!.addMarker(
                MarkerOptions().position(position)
            )
            // The tag carries the PostalItem, so code that reads the marker can get back to its
            // station.
            marker!!.tag = item
            points.add(position)
            val type = item.typeName
            // Z-index sets the draw order of overlapping markers: ipostalkiosk 5, postoffice 4,
            // ipostal 3, mobile 2, postbox 1. For example, a postoffice drawn at the same spot as
            // a postbox covers it. Any other type keeps the default icon and z-index.
            when (type) {
                "postbox" -> {
                    marker.setIcon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.baseline_markunread_mailbox_deepred_24
                        )
                    )
                    marker.zIndex = 1F
                }

                "mobile" -> {
                    marker.setIcon(
                        BitmapDescriptorFactory.fromResource(R.drawable.baseline_my_location_darkgreen_24)
                    )
                    marker.zIndex = 2F
                }

                "postoffice" -> {
                    marker.setIcon(
                        BitmapDescriptorFactory.fromResource(R.drawable.baseline_local_post_office_red_24)
                    )
                    marker.zIndex = 4F
                }

                "ipostal" -> {
                    marker.setIcon(
                        BitmapDescriptorFactory.fromResource(R.drawable.baseline_add_location_darkblue_24)
                    )
                    marker.zIndex = 3F
                }

                "ipostalkiosk" -> {
                    marker.setIcon(
                        BitmapDescriptorFactory.fromResource(R.drawable.baseline_ipostal_kiosk_red_24)
                    )
                    marker.zIndex = 5F
                }

                else -> {}
            }
            markers.add(marker)
        }
        // Throws if currentLocation is still null, that is, if no location code has set it yet.
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation!!, 18f))
    }

    companion object {
        /**
         * Set in onCreate and read by useLastKnownLocation.
         */
        @JvmField
        var instance: LocationMapFragment? = null
    }
}

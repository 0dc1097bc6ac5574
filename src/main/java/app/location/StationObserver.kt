/*
 * Applies one kind of LiveData update to a map fragment, with the kind fixed by the type code
 * given at construction. Codes 0 and 2 push markers or the current location into the map view's
 * script builder. Code 1 fills in and shows the station detail view, code 3 moves the camera, and
 * any other code rebuilds the map script from a URL and reloads the map. Each branch casts the
 * data to the type its code expects, so an instance must observe only data of that type.
 */
package app.location

import android.content.Context
import android.location.Location
import android.view.View
import androidx.lifecycle.Observer
import app.postoffice.PhoneValidator
import app.map.MapScriptBuilder
import app.model.PostalItem
import util.StationStatusHelper
import com.gardetra.android.R
import com.gardetra.android.fragment.LocationTwoMapFragment

/**
 * Station data observer.
 *
 * @param mapFragment the target fragment
 * @param type the data kind code
 */
class StationObserver(
    private val mapFragment: LocationTwoMapFragment,
    private val type: Int,
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                // The cast checks only that data is a list; each element is cast when toMarkerInfo
                // receives it, and null data throws here.
                val stations: List<PostalItem> = data as List<PostalItem>
                val markers = stations.mapTo(ArrayList()) { PhoneValidator.toMarkerInfo(it) }
                val mapView = mapFragment.binding?.mapView
                if (mapView != null) {
                    val htmlBuilder = mapView.htmlBuilder
                    // Without a builder the new markers are discarded; the builder is updated
                    // before removeAllMarkers2 runs on the view.
                    if (htmlBuilder != null) {
                        htmlBuilder.markers = markers
                        mapView.removeAllMarkers2()
                    }
                }
            }

            1 -> {
                val station: PostalItem = data as PostalItem
                mapFragment.binding?.locationView?.setLocationItem(station)
                // Status fields are computed only when the view model has a station list;
                // otherwise all four are cleared with nulls.
                if (mapFragment.viewModel?.currentStationList() != null) {
                    val status =
                        StationStatusHelper.getLocationStatus(station, mapFragment.viewModel!!.currentStationList()!!)
                    val statusText: String? = StationStatusHelper.getStatusLabel(mapFragment
                        .requireContext(), status)
                    val statusColor: Int? = StationStatusHelper.getStatusColor(mapFragment
                        .requireContext(), status)
                    val statusIconRes: Int? = StationStatusHelper.getStatusIcon(status)
                    val statusDescription: String? = StationStatusHelper.getStatusDescription(mapFragment
                        .requireContext(), station, mapFragment.viewModel!!.currentStationList()!!)
                    mapFragment.binding?.locationView?.updateStatus(statusText,
                        statusColor,
                        statusIconRes,
                        statusDescription)
                } else {
                    mapFragment.binding?.locationView?.updateStatus(null, null, null, null)
                }
                // The view is shown and given its click target whether or not a status was
                // computed.
                mapFragment.binding?.locationView?.setVisibility(View.VISIBLE)
                mapFragment.binding?.locationView?.setInfoIntent(PickupListenerHolder(mapFragment))
            }

            2 -> {
                val location: Location = data as Location
                val mapView = mapFragment.binding?.mapView
                if (mapView != null) {
                    val htmlBuilder = mapView.htmlBuilder
                    if (htmlBuilder != null) {
                        htmlBuilder.currentLocation = location
                        // The builder receives the location before the view's current-location and
                        // zoom calls run.
                        mapView.removeCurrentLocation2()
                        mapView.zoomToLocation2(location)
                    }
                }
            }

            3 -> {
                val location: Location = data as Location
                // Unlike code 2, this leaves the location stored in the script builder unchanged.
                mapFragment.binding?.mapView?.setCameraLocation(location)
                mapFragment.binding?.mapView?.removeCurrentLocation2()
            }

            else -> {
                // Reached for any code other than 0 to 3, with data expected to be the map URL
                // string.
                val centerUrl: String = data as String
                mapFragment.binding?.mapView?.htmlBuilder = (MapScriptBuilder().apply {
                    this.mapUrl = centerUrl
                    this.showMarker = true
                    this.title = mapFragment.getString(R.string.location_title)
                    this.address = mapFragment.getString(R.string.location_address)
                    this.snippet = mapFragment.getString(R.string.loading)
                    this.zoomLevel = 16
                    // Markers come from the shared view model's current station list only when
                    // every link in that chain is non-null; otherwise markers is null.
                    if (mapFragment.sharedViewModel != null && mapFragment.sharedViewModel!!.locationStatus != null && mapFragment
                            .sharedViewModel!!.locationStatus?.value != null
                    ) {
                        markers = mapFragment.sharedViewModel!!.locationStatus?.value?.mapTo(ArrayList()) { PhoneValidator.toMarkerInfo(it) }
                    } else {
                        markers = null
                    }
                })
                mapFragment.binding?.mapView?.mapCallback = mapFragment.mapListener
                val context: Context? = mapFragment.getContext()
                // The map loads only while the fragment is attached to a context; otherwise the
                // new builder and callback are set, but nothing is loaded.
                if (context != null) {
                    mapFragment.binding?.mapView?.loadMap(context)
                }
            }
        }
    }
}

package app.location

import android.content.Context
import android.location.Location
import android.view.View
import androidx.lifecycle.Observer
import app.converter.toLocationItem
import app.map.MapScriptBuilder
import app.model.PostalItem
import app.util.PostalLinks
import com.gardetra.android.R

/**
 * 駅データオブザーバー
 *
 * @param adFragment 対象 Fragment
 * @param type データ種別コード
 */
internal class StationObserver(
    private val adFragment: AdFragment,
    private val type: Int,
) : Observer<Any?> {

    /**
     * type decides how data is cast: 0 a list of PostalItem, 1 one PostalItem, 2 and 3 a Location,
     * anything else a String URL. A mismatched payload throws ClassCastException.
     */
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val stations: List<PostalItem> = data as List<PostalItem>
                val markers = stations.map { it.toLocationItem() }
                val mapView = adFragment.binding?.mapView
                // If the binding, map view or its builder is missing, this update is dropped, not
                // retried.
                if (mapView != null) {
                    val htmlBuilder = mapView.htmlBuilder
                    if (htmlBuilder != null) {
                        htmlBuilder.markers = markers
                        mapView.refreshMarkers()
                    }
                }
            }

            1 -> {
                val station: PostalItem = data as PostalItem
                adFragment.binding?.locationView?.setLocationItem(station)
                // Status is filled only once fullStatusList is loaded; otherwise it is cleared to
                // nulls so an earlier station's status does not stay on screen.
                if (adFragment.stationViewModel?.fullStatusList != null) {
                    val status =
                        PostalLinks.getLocationStatus(station, adFragment.stationViewModel!!.fullStatusList!!)
                    // requireContext throws if the fragment is no longer attached.
                    val statusText: String = PostalLinks.getStatusLabel(adFragment
                        .requireContext(), status)
                    val statusColor: Int? = PostalLinks.getStatusColor(adFragment
                        .requireContext(), status)
                    val statusIconRes: Int? = PostalLinks.getStatusIcon(status)
                    val statusDescription: String = PostalLinks.getStatusDescription(adFragment
                        .requireContext(), station, adFragment.stationViewModel!!.fullStatusList!!)
                    adFragment.binding?.locationView?.updateStatus(statusText,
                        statusColor,
                        statusIconRes,
                        statusDescription)
                } else {
                    adFragment.binding?.locationView?.updateStatus(null, null, null, null)
                }
                adFragment.binding?.locationView?.setVisibility(View.VISIBLE)
                adFragment.binding?.locationView?.setInfoIntent(InfoIntentCallback(adFragment))
            }

            2 -> {
                val location: Location = data as Location
                val mapView = adFragment.binding?.mapView
                if (mapView != null) {
                    val htmlBuilder = mapView.htmlBuilder
                    if (htmlBuilder != null) {
                        htmlBuilder.currentLocation = location
                        // The old current-location marker is removed before the new one is drawn,
                        // so only one is shown.
                        mapView.removeCurrentLocation()
                        mapView.updateLocation(location)
                    }
                }
            }

            3 -> {
                val location: Location = data as Location
                adFragment.binding?.mapView?.setCameraLocation(location)
                adFragment.binding?.mapView?.removeCurrentLocation()
            }

            else -> {
                val centerUrl: String = data as String
                // A new builder replaces any existing one; markers come from locationStatus when
                // it holds a value, else none.
                adFragment.binding?.mapView?.setHtmlBuilder(MapScriptBuilder().apply {
                    this.markerUrl = centerUrl
                    this.hasMarker = true
                    this.markerTitle = adFragment.getString(R.string.location_title)
                    this.markerAddress = adFragment.getString(R.string.location_address)
                    this.text = adFragment.getString(R.string.loading)
                    this.zoom = 16
                    if (adFragment.viewModel != null && adFragment.viewModel!!.locationStatus != null && adFragment
                            .viewModel!!.locationStatus?.value != null
                    ) {
                        markers = adFragment.viewModel!!.locationStatus?.value?.map { it.toLocationItem() }
                    } else {
                        markers = null
                    }
                })
                // The callback is set before loadMap so the load reports to stateObserver.
                adFragment.binding?.mapView?.setMapCallback(adFragment.stateObserver)
                val context: Context? = adFragment.getContext()
                // With no context the builder is still set but the map is not loaded.
                if (context != null) {
                    adFragment.binding?.mapView?.loadMap(context)
                }
            }
        }
    }
}

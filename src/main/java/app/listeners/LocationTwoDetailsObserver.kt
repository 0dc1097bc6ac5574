/*
 * Updates LocationTwoDetailsActivity from LiveData, with variant 0 binding an emitted PostalItem
 * to the screen. Other variants take the emitted string as a map URL. Only when the
 * DateRangeViewModel's rangeState holds a PostalItem do they build a map script centred on that
 * item and load the map.
 */
package app.listeners

import android.location.Location
import androidx.lifecycle.Observer
import app.map.MapScriptBuilder
import app.model.PostalItem
import app.postoffice.PhoneValidator
import app.viewmodel.DateRangeViewModel
import com.gardetra.android.R
import com.gardetra.android.activity.LocationTwoDetailsActivity

class LocationTwoDetailsObserver(
    val activity: LocationTwoDetailsActivity,
    val variant: Int): Observer<Any?> {

    override fun onChanged(obj: Any?) {
        when (variant) {
            0 -> {
                obj as PostalItem
                activity.bindItem(obj)
            }
            else -> {
                // The cast throws for non-String values and smart-casts obj for the mapUrl
                // assignment below.
                obj as String
                ((activity.dateRangeLazy.value as DateRangeViewModel).rangeState.value as PostalItem?)?.let { selectedLoc ->
                    activity.binding?.paneConfigRichMap?.apply {
                        // The builder is fully configured and assigned before loadMap is called on
                        // the same view.
                        htmlBuilder = (MapScriptBuilder().apply {
                            mapUrl = obj
                            // Only the coordinates are set, since the provider name is just a
                            // label; the single marker comes from the same item.
                            selectedLocation = Location("default_camera").apply {
                                longitude = selectedLoc.longitude.toDouble()
                                latitude = selectedLoc.latitude.toDouble()
                            }
                            showMarker = false
                            title = activity.getString(R.string.s_action_view_in_map)
                            address = activity.getString(R.string.s_map_click_hint_your_location_selected_title)
                            snippet = activity.getString(R.string.s_map_click_hint_your_location_selected_snippet)
                            zoomLevel = 15
                            markers = arrayListOf(PhoneValidator.toMarkerInfo(selectedLoc))
                        })
                    }
                    activity.binding?.paneConfigRichMap?.loadMap(activity)
                }
            }

        }
    }
}

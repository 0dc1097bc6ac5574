/*
 * Marker click handler that opens the detail view of LocationMapFragment for the PostalItem tagged
 * on the marker. When the view model has a station status list, StationStatusHelper turns the
 * item's fill state into a label, colour, icon and description. Otherwise all four labels are set
 * to null. The view then receives the item, fades in and gets an info callback that wraps this
 * listener.
 */
package app.location;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.gardetra.android.model.IPostalStationFullStatusListModel;

import app.model.PostalItem;
import app.status.StationFillState;
import util.StationStatusHelper;

import java.util.Objects;

public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final LocationMapFragment mapFragment;

    public MarkerClickListener(LocationMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // A marker with a null tag gets only the default handling. A tag of any other type throws
        // ClassCastException here.
        PostalItem locationItem = (PostalItem) marker.getTag();
        if (locationItem != null) {
            LocationMapFragment mapFragmentInstance = this.mapFragment;
            if (mapFragmentInstance.viewModel.currentStationList() != null) {
                IPostalStationFullStatusListModel statusList = mapFragmentInstance.viewModel.currentStationList();
                Objects.requireNonNull(statusList);
                StationFillState status = StationStatusHelper.getLocationStatus(locationItem, statusList);
                String locationStatus = StationStatusHelper.getStatusLabel(mapFragmentInstance.getContext(), status);
                Integer statusColor = StationStatusHelper.getStatusColor(mapFragmentInstance.getContext(), status);
                Integer statusIcon = StationStatusHelper.getStatusIcon(status);
                FragmentActivity activity = mapFragmentInstance.getActivity();
                Objects.requireNonNull(activity);
                IPostalStationFullStatusListModel currentStatusList = mapFragmentInstance.viewModel.currentStationList();
                Objects.requireNonNull(currentStatusList);
                String description = StationStatusHelper.getStatusDescription(activity, locationItem, currentStatusList);
                mapFragmentInstance.locationItemView.setLabels(locationStatus, statusColor, statusIcon, description);
            } else {
                mapFragmentInstance.locationItemView.setLabels(null, null, null, null);
            }

            mapFragmentInstance.locationItemView.setLocationItem(locationItem);
            // Setting alpha to 0 before showing the view makes the 100 ms animation a fade-in even
            // if the view was already visible.
            mapFragmentInstance.locationItemView.setAlpha(0.0F);
            mapFragmentInstance.locationItemView.setVisibility(View.VISIBLE);
            mapFragmentInstance.locationItemView.animate().alpha(1.0F).setDuration(100L);
            mapFragmentInstance.locationItemView.setInfoIntent(new CallbackForwarder(this));
        }

        // Returning false keeps the map's default marker handling, which moves the camera to the
        // marker and opens its info window if it has one.
        return false;
    }
}

package j4;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.gardetra.android.fragment.LocationMapFragment;

import app.model.PostalItem;

/**
 * Shows the tapped marker's location (its tag) in the fragment's bottom item view, fading it in.
 */
public final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final LocationMapFragment mapFragment;

    public MarkerClickListener(LocationMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        PostalItem locationItem = (PostalItem) marker.getTag();
        if (locationItem != null) {
            LocationMapFragment fragment = this.mapFragment;
            fragment.locationItemView.setLabels(null, null, null, null);
            fragment.locationItemView.setLocationItem(locationItem);
            fragment.locationItemView.setAlpha(0.0F);
            fragment.locationItemView.setVisibility(View.VISIBLE);
            fragment.locationItemView.animate().alpha(1.0F).setDuration(100L);
        }
        // false keeps the map's default marker behaviour (camera move, info window).
        return false;
    }
}

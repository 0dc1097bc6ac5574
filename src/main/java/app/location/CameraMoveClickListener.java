/*
 * Click handler that recentres the given GoogleMap at zoom 18 on the nearest location stored on
 * the host LocationActivity, or on the fragment's currentLocation when that nearest location is
 * null.
 */
package app.location;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.gardetra.android.activity.LocationActivity;

import app.model.PostalItem;

import java.util.Objects;

public final class CameraMoveClickListener implements View.OnClickListener {
    public final LocationMapFragment fragment;
    public final GoogleMap map;

    public CameraMoveClickListener(LocationMapFragment fragment, GoogleMap map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void onClick(View view) {
        LocationMapFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // Throws NullPointerException once the fragment is detached. The next line also needs the
        // host to be a LocationActivity, or a ClassCastException follows.
        Objects.requireNonNull(activity);
        PostalItem nearestLocation = ((LocationActivity) activity).nearestLocation;
        GoogleMap gMap = this.map;
        if (nearestLocation != null) {
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    ((LocationActivity) fragment.getActivity()).nearestLocation.latitude,
                    ((LocationActivity) fragment.getActivity()).nearestLocation.longitude),
                    18.0F));
        } else {
            // With no nearest location, the camera jumps without animation to whatever position
            // was last stored in the fragment's currentLocation.
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(fragment.currentLocation, 18.0F));
        }
    }
}

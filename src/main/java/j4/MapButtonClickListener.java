/*
 * Handles clicks by recentering a GoogleMap from state that other code writes: the hosting
 * activity's nearestLocation and the fragment's currentLatLng, which LocationUpdateListener2
 * replaces on each location fix.
 */
package j4;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.gardetra.android.activity.LocationActivity;
import com.gardetra.android.fragment.LocationMapFragment;

import app.model.PostalItem;

import java.util.Objects;

/**
 * Moves the camera to the activity's nearest location at zoom 18, or to the fragment's
 * currentLatLng when no nearest location is known.
 */
public final class MapButtonClickListener implements View.OnClickListener {
    public final LocationMapFragment fragment;
    public final GoogleMap map;

    public MapButtonClickListener(LocationMapFragment fragment, GoogleMap map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        // A detached fragment has no activity, so the click fails here at once with a
        // NullPointerException.
        Objects.requireNonNull(activity);
        // The host must be a LocationActivity, or this cast throws ClassCastException.
        PostalItem nearestLocation = ((LocationActivity) activity).nearestLocation;
        if (nearestLocation != null) {
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(nearestLocation.latitude, nearestLocation.longitude), 18.0F));
        } else {
            // Falls back to the last fix that LocationUpdateListener2 stored, at the same zoom as
            // the other branch.
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.fragment.currentLatLng, 18.0F));
        }
    }
}

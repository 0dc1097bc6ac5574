/*
 * Keeps the location screen's current position up to date from a LocationManager and reacts when a
 * provider is turned off. A fix is stored the same way in both modes, as a LatLng in the
 * activity's currentLocation. mode only changes the fallback when the provider is disabled: mode 0
 * calls updateLocationFromPassive, and any other mode calls requestNetworkUpdates, each with the
 * manager.
 */
package app.listeners;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.gardetra.android.activity.LocationActivity;

public final class LocationUpdateListener implements LocationListener {

    public final int mode;
    public final LocationActivity activity;
    /**
     * Passed back to the activity when a provider is disabled, so the fallback works with the same
     * manager.
     */
    public final LocationManager manager;

    public LocationUpdateListener(LocationActivity locationActivity, LocationManager locationManager, int mode) {
        this.mode = mode;
        this.activity = locationActivity;
        this.manager = locationManager;
    }

    @Override
    public final void onLocationChanged(Location location) {

        switch (this.mode) {
            case 0: {
                LocationActivity locationActivity1 = activity;
                // Only latitude and longitude are kept; accuracy, altitude and time of the fix are
                // dropped.
                LatLng latLng1 = new LatLng(location.getLatitude(), location.getLongitude());

                locationActivity1.currentLocation = latLng1;
                return;
            }

            default: {
                LocationActivity locationActivity2 = activity;
                LatLng latLng2 = new LatLng(location.getLatitude(), location.getLongitude());

                locationActivity2.currentLocation = latLng2;
            }
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        int mode = this.mode;
    }

    @Override
    public final void onProviderEnabled(String provider) {
        int mode = this.mode;
    }

    @Override
    public final void onProviderDisabled(String provider) {

        switch (this.mode) {
            case 0: {
                LatLng defaultLocation = LocationActivity.defaultLocation;
                activity.updateLocationFromPassive(manager);
                return;
            }
            default: {
                LatLng defaultLocation = LocationActivity.defaultLocation;
                activity.requestNetworkUpdates(manager);
            }
        }
    }
}

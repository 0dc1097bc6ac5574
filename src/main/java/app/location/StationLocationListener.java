/*
 * Location callbacks for LocationListFragment2, with behaviour chosen by type. A fix builds a
 * LatLng and calls getClass() on tracker but keeps neither, so position updates change no state.
 * When the provider is disabled, type 0 switches the tracker to network updates and any other type
 * to the last known location. Enabling a provider and status changes do nothing.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

public final class StationLocationListener implements LocationListener {
    /**
     * A value of 0 picks requestNetworkUpdates in onProviderDisabled; any other value picks
     * useLastKnownLocation.
     */
    public final int type;
    public final LocationListFragment2 tracker;
    public final LocationManager locationManager;

    public StationLocationListener(LocationListFragment2 tracker, LocationManager locationManager, int kindId) {
        this.type = kindId;
        this.tracker = tracker;
        this.locationManager = locationManager;
    }

    private final void logProviderEnabled(String provider) {
    }

    private final void logProviderDisabled(String provider) {
    }

    private final void logStatusChange(String provider, int status, Bundle extras) {
    }

    private final void logStatusUpdate(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        switch (this.type) {
            case 0: {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                new LatLng(latitude, longitude);
                // getClass() throws NullPointerException if tracker is null, which is the only
                // observable effect of a fix.
                this.tracker.getClass();
                return;
            }
            default: {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                new LatLng(latitude, longitude);
                this.tracker.getClass();
                return;
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        switch (type) {
            case 0:
                this.tracker.requestNetworkUpdates(this.locationManager);
                return;
            default:
                this.tracker.useLastKnownLocation(this.locationManager);
                return;
        }
    }

    @Override
    public final void onProviderEnabled(String str) {
        switch (this.type) {
            default:
        }
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
        switch (this.type) {
            default:
        }
    }
}

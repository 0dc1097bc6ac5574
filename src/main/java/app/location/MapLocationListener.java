/*
 * Location callbacks for LocationMapFragment whose behaviour depends on providerType. Every fix,
 * whatever the type, is stored as a LatLng in the fragment's currentLocation. While the fragment's
 * mapReady flag is false, each fix also requests the map again with getMapAsync, using the shared
 * LocationMapFragment.instance as callback. When the provider is disabled, type 0 falls back to
 * network updates and any other type to the last known location. Only type 0 reacts to the
 * provider being enabled, and status changes are ignored.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

public final class MapLocationListener implements LocationListener {
    /**
     * A value of 0 selects the network fallback and the map request on provider enable; every
     * other value takes the default branches.
     */
    public final int providerType;
    public final LocationMapFragment fragment;
    public final LocationManager locationManager;

    public MapLocationListener(LocationMapFragment fragment, LocationManager locationManager, int providerType) {
        this.providerType = providerType;
        this.fragment = fragment;
        this.locationManager = locationManager;
    }

    private final void logProviderEnabled(String provider) {
    }

    private final void logProviderStatus(String provider, int status, Bundle extras) {
    }

    private final void logStatusChange(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        switch (this.providerType) {
            case 0: {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                LatLng latLng = new LatLng(latitude, longitude);
                LocationMapFragment fragment = this.fragment;
                fragment.currentLocation = latLng;
                // getMapAsync is repeated for every fix until mapReady becomes true. After that, a
                // fix only replaces currentLocation.
                if (!fragment.mapReady) {
                    fragment.mapFragment.getMapAsync(LocationMapFragment.instance);
                }
                return;
            }
            default: {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                LatLng latLng = new LatLng(latitude, longitude);
                LocationMapFragment fragment = this.fragment;
                fragment.currentLocation = latLng;
                if (!fragment.mapReady) {
                    fragment.mapFragment.getMapAsync(LocationMapFragment.instance);
                }
                return;
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        switch (this.providerType) {
            case 0:
                // Both fallbacks reuse the same LocationManager this listener was registered with.
                this.fragment.requestNetworkUpdates(this.locationManager);
                return;
            default:
                this.fragment.useLastKnownLocation(this.locationManager);
                return;
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
        switch (this.providerType) {
            case 0: {
                LocationMapFragment fragment = this.fragment;
                if (!fragment.mapReady) {
                    fragment.mapFragment.getMapAsync(LocationMapFragment.instance);
                }

                return;
            }
            default:
        }
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
        switch (this.providerType) {
            default:
        }
    }
}

package j4;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.gardetra.android.fragment.LocationMapFragment;

/**
 * Location updates for LocationMapFragment. Every fix replaces currentLatLng and, until the map is
 * ready, requests the map again. providerType 0 is GPS, which falls back to network updates when
 * turned off; other types fall back to the last known location.
 */
public final class LocationUpdateListener2 implements LocationListener {
    public final LocationMapFragment fragment;
    public final LocationManager locationManager;
    public final int providerType;

    public LocationUpdateListener2(LocationMapFragment fragment, LocationManager locationManager, int providerType) {
        this.fragment = fragment;
        this.locationManager = locationManager;
        this.providerType = providerType;
    }

    @Override
    public final void onLocationChanged(Location location) {
        LocationMapFragment fragment = this.fragment;
        fragment.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (!fragment.mapReady) {
            fragment.mapFragment.getMapAsync(LocationMapFragment.instance);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        if (this.providerType == 0) {
            this.fragment.requestNetworkLocation(this.locationManager);
        } else {
            this.fragment.useLastKnownLocation(this.locationManager);
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}

/*
 * Shows postal locations as typed markers on a Google map and centres the camera on the device's
 * position or on a default location. requestLocation sets currentLatLng from the passive
 * provider's cached fix or from LocationActivity.defaultLocation, and starts GPS and network
 * updates through LocationUpdateListener2. getMapAsync then delivers the map to onMapReady, which
 * stores it, asks the activity's LocationFilterFragment to searchNearby, and wires up the marker,
 * map and refresh-button clicks. addMarkers needs map to be set and uses currentLatLng for the
 * camera. The view also holds a banner ad that is loaded according to the mode AdHelper returns.
 */
package com.gardetra.android.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gardetra.android.R;
import com.gardetra.android.activity.LocationActivity;
import com.gardetra.android.ads.AdHelper;
import com.gardetra.android.ads.AdSourceMode;
import com.gardetra.android.ads.view.AlternativeSourceAdView;
import com.gardetra.android.view.LocationItemView;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import j4.MapButtonClickListener;
import j4.MarkerClickListener;
import j4.LocationUpdateListener2;

import java.util.ArrayList;
import java.util.Objects;

import app.location.LocationFilterFragment;
import app.model.PostalItem;

import app.viewmodel.NotificationViewModel;

import androidx.core.content.ContextCompat;

public final class LocationMapFragment extends Fragment implements OnMapReadyCallback {

  public View rootView;

  /**
   * Set once onMapReady has run; useLastKnownLocation only asks for the map again while this is
   * false.
   */
  public boolean mapReady;
  /**
   * Camera target for addMarkers, set by the location methods here or to the activity's default
   * location.
   */
  public LatLng currentLatLng;
  public GoogleMap map;
  /**
   * Collects marker positions. addMarkers appends to it without clearing it, so it keeps positions
   * from earlier calls.
   */
  public ArrayList<LatLng> points;
  public ArrayList<Marker> markers;
  /**
   * False until the first onMapReady, and while it is false onMapReady runs an extra searchNearby.
   * onRequestPermissionsResult resets it.
   */
  public boolean locationLoaded;

  /**
   * Static reference to the most recently created instance, set in onCreate and used as the map
   * callback in useLastKnownLocation.
   */
  public static LocationMapFragment instance;
  
  public SupportMapFragment mapFragment;
  public AlternativeSourceAdView adView;

  public LocationItemView locationItemView;

  public NotificationViewModel viewModel;

  /**
   * Replaces all markers with one per item, tags each with its PostalItem and styles it by
   * typeName, then moves the camera to currentLatLng at zoom 18.
   */
  public final void addMarkers(ArrayList<PostalItem> list) {
    // Without a map, the host activity is finished instead of adding markers.
    if (map == null && getActivity() != null) {
      getActivity().finish();
      return;
    }
    if (markers != null) {
      // Clear markers
      for (int i = 0; i < markers.size(); i++) {
        // Old markers are removed from the map before the list is replaced; otherwise they would
        // stay visible.
        markers.get(i).remove();
      }
    }
    markers = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
        LatLng point = new LatLng(list.get(i).latitude, list.get(i).longitude);
        PostalItem postOffice = list.get(i);
        Marker marker = map.addMarker(new MarkerOptions().position(point));
        // The tag carries the PostalItem so the marker click listener can get back to the data
        // behind a marker.
        marker.setTag(postOffice);
        points.add(point);
        // A higher z-index draws on top where markers overlap: kiosk 5, post office 4, ipostal 3,
        // mobile 2, postbox 1. Any other typeName keeps the default icon and z-index.
        switch (postOffice.typeName) {
            case "postoffice":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_post_office));
                marker.setZIndex(4);
                break;
            case "ipostal":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ipo));
                marker.setZIndex(3);
                break;
            case "ipostalkiosk":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.kiosk));
                marker.setZIndex(5);
                break;
            case "mobile":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ipo_mobile));
                marker.setZIndex(2);
                break;
            case "postbox":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_postbox));
                marker.setZIndex(1);
                break;
        } 
        markers.add(marker);
    }
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 18));
  }

  /**
   * Follows the same provider logic as the list fragment, but the fallback cases set currentLatLng
   * to the default and request the map, so onMapReady can centre on it.
   */
  public final void requestLocation() {
    if (u2_2.x(getContext())) {
        // Get the location manager
      LocationManager locationManager = (LocationManager) getActivity().getSystemService(
      Context.LOCATION_SERVICE);
      boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      boolean passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
      boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

      if (providerEnabled) {
        Context context = getContext();
        Objects.requireNonNull(context);
        // GPS updates are requested with fine or coarse permission, at least 2000 ms and 10 metres
        // apart. The listener gets this fragment, the manager and 0 as its last argument.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Request location updates
            locationManager.requestLocationUpdates(
                  LocationManager.GPS_PROVIDER,
                  2000,
                  10, new LocationUpdateListener2(this, locationManager, 0));
        }
      }
        
      if (networkEnabled) {
        requestNetworkLocation(locationManager);
      } 

      if (passiveEnabled) {
        useLastKnownLocation(locationManager);
      } 

      // With every provider off, the default location becomes the camera target and the map is
      // requested so that onMapReady runs.
      if (!providerEnabled && !networkEnabled && !passiveEnabled) {
        currentLatLng = LocationActivity.defaultLocation;
        mapFragment.getMapAsync(this);
      }
    
    } else {
          // No location access, fall back to the default location
          currentLatLng = LocationActivity.defaultLocation;
          mapFragment.getMapAsync(this);
    }
  }

  /**
   * Sets currentLatLng from the passive provider's cached fix, or to the default when none is
   * cached. It then requests the map only if the map is not ready yet. Without fine or coarse
   * permission it returns before doing either.
   */
  public final void useLastKnownLocation(LocationManager locationManager) {
    Context context = getContext();
    Objects.requireNonNull(context);
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
    if (lastKnownLocation != null) {
      double longitude = lastKnownLocation.getLongitude();
      double latitude = lastKnownLocation.getLatitude();
      currentLatLng = new LatLng(latitude,longitude);
    } else {
          // No last known location, fall back to the default location
          currentLatLng = LocationActivity.defaultLocation;
        }
        if (!mapReady) {
          // Uses the static instance rather than this as the callback.
          mapFragment.getMapAsync(instance);
        }
  }

  /**
   * Requests network updates with the same 2000 ms and 10 m limits as GPS, with 1 as the
   * listener's last argument. Returns silently without fine or coarse permission.
   */
  public final void requestNetworkLocation(LocationManager locationManager) {
    Context context = getContext();
    Objects.requireNonNull(context);
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    // Request location updates
    locationManager.requestLocationUpdates(
      LocationManager.NETWORK_PROVIDER,
      2000,
      10, new LocationUpdateListener2(this, locationManager, 1));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Records this fragment as the static instance and resets the map and marker state for a fresh
    // creation.
    instance = this;
    this.mapReady = false;
    this.points = new ArrayList<>();
    new ArrayList<>();
    this.markers = new ArrayList<>();
    this.locationLoaded = false;
  }

@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    // Inflating the layout for this fragment
    rootView = inflater.inflate(R.layout.location_map_fragment, container, false);
    // The map is a child fragment found by id in the inflated layout, so it has to be looked up
    // through the child fragment manager.
    mapFragment = (SupportMapFragment) getChildFragmentManager()
    .findFragmentById(R.id.map);
    locationItemView = rootView.findViewById(R.id.location_item_bottom);
    adView = rootView.findViewById(R.id.adView_main);
    // The map is requested before requestLocation, so onMapReady can arrive independently of the
    // location path; requestLocation may request it again.
    mapFragment.getMapAsync(this);
    requestLocation();
    // AutoSwitch falls through to SingleSource with autoSwitch set to true, so both modes load the
    // ad and differ only in that flag. Any other mode hides the ad view.
    AdSourceMode adSourceType = AdHelper.getAdMode(this.getContext(), AdSourceMode.INFO_ID_05_LOCATION_BANNER);
    boolean autoSwitch = false;
    switch(adSourceType) {
      case AutoSwitch:
        autoSwitch = true;
      case SingleSource:
        adView.loadAd(this.getContext(), autoSwitch);
        break;
      default:
        adView.setVisibility(View.GONE);
        break;
    }
    return rootView;
}

/**
 * Stores the map and wires its listeners on each delivery. The map is requested from several
 * places, so this can run more than once.
 */
@Override
public final void onMapReady(@NonNull GoogleMap googleMap) {
  Context context = getContext();
  Objects.requireNonNull(context);
  // The my-location layer is only enabled with fine permission; coarse permission alone leaves it
  // off.
  if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
    // Allow location for map
    googleMap.setMyLocationEnabled(true);
  }
  googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

  this.mapReady = true;
  this.map = googleMap;
  // Refresh map as new google map is loaded
  if (!locationLoaded) {
     // On the first delivery, the activity's LocationFilterFragment is asked to searchNearby
     // before any listeners are set.
     FragmentActivity activity = getActivity();
     Objects.requireNonNull(activity);
     ((LocationActivity) activity).mapFragment.searchNearby();
  }
  locationLoaded = true;
  this.map.setOnMarkerClickListener(new MarkerClickListener(this));
  FragmentActivity activity = getActivity();
  Objects.requireNonNull(activity);
  ((LocationActivity) activity).refreshButton.setOnClickListener(new MapButtonClickListener(this, googleMap));
  // Tapping an empty part of the map hides the bottom location card.
  this.map.setOnMapClickListener(latLng -> locationItemView.setVisibility(View.GONE));
  FragmentActivity filterActivity = getActivity();
  Objects.requireNonNull(filterActivity);
  // This searchNearby runs on every delivery, so on the first delivery searchNearby is called
  // twice.
  LocationFilterFragment filter = ((LocationActivity) filterActivity).mapFragment;
  // Updates specific map ui
  filter.searchNearby();
}

@Override
public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only request code 10 with a granted first result is handled. Clearing locationLoaded makes
    // the next onMapReady run its first-delivery search again.
    if (requestCode == 10) {
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // Reload locations with the updated location
            locationLoaded = false;
            mapFragment.getMapAsync(this);
            this.requestLocation();
        }
    }
}

@Override
public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstallState) {
  super.onViewCreated(view, savedInstallState);

  // Connect the ViewModel with the UI in a lifecycle aware mode
  viewModel = new ViewModelProvider(requireActivity()).get(NotificationViewModel.class);
}
}

/*
 * Shows a list of postal locations in a RecyclerView. The list is built by turning the filter
 * selections held by the host activity into SQL condition strings and querying one repository per
 * facility type. On creation it also asks the LocationManager for GPS and network updates through
 * LocationUpdateListener, and reads the passive provider's cached fix. refreshList first runs from
 * onCreateView, before onViewCreated has fetched the activity-scoped LocationViewModel, so the
 * first pass builds the adapter without the view-model value. Later calls reuse the same adapter
 * and swap its list.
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
import androidx.lifecycle.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.gardetra.android.R;
import com.gardetra.android.activity.LocationActivity;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import f4.LocationRepository;

import j4.LocationUpdateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import m4.FilterItem;
import m4.PostOffice;

import v4.LocationViewModel;

import androidx.core.content.ContextCompat;

import y3.LocationListAdapter;

public final class LocationListFragment extends Fragment {
    /**
     * Set in onViewCreated and null until then, which is why refreshList checks it before reading
     * its value.
     */
    public LocationViewModel viewModel;
    public RecyclerView recyclerView;
    /**
     * Source of the filter selections; when it is null, refreshList hands the adapter a null list.
     */
    public LocationActivity activity;
    /**
     * Created on the first refreshList call and reused afterwards, so later refreshes only change
     * its data.
     */
    public LocationListAdapter adapter;

    /**
     * Registers with every enabled provider: GPS directly, network through requestNetworkLocation,
     * and the passive provider's cached fix through useLastKnownLocation. Any combination of the
     * three can run in one call. Nothing beyond the u2_2.x check happens when that check returns
     * false.
     */
    public final void requestLocation() {
        if (u2_2.x(getContext())) {
            // Get the location manager
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(
            Context.LOCATION_SERVICE);
            // Each provider is checked on its own, and the three results decide which of the
            // requests below run.
            boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            
            // GPS updates need the provider to be on and either fine or coarse permission. Updates
            // come at least 2000 ms and 10 metres apart, and the listener gets this fragment, the
            // manager and 0 as its last argument.
            if (providerEnabled && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))) {
                // Request location updates
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    2000,
                    10, new LocationUpdateListener(this, locationManager, 0));
            }

            if (networkEnabled) {
                requestNetworkLocation(locationManager);
            }

            if (passiveEnabled) {
                useLastKnownLocation(locationManager);
            }

            if (!providerEnabled && !networkEnabled && !passiveEnabled) {
                LatLng location = LocationActivity.DEFAULT_LOCATION;
            }
            
        } else {
            // No location access, fall back to the default location
            LatLng location = LocationActivity.DEFAULT_LOCATION;
        }
    }

    /**
     * Reads the passive provider's cached fix without starting updates. getLastKnownLocation
     * returns null when no fix is cached, which takes the else branch.
     */
    public final void useLastKnownLocation(LocationManager locationManager) {
        Context context = getContext();
        // Throws NullPointerException when the fragment is not attached, before any permission
        // check is made.
        Objects.requireNonNull(context);
        // Returns early unless at least one of fine or coarse permission is granted, since
        // getLastKnownLocation needs one of them.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (lastKnownLocation != null) {
            double longitude = lastKnownLocation.getLongitude();
            double latitude = lastKnownLocation.getLatitude();
            LatLng location = new LatLng(latitude,longitude);
        } else {
            // No last known location, fall back to the default location
            LatLng location = LocationActivity.DEFAULT_LOCATION;
        }
    }

    /**
     * Makes the same request as the GPS one in requestLocation (2000 ms, 10 m), but on the network
     * provider and with 1 as the listener's last argument. It does nothing, silently, without fine
     * or coarse permission.
     */
    public final void requestNetworkLocation(LocationManager locationManager) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Request location updates
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            2000,
            10, new LocationUpdateListener(this, locationManager, 1));
    }
    
    /**
     * Rebuilds the list from the activity's current filter selections. Selections are grouped by
     * category into SQL condition strings, and the chosen facility types decide which repositories
     * are queried. Results are concatenated in the facility order 0, 1, 3, 2, 4. The service
     * argument is passed unchanged to every query; onCreateView passes an empty string.
     */
    public final void refreshList(String service) {
        ArrayList<PostOffice> pOffices = null;

        if (activity != null) {
            LocationFilterList filterList = activity.filterList;
        
            // Flattens the selected items of every filter adapter into one list, so each item's
            // category, not its adapter, decides how it is used.
            ArrayList<FilterItem> filterItems = new ArrayList<>();
            for (int i = 0; i < filterList.adapters.size(); i++) {
                filterItems.addAll(filterList.adapters.get(i).getSelectedItems());
            }
            String districtQuery = "";
            String postServiceQuery = "";
            String closeQuery = "";
            String openQuery = "";
            String collectionQuery = "";
            // Indexed by the integer value of each postalfac item. A value outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException, and a non-numeric one throws NumberFormatException.
            boolean[] selectedFacility = new boolean[5];
            Arrays.fill(selectedFacility, false);
            for (int i = 0; i < filterItems.size(); i++) {
                switch (filterItems.get(i).category) {
                    case "postalfac":
                        selectedFacility[Integer.parseInt(filterItems.get(i).value)] = true;
                        break;
                    case "district":
                        // Values of one category are joined with or. For example, district values
                        // 3 and 7 give " district_id = 3 or district_id = 7".
                        districtQuery = districtQuery.isEmpty() ? districtQuery+" district_id = "+filterItems.get(i).value : districtQuery+" or district_id = "+filterItems.get(i).value;
                        break;
                    case "postServiceGrp":
                        // Built like the district query but on office_service_grp._id. A non-empty
                        // result also stops the other facility queries below from running.
                        postServiceQuery = postServiceQuery.isEmpty() ? postServiceQuery + " office_service_grp._id = " + filterItems.get(i).value : postServiceQuery + " or office_service_grp._id = " + filterItems.get(i).value;
                        break;
                    case "workinghour":
                        // The three working-hour strings always grow together, so checking
                        // closeQuery alone tells whether all three need a separator.
                        if (!closeQuery.isEmpty()) {
                            closeQuery += " or ";
                            openQuery += " or ";
                            collectionQuery += " or ";
                        }
                        // Value 1 keeps places whose closing or collection time on any day, public
                        // holidays included, is after 18:00. openQuery also accepts any day that
                        // has neither an open nor a close time set.
                        if ("1".equals(filterItems.get(i).value)) {
                            collectionQuery += " time('18:00:00') < time(wkday_coll) or time('18:00:00') < time(sat_coll) or time('18:00:00') < time(sun_coll) or time('18:00:00') < time(ph_coll)";
                            closeQuery += " time('18:00:00') < time(mon_close) or time('18:00:00') < time(tue_close) or time('18:00:00') < time(wed_close) or time('18:00:00') < time(thu_close) or time('18:00:00') < time(fri_close) or time('18:00:00') < time(sat_close) or time('18:00:00') < time(sun_close) or time('18:00:00') < time(ph_close)";
                            openQuery += " time('18:00:00') < time(mon_close) or time('18:00:00') < time(tue_close) or time('18:00:00') < time(wed_close) or time('18:00:00') < time(thu_close) or time('18:00:00') < time(fri_close) or time('18:00:00') < time(sat_close) or time('18:00:00') < time(sun_close) or time('18:00:00') < time(ph_close) or ((mon_open is NULL and mon_close is NULL) or (tue_open is NULL and tue_close is NULL) or (wed_open is NULL and wed_close is NULL) or (thu_open is NULL and thu_close is NULL) or (fri_open is NULL and fri_close is NULL) or (sat_open is NULL and sat_close is NULL) or (sun_open is NULL and sun_close is NULL) or (ph_open is NULL and ph_close is NULL))";
                        } else {
                            // Any other value keeps places with Sunday or public-holiday
                            // collection or opening. openQuery also accepts those days when they
                            // have no hours at all, or when their open and close times differ.
                            collectionQuery += " sun_coll IS NOT NULL or ph_coll IS NOT NULL";
                            closeQuery += " ph_open IS NOT NULL or sun_open IS NOT NULL";
                            openQuery += "((ph_open IS NULL and ph_close IS NULL) or (sun_open IS NULL and sun_close IS NULL) or (ph_open!=ph_close) or (sun_open!=sun_close))";
                        }
                        break;
                }
            }
            // One repository per facility type, each built with its own number, which is passed
            // unchanged to the LocationRepository constructor.
            LocationRepository repoPO = new LocationRepository(filterList.getContext(), 8);
            LocationRepository repoO = new LocationRepository(filterList.getContext(), 13);
            LocationRepository repoC = new LocationRepository(filterList.getContext(), 6);
            LocationRepository repoPB = new LocationRepository(filterList.getContext(), 0);
            LocationRepository repoIPO = new LocationRepository(filterList.getContext(), 5);
            pOffices = new ArrayList<>();
            
            // Index 0 is the only query that takes postServiceQuery, and it filters on closeQuery.
            if (selectedFacility[0]) {
                pOffices.addAll(repoPO.queryPostOffices(districtQuery, closeQuery, postServiceQuery, service));
            }
            // Inside this block, indices 1 and 4 use openQuery, 3 uses closeQuery and 2 uses
            // collectionQuery, each together with the district condition.
            if (postServiceQuery.isEmpty()) {
                // Other facility types are only searched without a post service filter
                if (selectedFacility[1]) {
                    pOffices.addAll(repoO.queryLocations(districtQuery, openQuery, service));
                }
                if (selectedFacility[3]) {
                    pOffices.addAll(repoC.queryLocations(districtQuery, closeQuery, service));
                }
                if (selectedFacility[2]) {
                    pOffices.addAll(repoPB.queryLocations(districtQuery, collectionQuery, service));
                }
                if (selectedFacility[4]) {
                    pOffices.addAll(repoIPO.queryLocations(districtQuery, openQuery, service));
                }
            }
        }
        // Installs a fresh layout manager on every refresh, in addition to the one set in
        // onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        if (adapter == null) {
            adapter = new LocationListAdapter(this.getActivity(), this.getContext(), pOffices);
        } else {
            // Replaces the list reference on the existing adapter. The change is only announced
            // through notifyDataSetChanged when viewModel exists.
            adapter.locations = pOffices;
        }
        // On the first call from onCreateView, viewModel is still null because onViewCreated runs
        // after onCreateView returns, so the adapter starts without the view-model value.
        if (viewModel != null) {
          adapter.value = viewModel.getValue();
          adapter.notifyDataSetChanged();
        }
        // Reattached on every call, including when the same adapter instance is reused.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location requests start before any view exists; onCreateView then does the first list
        // build.
        requestLocation();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        /** Inflating the layout for this fragment **/
        View v = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // The RecyclerView must be assigned before refreshList runs, because that method sets its
        // layout manager and adapter.
        recyclerView = v.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshList("");
        return v;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 10 is handled, and only the first result is checked for a grant.
        if (requestCode == 10) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //Request location updates:
                requestLocation();
                // Resets the layout manager after re-requesting location; the list itself is not
                // rebuilt here.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstallState) {
        super.onViewCreated(view, savedInstallState);

        // Connect the ViewModel with the UI in a lifecycle aware mode
        viewModel = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
        // The ViewModel is taken from the activity, so any other caller using the same activity
        // gets the same instance. Observing with the view lifecycle owner stops delivery when this
        // fragment's view is destroyed.
        viewModel.liveData.observe(getViewLifecycleOwner(), new m_2(this, 3));

    }
}

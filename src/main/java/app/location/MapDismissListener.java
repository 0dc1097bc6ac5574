/*
 * Handles two dismiss actions. Closing the search view posts an empty status message through the
 * search fragment's view model, and tapping the map hides the location detail view.
 */
package app.location;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.viewmodel.LocationViewModel2;

/**
 * The held fragment is cast to LocationSearchFragment in onClose() and to LocationMapFragment in
 * onMapClick, so each entry point needs that fragment type.
 */
public final class MapDismissListener implements SearchView.OnCloseListener, GoogleMap.OnMapClickListener {
    public final Fragment fragment;

    public MapDismissListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        LocationViewModel2 viewModel = ((LocationSearchFragment) fragment).mainViewModel;
        if (viewModel != null) {
            MutableLiveData liveData = viewModel.statusMessage;
            if (liveData != null) {
                liveData.postValue("");
            }
        }
        // Returning false lets SearchView run its default close behaviour of clearing the query
        // and collapsing.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        LocationMapFragment mapFragment = (LocationMapFragment) this.fragment;
        // GONE also frees the view's layout space. A marker click in MarkerClickListener makes it
        // visible again.
        mapFragment.locationItemView.setVisibility(View.GONE);
    }
}

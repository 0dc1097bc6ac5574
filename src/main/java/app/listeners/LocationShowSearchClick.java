package app.listeners;

import android.view.View;

import com.gardetra.android.activity.LocationActivity;

public final class LocationShowSearchClick implements View.OnClickListener {
    public final LocationActivity activity;

    public LocationShowSearchClick(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    /*
     * Method invoked when the View that the listener was 
     * registered with is clicked.
     */
    @Override
    public void onClick(View v) {
        // Swaps panels: the close plate is hidden without keeping its space, and the search view is shown
        // in its place.
        activity.closeButton.setVisibility(View.GONE);
        activity.searchView.setVisibility(View.VISIBLE);
    }
}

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
        // Swaps panels: leftLayout is hidden without keeping its space, and rightLayout is shown
        // in its place.
        activity.leftLayout.setVisibility(View.GONE);
        activity.rightLayout.setVisibility(View.VISIBLE);
    }
}

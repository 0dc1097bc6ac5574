package app.listeners;

import android.view.View;

import com.gardetra.android.activity.LocationActivity;

/**
 * Click handler that closes the search (SearchView.onActionViewCollapsed: the query is cleared
 * and the view iconified); the clicked view is ignored.
 */
public final class LocationSearchCloseClick implements android.view.View.OnClickListener {
    public final LocationActivity activity;

    public LocationSearchCloseClick(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchView.onActionViewCollapsed();
    }
}

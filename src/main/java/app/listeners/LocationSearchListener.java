/*
 * Links the location search box to listFragment's filter. Submitting any query, empty or not,
 * filters with that text. Closing the box with an empty query resets the filter with the empty
 * string, while typing alone never filters.
 */
package app.listeners;

import androidx.appcompat.widget.SearchView;

import com.gardetra.android.activity.LocationActivity;

/**
 * Search callbacks for LocationActivity's searchView (SearchView.OnQueryTextListener and OnCloseListener).
 */
public final class LocationSearchListener implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    public final LocationActivity activity;

    public LocationSearchListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // getClass throws NullPointerException for a null s and has no other effect.
        s.getClass();
        return false;
    }

    @Override
    public boolean onClose() {
        LocationActivity host = activity;
        if (host.searchView.getQuery().length() == 0) {
            host.listFragment.filter("");
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (!query.isEmpty()) {
            LocationActivity host = activity;
            host.listFragment.filter(query);
        } else {
            LocationActivity host = activity;
            host.listFragment.filter(query);
        }
        return false;
    }
}

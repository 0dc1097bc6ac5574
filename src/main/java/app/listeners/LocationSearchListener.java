package app.listeners;

import androidx.appcompat.widget.l3;
import androidx.appcompat.widget.m3_2;

import com.gardetra.android.activity.LocationActivity;

/**
 * Search callbacks for LocationActivity's searchView; m3_2 and l3 fix the method names.
 */
public final class LocationSearchListener implements m3_2, l3 {
    public final LocationActivity activity;

    public LocationSearchListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public void b(String s) {
        s.getClass();
    }

    @Override
    public void a() {
        LocationActivity host = activity;
        // The list is reset with an empty filter only when the query box is empty.
        if (host.searchView.getQuery().length() == 0) {
            host.listFragment.filter("");
        }
    }

    @Override
    public void f(String query) {
        // Both branches do the same thing: any query, empty included, goes straight to filter.
        if (!query.isEmpty()) {
            LocationActivity host = activity;
            host.listFragment.filter(query);
        } else {
            LocationActivity host = activity;
            host.listFragment.filter(query);
        }
    }
}

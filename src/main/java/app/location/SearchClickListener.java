/*
 * Applies the filter screen when its view is clicked. It gathers the checked items from every
 * adapter of the owning fragment and re-filters the activity's list with the current search text.
 * It then adds markers for the stations that findStations returns for those checks and the current
 * location. Last, it shows the location view and hides the fragment container.
 */
package app.location;

import android.view.View;

import app.adapter.CheckableListAdapter;

import com.gardetra.android.activity.LocationActivity;

import java.util.ArrayList;

public final class SearchClickListener implements View.OnClickListener {
    public final LocationFilterFragment owner;

    public SearchClickListener(LocationFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ArrayList checks = new ArrayList();
        LocationFilterFragment filterFragment = this.owner;
        for (int i = 0; i < filterFragment.adapters.size(); i++) {
            checks.addAll(((CheckableListAdapter) filterFragment.adapters.get(i)).getCheckedItems());
        }

        LocationActivity activity = filterFragment.activity;

        activity.listFragment.filter(activity.searchView.getQuery().toString());
        activity.permissionFragment.addMarkers(filterFragment.findStations(checks, activity.currentLocation));

        filterFragment.activity.locationView.setVisibility(View.VISIBLE);
        filterFragment.activity.fragmentContainer.setVisibility(View.GONE);
    }
}

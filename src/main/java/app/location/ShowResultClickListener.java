/*
 * Leaves the filter screen without applying anything: a click shows the activity's location view
 * and hides the fragment container, leaving checks and markers as they were.
 */
package app.location;

import android.view.View;

public final class ShowResultClickListener implements View.OnClickListener {
    public final LocationFilterFragment owner;

    public ShowResultClickListener(LocationFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        LocationFilterFragment filterFragment = this.owner;
        filterFragment.activity.locationView.setVisibility(View.VISIBLE);
        filterFragment.activity.fragmentContainer.setVisibility(View.GONE);
    }
}

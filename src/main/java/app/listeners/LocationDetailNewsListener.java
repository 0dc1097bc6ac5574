/*
 * Click handler that opens NNewsActivity through an explicit intent from the location-detail
 * screen. The detail activity isn't finished here, so back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.LocationDetailActivity;
import com.gardetra.android.activity.NNewsActivity;

public final class LocationDetailNewsListener implements View.OnClickListener {
    public final LocationDetailActivity activity;

    public LocationDetailNewsListener(final LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity, NNewsActivity.class));
    }
}

/*
 * Opens whatever app handles a geo: URI for a fixed point, with the point's label attached to the
 * query.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gardetra.android.activity.LocationDetailActivity;

public final class MapLocationClickListener implements View.OnClickListener {
    public final LocationDetailActivity activity;
    public final float latitude;
    public final float longitude;
    public final String label;

    public MapLocationClickListener(LocationDetailActivity activity, float latitude, float longitude, String label) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Example: 22.3, 114.2 and label "Office" give "geo:22.3,114.2?q=22.3,114.2(Office)". The
        // label is inserted as given.
        Uri uri = Uri.parse("geo:" + Float.toString(this.latitude) + "," + Float.toString(this.longitude) + "?q=" + Float.toString(this.latitude) + "," + Float.toString(this.longitude) + "(" + this.label + ")");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.activity.startActivity(intent);
    }
}

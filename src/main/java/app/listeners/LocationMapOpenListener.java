/*
 * On click, opens the map app for a fixed point. It uses a geo URI that gives the coordinates both
 * as the map position and as a labelled query.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gardetra.android.activity.LocationTwoDetailsActivity;

public final class LocationMapOpenListener implements View.OnClickListener {
    public final float latitude;
    public final float longitude;
    public final String label;
    public final LocationTwoDetailsActivity activity;

    public LocationMapOpenListener(float latitude, float longitude, String label, LocationTwoDetailsActivity activity) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        float latitude2 = this.latitude;
        float longitude2 = this.longitude;
        // For latitude 22.3, longitude 114.2 and label Shop, the URI is
        // geo:22.3,114.2?q=22.3,114.2(Shop). The label is inserted as it stands.
        String uri = "geo:" + Float.toString(latitude2) + "," + Float.toString(longitude2) + "?q=" + Float.toString(latitude2) + "," + Float.toString(longitude2) + "(" + this.label + ")";
        Uri gmmIntentUri = Uri.parse(uri);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        this.activity.startActivity(mapIntent);
    }
}

/*
 * Opens a new LocationDetailActivity for one Postbox. Its rowId goes as a decimal string under
 * EXTRA_KEY_ID, so rowId 7 becomes "7", and EXTRA_KEY_TYPE is set to postbox.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.Postbox;
import com.gardetra.android.activity.LocationDetailActivity;

public final class PostboxDetailClickListener implements View.OnClickListener {
    public final LocationDetailActivity activity;
    public final Postbox postbox;
    
    public PostboxDetailClickListener(LocationDetailActivity activity, Postbox postbox) {
        this.activity = activity;
        this.postbox = postbox;
    }
    
    public void onClick(View view) {
        Intent newIntent = new Intent(this.activity, LocationDetailActivity.class);
        newIntent.putExtra("EXTRA_KEY_ID", Long.toString(this.postbox.rowId));
        newIntent.putExtra("EXTRA_KEY_TYPE", "postbox");
        this.activity.startActivity(newIntent);
    }
}

/*
 * Opens a new LocationDetailActivity for one PostOffice. Its rowId goes as a decimal string under
 * EXTRA_KEY_ID, so rowId 15 becomes "15", and EXTRA_KEY_TYPE is set to postoffice.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.PostOffice;
import com.gardetra.android.activity.LocationDetailActivity;

public final class PostofficeDetailClickListener implements View.OnClickListener {
    public final LocationDetailActivity activity;
    public final PostOffice item;
    
    public PostofficeDetailClickListener(LocationDetailActivity activity, PostOffice item) {
        this.activity = activity;
        this.item = item;
    }
    
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, LocationDetailActivity.class);
        intent.putExtra("EXTRA_KEY_ID", Long.toString(this.item.rowId));
        intent.putExtra("EXTRA_KEY_TYPE", "postoffice");
        this.activity.startActivity(intent);
    }
}

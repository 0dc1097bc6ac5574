/*
 * Opens a new LocationDetailActivity for one IShop item. The row id goes as a decimal string under
 * EXTRA_KEY_ID, so rowId 42 becomes "42", and EXTRA_KEY_TYPE is set to ishop.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.IShop;
import com.gardetra.android.activity.LocationDetailActivity;

public final class IshopDetailClickListener implements View.OnClickListener {
    public final LocationDetailActivity activity;
    public final IShop item;
    
    public IshopDetailClickListener(LocationDetailActivity activity, IShop item) {
        this.activity = activity;
        this.item = item;
    }
    
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, LocationDetailActivity.class);
        intent.putExtra("EXTRA_KEY_ID", Long.toString(this.item.rowId));
        intent.putExtra("EXTRA_KEY_TYPE", "ishop");
        activity.startActivity(intent);
    }
}

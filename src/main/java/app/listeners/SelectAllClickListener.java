/*
 * Selects all text in the activity's thirdField on each click, whichever view the listener is
 * attached to.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class SelectAllClickListener implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;
    
    public SelectAllClickListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        this.activity.thirdField.selectAll();
    }
}

/*
 * Empties the activity's ninthField on each click, whichever view the listener is attached to.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class ClearTextClickListener2 implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;
    
    public ClearTextClickListener2(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        this.activity.ninthField.setText("");
    }
}

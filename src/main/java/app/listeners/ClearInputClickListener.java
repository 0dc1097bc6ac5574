/*
 * Empties the activity's tenthField on each click. The clicked view is ignored, so any view can
 * carry this listener.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

// Clears a text input field
public final class ClearInputClickListener implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;
    
    public ClearInputClickListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        this.activity.tenthField.setText("");
    }
}

package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupInfo2MethodActivity;

/**
 * Click handler that empties the activity's contactPersonInput field; the clicked view itself is never
 * used.
 */
public final class PickupInfo2ClearClick implements View.OnClickListener {
    public final PickupInfo2MethodActivity activity;

    public PickupInfo2ClearClick(PickupInfo2MethodActivity pickupInfo2MethodActivity) {
        this.activity = pickupInfo2MethodActivity;
    }

    /*
     * Method invoked when the View that the listener was 
     * registered with is clicked.
     */
    @Override
    public void onClick(View v) {
        activity.contactPersonInput.setText("");
    }
}

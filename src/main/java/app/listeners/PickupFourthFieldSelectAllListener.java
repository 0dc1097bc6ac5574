/*
 * Click handler that selects the whole text of the activity's eighthField. No other field is
 * touched, and each tap selects the text again.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class PickupFourthFieldSelectAllListener implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;

    public PickupFourthFieldSelectAllListener(PickupNonAccountMethodActivity activityParam) {
        this.activity = activityParam;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.eighthField.selectAll();
    }
}

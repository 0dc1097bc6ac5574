/*
 * Click handler that selects the whole text of the activity's fifthField. No other field is
 * touched, and each tap selects the text again.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class PickupFirstFieldSelectAllListener implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;

    public PickupFirstFieldSelectAllListener(PickupNonAccountMethodActivity activityParam) {
        this.activity = activityParam;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.fifthField.selectAll();
    }
}

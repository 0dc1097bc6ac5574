/*
 * On click, clears the sixthField text on the non-account pickup screen and leaves the other
 * fields untouched; the fifth and seventh fields have their own listeners.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class PickupNonAccountFieldClearListener implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;

    public PickupNonAccountFieldClearListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sixthField.setText("");
    }
}

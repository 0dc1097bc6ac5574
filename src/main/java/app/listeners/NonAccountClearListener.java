/*
 * Click handler that empties the fourthField input of PickupNonAccountMethodActivity.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

/**
 * Implements OnClickListener for the "clear" button at
 * PickupNonAccountMethodActivity.
 */
public final class NonAccountClearListener implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;

    public NonAccountClearListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click replaces whatever text is present, and clicking an already empty field
        // changes nothing visible.
        activity.fourthField.setText("");
    }
}

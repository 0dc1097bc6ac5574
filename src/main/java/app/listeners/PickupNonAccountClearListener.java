/*
 * On click, clears the fifthField text on the non-account pickup screen and leaves the other
 * fields untouched; the sixth and seventh fields have their own listeners.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class PickupNonAccountClearListener implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;

    public PickupNonAccountClearListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fifthField.setText("");
    }
}

/*
 * On click, clears the seventhField text on the non-account pickup screen and leaves the other
 * fields untouched; the fifth and sixth fields have their own listeners.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class PickupNonAccountClearTwoListener implements View.OnClickListener {
    public final PickupNonAccountMethodActivity activity;

    public PickupNonAccountClearTwoListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seventhField.setText("");
    }
}

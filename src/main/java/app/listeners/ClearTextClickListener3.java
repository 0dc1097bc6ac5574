/*
 * Clears the eighthField text of a PickupNonAccountMethodActivity whenever the view this listener
 * is attached to is clicked.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class ClearTextClickListener3 implements View.OnClickListener {

    public final PickupNonAccountMethodActivity activity;

    public ClearTextClickListener3(final PickupNonAccountMethodActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.eighthField.setText("");
    }

}

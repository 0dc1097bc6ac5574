/*
 * Selects the whole content of PickupNonAccountMethodActivity's tenthField on each click, whatever
 * view was clicked, so the field's full text is marked at once.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class NonAccountSelectAllTextClickListener implements View.OnClickListener {

    public final PickupNonAccountMethodActivity activity;

    public NonAccountSelectAllTextClickListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tenthField.selectAll();
    }
}

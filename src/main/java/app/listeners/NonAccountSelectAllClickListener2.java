/*
 * Selects the whole content of PickupNonAccountMethodActivity's ninthField on each click, whatever
 * view was clicked, so the field's full text is marked at once.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class NonAccountSelectAllClickListener2 implements View.OnClickListener {

    public final PickupNonAccountMethodActivity activity;

    public NonAccountSelectAllClickListener2(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.ninthField.selectAll();
    }
}

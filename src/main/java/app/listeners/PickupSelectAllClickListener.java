/*
 * Selects the whole contact person input on click, so typing overwrites the entry rather than
 * adding to it.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupInfo2MethodActivity;

public final class PickupSelectAllClickListener implements View.OnClickListener {

    public final PickupInfo2MethodActivity activity;

    public PickupSelectAllClickListener(PickupInfo2MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.contactPersonInput.selectAll();
    }
}

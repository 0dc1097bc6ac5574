/*
 * Selects all the text in the first field of the non-account pickup screen when the attached view
 * is clicked, so the next typed text replaces it.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class NonAccountFirstFieldSelectAllListener implements View.OnClickListener {

    public final PickupNonAccountMethodActivity activity;

    public NonAccountFirstFieldSelectAllListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        NonAccountFirstFieldSelectAllListener listener1 = NonAccountFirstFieldSelectAllListener.this;
        listener1.activity.firstField.selectAll();
    }
}
